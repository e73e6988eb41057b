package br.com.bellalio.minhaoi.rows.model;

/**
 * A hint shown over a data row: title, text and a button that opens buttonUrl with the
 * parameters.
 */
public class RowHint extends RowBaseModel {

    private String title;
    private String text;
    private String buttonText;
    private String buttonUrl;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }
}
