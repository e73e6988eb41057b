/*
 * Describes a bonus dialog: title, text, bottom text, a list of msisdns, a terms URL, a success
 * flag and an optional next dialog of the same type. The three text getters turn escaped line
 * breaks into real ones, while the setters store text unchanged.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

import java.util.ArrayList;

public class MOPBonus extends BaseObject {

    private String title;
    private String text;
    private ArrayList<String> msisdns;
    private String bottomText;
    private String termsUrl;
    /**
     * Links to another dialog, so dialogs form a chain that ends where nextDialog is null.
     */
    private MOPBonus nextDialog;
    private boolean success;

    public String getTitle() {
        // Replaces each two-character sequence of backslash and n with a newline, so a stored
        // "A\nB" with a literal backslash comes back as two lines; null is returned as null
        // because replace cannot run on it.
        return title == null ? null : title.replace("\\n", "\n");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text == null ? null : text.replace("\\n", "\n");
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArrayList<String> getMsisdns() {
        return msisdns;
    }

    public void setMsisdns(ArrayList<String> msisdns) {
        this.msisdns = msisdns;
    }

    public String getBottomText() {
        return bottomText == null ? null : bottomText.replace("\\n", "\n");
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public MOPBonus getNextDialog() {
        return nextDialog;
    }

    public void setNextDialog(MOPBonus nextDialog) {
        this.nextDialog = nextDialog;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
