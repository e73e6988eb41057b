/*
 * Serializable, read-only data for a bar: min, max and used as preformatted strings, an integer
 * progress, footer text and an optional RowHint. Nothing here derives progress from the strings.
 */
package br.com.bellalio.minhaoi.rows.model;

import java.io.Serializable;

public class RowBar implements Serializable {

    private String min;
    private String max;
    private String used;
    private int progress;
    private String footerText;
    private RowHint hint;

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getUsed() {
        return used;
    }

    public int getProgress() {
        return progress;
    }

    public String getFooterText() {
        return footerText;
    }

    public RowHint getHint() {
        return hint;
    }
}
