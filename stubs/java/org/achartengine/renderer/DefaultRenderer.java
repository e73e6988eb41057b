// Stand-in for AChartEngine's DefaultRenderer (org.achartengine, not served by the registry): the
// chart settings the app sets; the doughnut view uses the slice colours, background and start angle.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    private boolean applyBackgroundColor;
    private int backgroundColor;
    private int labelsColor;
    private float startAngle;
    private float scale = 1f;
    private boolean showLabels = true;
    private boolean showLegend = true;
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private boolean clickEnabled;
    private boolean inScroll;
    private int[] margins = {20, 30, 10, 20};

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) { renderers.add(renderer); }
    public int getSeriesRendererCount() { return renderers.size(); }
    public SimpleSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }
    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
    public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
    public void setBackgroundColor(int color) { backgroundColor = color; }
    public int getBackgroundColor() { return backgroundColor; }
    /**
     * These settings (labels colour, zoom, pan, labels, click, scroll, legend) are only stored in
     * this stub, with no getters, and the stub's GraphicalView reads none of them, whereas
     * AChartEngine's charts act on them.
     */
    public void setLabelsColor(int color) { labelsColor = color; }
    public void setZoomEnabled(boolean enabled) { zoomEnabled = enabled; }
    public void setPanEnabled(boolean enabled) { panEnabled = enabled; }
    public void setShowLabels(boolean show) { showLabels = show; }
    public void setClickEnabled(boolean enabled) { clickEnabled = enabled; }
    public void setScale(float scale) { this.scale = scale; }
    public float getScale() { return scale; }
    public void setMargins(int[] margins) { this.margins = margins; }
    public int[] getMargins() { return margins; }
    public void setInScroll(boolean inScroll) { this.inScroll = inScroll; }
    public void setShowLegend(boolean show) { showLegend = show; }
    public void setStartAngle(float angle) { startAngle = angle; }
    public float getStartAngle() { return startAngle; }
}
