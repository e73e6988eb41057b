package br.com.bellalio.minhaoi.component.datadivisionbar;

/**
 * One segment of a DataDivisionBar: its amount (in the bar's unit) and colour (an ARGB int).
 */
public class DataDivisionBarItem {

    private final float amount;
    private final int color;

    public DataDivisionBarItem(float amount, int color) {
        this.amount = amount;
        this.color = color;
    }

    public float getAmount() {
        return amount;
    }

    public int getColor() {
        return color;
    }
}
