/*
 * Holds the texts of a bonus dialog, a list of msisdns, a terms URL and a success flag, and can
 * link to a follow-up dialog through nextDialog. The text getters turn each two-character
 * backslash-n sequence into a real line break before returning.
 */
package br.com.bellalio.minhaoi.model;

import br.com.bellalio.minhaoi.model.base.BaseObject;

import java.util.ArrayList;

public class MOPBonus extends BaseObject {

    private String title;
    private String text;
    private String bottomText;
    private String termsUrl;

    private ArrayList<String> msisdns;

    /**
     * Lets dialogs be chained, each bonus pointing to the next one to show.
     */
    private MOPBonus nextDialog;
    private boolean success;

    public String getTitle() {
        // Turns the literal backslash-n into a newline, so "Hi\\nthere" reads as two lines; a null
        // title throws NullPointerException.
        return title.replace("\\n", "\n");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        // Same newline conversion as getTitle; a null text throws NullPointerException.
        return text.replace("\\n", "\n");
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
        // Same newline conversion as getTitle; a null bottom text throws NullPointerException.
        return bottomText.replace("\\n", "\n");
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
