package br.com.bellalio.minhaoi.rows.model;

/**
 * Row model for two buttons: a hidden flag that is false unless set, and a RowHint message for
 * each of the balance-transfer and data-distribution buttons.
 */
public class RowDataUsageButtons extends RowBaseModel {

    private boolean hidden;
    private RowHint balanceTransferBtnMessage;
    private RowHint dataDistributionBtnMessage;


    public boolean isHidden() {
        return hidden;
    }

    public RowHint getBalanceTransferBtnMessage() {
        return balanceTransferBtnMessage;
    }

    public RowHint getDataDistributionBtnMessage() {
        return dataDistributionBtnMessage;
    }
}
