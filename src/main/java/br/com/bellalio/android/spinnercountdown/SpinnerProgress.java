/*
 * Custom view that fills a pie wedge in proportion to progress over max, in a fixed opaque colour.
 * setMax and setProgress store the value and invalidate, so onDraw recomputes the sweep on the
 * next frame.
 */
package br.com.bellalio.android.spinnercountdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Countdown ring: draws the part progress/max of a circle, filling clockwise from the top.
 */
public class SpinnerProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mMax = 100;
    private int mProgress;

    public SpinnerProgress(Context context) {
        this(context, null);
    }

    public SpinnerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF8A2BE2);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 48 dp, resolved against the parent's measure spec; at density 2.0 that is 96 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mBounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Progress is capped at max, so 25 of 100 sweeps 90° and 150 of 100 sweeps 360°. A max of
        // 0 or less draws nothing and avoids dividing by zero.
        float sweep = mMax > 0 ? 360f * Math.min(mProgress, mMax) / mMax : 0;
        // -90° is the top; useCenter true closes the arc into a wedge.
        canvas.drawArc(mBounds, -90, sweep, true, mPaint);
    }
}
