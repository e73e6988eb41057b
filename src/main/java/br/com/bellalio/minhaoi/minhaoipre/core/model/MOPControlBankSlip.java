/*
 * Read-only data for one Controle bank slip: due date, value and status as strings, a bar code, a
 * file name, separate share and view PDF URLs, an optional message and two nested text blocks. One
 * block is for a how-to-pay dialog and the other is for a warning. Any field left out reads as
 * null.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

/**
 * The Controle bank slip ("boleto") of the prepaid home, with its PDF links, how-to-pay texts and
 * warning.
 */
public class MOPControlBankSlip extends BaseObject {
    private String dueDate;
    /**
     * Kept as a String, and this class does no numeric parsing.
     */
    private String value;
    private String status;
    private String barCode;
    private String fileName;
    /**
     * There are two separate URLs, one to share and one to view, and neither is checked for null
     * here.
     */
    private String sharePdfUrl;
    private String viewPdfUrl;
    private MOPControlMessage message;
    private HowToPayDialog howToPayDialog;
    private BankSlipWarning bankSlipWarning;

    public String getDueDate() {
        return dueDate;
    }

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSharePdfUrl() {
        return sharePdfUrl;
    }

    public String getViewPdfUrl() {
        return viewPdfUrl;
    }

    public MOPControlMessage getMessage() {
        return message;
    }

    public HowToPayDialog getHowToPayDialog() {
        return howToPayDialog;
    }

    public BankSlipWarning getBankSlipWarning() {
        return bankSlipWarning;
    }

    /**
     * The dialog text is laid out as a title, a top subtitle and text, a bottom subtitle and text,
     * and a button label.
     */
    public static class HowToPayDialog extends BaseObject {
        private String title;
        private String buttonText;
        private String topSubtitle;
        private String topText;
        private String bottomSubtitle;
        private String bottomText;

        public String getTitle() {
            return title;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getTopSubtitle() {
            return topSubtitle;
        }

        public String getTopText() {
            return topText;
        }

        public String getBottomSubtitle() {
            return bottomSubtitle;
        }

        public String getBottomText() {
            return bottomText;
        }
    }

    /**
     * getBankSlipWarning() returns null when the payload has no warning.
     */
    public static class BankSlipWarning extends BaseObject {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
