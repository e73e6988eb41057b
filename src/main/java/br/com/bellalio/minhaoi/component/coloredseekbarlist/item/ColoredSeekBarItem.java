package br.com.bellalio.minhaoi.component.coloredseekbarlist.item;

/**
 * One bar of a ColoredSeekBarList: its title, the amount it holds (progress, in unit) and its
 * colour (an ARGB int).
 */
public class ColoredSeekBarItem {

    private String title;
    private float progress;
    private String unit;
    private int color;

    public ColoredSeekBarItem(String title, float progress, String unit, int color) {
        this.title = title;
        this.progress = progress;
        this.unit = unit;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getUnit() {
        return unit;
    }

    public int getColor() {
        return color;
    }
}
