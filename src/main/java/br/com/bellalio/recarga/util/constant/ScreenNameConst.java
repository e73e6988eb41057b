/*
 * Fixed display names for each screen, held as string constants.
 */
package br.com.bellalio.recarga.util.constant;

public class ScreenNameConst {

    public static final String LAUNCH = "Launch Screen";

    public static final String LOGIN = "Login";

    public static final String LOGIN_SMS = "Login SMS";

    public static final String HOME = "Recarga";

    /**
     * Several values contain accented characters, so the source must be compiled as UTF-8 to keep
     * them intact.
     */
    public static final String CHOOSE_NUMBER_TO_RECHARGE = "Qual Número Oi";

    public static final String RECHARGE_HISTORY = "Histórico de Recarga";

    public static final String RECHARGE_SUMMARY = "Confirme sua Recarga";

    public static final String RECHARGE_SUCCESS = "Tela de Sucesso";

    public static final String SCHEDULED_RECHARGE_LIST = "Recarga Programada";

    public static final String SCHEDULED_RECHARGE_DETAIL = "Detalhe de Recarga programada";

    public static final String SCHEDULED_RECHARGE_ADD = "Nova Recarga Programada";

    public static final String CREDIT_CARD_LIST = "Meus Cartões";

    public static final String CREDIT_CARD_ADD = "Informe o Cartão de Pagamento";

    public static final String NOTIFICATION_DETAIL = "Detalhe de Notificação";

    public static final String ABOUT = "Sobre";

}
