/*
 * Shows one entry of the colored seek bar list: a title, a progress text followed by the item's
 * unit, and a seek bar drawn in the item's color. setMax must come before setItem, because setItem
 * calls updateLayout at once and that reads mMax to size the bar. The seek bar works in tenths: a
 * float value is multiplied by ten into integer steps, and the container's listener divides by ten
 * to turn them back into a value.
 */
package br.com.bellalio.minhaoi.component.coloredseekbarlist.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.util.FloatUnitUtils;

public class ColoredSeekBarListItem extends CustomFrameLayout {

    public ColoredSeekBarItemViewHolder holder;

    public Context mContext;
    public float mMax;
    public ColoredSeekBarItem mItem;


    public ColoredSeekBarListItem(Context context) {
        super(context);
        onCreateView(context);
    }

    public ColoredSeekBarListItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public ColoredSeekBarListItem(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        final View root = this.setContentView(context, R.layout.moi_widget_colored_seek_bar_item);

        this.holder = new ColoredSeekBarItemViewHolder(root);
    }

    public final void updateLayout() {

        //size of progress is * 10 because of float resolution and decimal precision
        int maxProgresValue = (int) Math.floor(mMax * 10f);
        // Max is floored but progress is rounded, so a max of 3.07 gives 30 steps, and a progress
        // of 1.25 becomes 12.5, which rounds to 13.
        int progresValue = Math.round(mItem.getProgress() * 10f);

        //populate view with data
        this.holder.mTitleTextView.setText(mItem.getTitle());
        this.holder.mProgressTextView.setText(FloatUnitUtils.floatToString2DecimalsNoFloor(mItem.getProgress()) + " " + mItem.getUnit());

        // A fresh drawable is built for each row, so each bar carries its own item's color.
        this.holder.mSeekBar.setProgressDrawable(createDrawable(mContext, mItem.getColor()));
        // Max goes in before progress: setProgress clamps to the current max, so a progress above
        // the earlier max would otherwise be cut short.
        this.holder.mSeekBar.setMax(maxProgresValue);
        this.holder.mSeekBar.setProgress(progresValue);
    }

    public ColoredSeekBarItem getItem() {
        return mItem;
    }

    /**
     * Redraws at once, so mMax and mContext must already be set.
     */
    public void setItem(ColoredSeekBarItem item) {
        mItem = item;
        updateLayout();
    }

    public float getMax() {
        return mMax;
    }

    public void setMax(float max) {
        mMax = max;
    }

    /**
     * The first layer is a translucent dark track. The second is the item color inside a
     * ClipDrawable anchored on the left, and the seek bar's level decides how much of that color
     * shows, so the fill widens as progress grows. Both shapes use a 10 dp corner radius converted
     * to pixels.
     */
    public static Drawable createDrawable(Context context, int color) {
        GradientDrawable progressBackgroundColor =  new GradientDrawable();
        progressBackgroundColor.setCornerRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.f, context.getResources().getDisplayMetrics()));
        progressBackgroundColor.setColor(Color.parseColor("#19000000"));

        GradientDrawable inProgressColor =  new GradientDrawable();
        inProgressColor.setCornerRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.f, context.getResources().getDisplayMetrics()));
        inProgressColor.setColor(color);

        ClipDrawable inProgressClip = new ClipDrawable(inProgressColor, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        Drawable[] layers = new Drawable[2];
        layers[0] = progressBackgroundColor;
        layers[1] = inProgressClip;

        return new LayerDrawable(layers);
    }

    /**
     * Exposed so the container can attach its change and touch listeners.
     */
    public SeekBar getSeekBar() {
        return holder.mSeekBar;
    }

    /**
     * The container rewrites this text while the user drags, and when a value is capped.
     */
    public TextView getProgressTextView() {
        return holder.mProgressTextView;
    }
}
