/*
 * Row model for one invoice: date, value, target, alert and extra text, a status message, and an
 * InvoiceStatus.
 */
package br.com.bellalio.minhaoi.rows.model;

public class RowInvoiceItem extends RowBaseModel {

    /**
     * Invoice states. Seven constants, each mapped to a display label by toString.
     */
    public enum InvoiceStatus {
        PAGO,
        EM_ABERTO,
        EM_ATRASO,
        INDISPONIVEL,
        NAO_EMITIDA,
        WARNING,
        CANCELADA
        ;

        /**
         * Returns a Portuguese display label. WARNING falls to the default and gives an empty
         * string, so any text built from toString shows nothing for it. Gson matches enum JSON by
         * constant name, not toString, so changing these labels does not change parsing.
         */
        @Override
        public String toString() {
            String s;
            switch (this) {
                case PAGO:
                    s = "Paga";break;
                case EM_ABERTO:
                    s = "A vencer";break;
                case EM_ATRASO:
                    s = "Vencida";break;
                case INDISPONIVEL:
                    s = "Indispon\u00edvel";break;
                case NAO_EMITIDA:
                    s = "N\u00e3o emitida";break;
                case CANCELADA:
                    s = "Cancelada";break;
                default:
                    s = "";break;
            }
            return s;
        }
    }

    private String target;
    private String date;
    private String value;
    private String alertMessage;
    private String extraInfo;
    private InvoiceStatus status;
    private String statusMessage;

    public String getDate() {
        return date;
    }

    public String getValue() {
        return value;
    }

    public String getTarget() {
        return target;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getStatusMessage() { return statusMessage; }

    public InvoiceStatus getStatus() {
        return status;
    }
}
