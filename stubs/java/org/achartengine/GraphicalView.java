// Stand-in for AChartEngine's GraphicalView (org.achartengine, not served by the registry): draws a
// doughnut chart, one ring per category, slices in the renderer's colours.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {
    private final MultipleCategorySeries dataset;
    private final DefaultRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, MultipleCategorySeries dataset, DefaultRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void repaint() {
        postInvalidate();
    }

    /**
     * This stub draws only the coloured rings from values, start angle, scale and background;
     * AChartEngine's doughnut chart also draws slice labels, category titles, chart title and
     * legend, and applies margins, zoom and pan.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        int rings = dataset.getCategoriesCount();
        float size = Math.min(getWidth(), getHeight()) * Math.min(1f, renderer.getScale() * 0.8f);
        float ring = rings == 0 ? 0 : size / 2 / (rings + 1);
        paint.setStrokeWidth(ring);
        for (int c = 0; c < rings; c++) {
            double[] values = dataset.getValues(c);
            double total = 0;
            for (double v : values) total += v;
            if (total <= 0) continue;
            float radius = size / 2 - ring * c - ring / 2;
            RectF oval = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius,
                    getWidth() / 2f + radius, getHeight() / 2f + radius);
            float angle = renderer.getStartAngle();
            for (int i = 0; i < values.length; i++) {
                float sweep = (float) (values[i] * 360 / total);
                int n = renderer.getSeriesRendererCount();
                paint.setColor(n == 0 ? Color.BLACK : renderer.getSeriesRendererAt(i % n).getColor());
                canvas.drawArc(oval, angle, sweep, false, paint);
                angle += sweep;
            }
        }
    }
}
