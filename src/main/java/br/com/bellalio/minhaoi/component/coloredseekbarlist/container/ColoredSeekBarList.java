package br.com.bellalio.minhaoi.component.coloredseekbarlist.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.component.coloredseekbarlist.item.ColoredSeekBarItem;
import br.com.bellalio.minhaoi.component.coloredseekbarlist.item.ColoredSeekBarListItem;
import br.com.bellalio.minhaoi.component.coloredseekbarlist.listener.OnProgressChangedListener;
import br.com.bellalio.minhaoi.util.FloatUnitUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Row container whose items share one budget of mMax; each drag caps the dragged row so the sum of
 * all items never exceeds mMax, and listeners get the remaining amount.
 */
public class ColoredSeekBarList extends CustomFrameLayout {

    public ColoredSeekBarViewHolder holder;

    public Context mContext;
    public float mMax;
    public float mMin;
    public ArrayList<ColoredSeekBarItem> mItems;

    public float mUsed = 0;
    public float mUsedByOtherItems = 0;

    public OnProgressChangedListener onProgressChangedListener;

    public ColoredSeekBarList(Context context) {
        super(context);
        onCreateView(context);
    }

    public ColoredSeekBarList(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public ColoredSeekBarList(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        final View root = this.setContentView(context, R.layout.moi_widget_colored_seek_bar_container);
        this.holder = new ColoredSeekBarViewHolder(root);
    }

    /**
     * Clears and rebuilds one row per item; each row's listeners capture that row's item and view.
     */
    public final void updateLayout() {

        this.holder.mRootContainer.removeAllViews();

        //the total used is rebuilt from the items below
        mUsed = 0;

        //loop through each item adding the layouts and data
        if (mItems != null) {
            // Rows are added in list order, so view order follows mItems.
            for (final ColoredSeekBarItem item : mItems) {

                //adding item progress to the total used
                mUsed += item.getProgress();

                //creating layout
                final ColoredSeekBarListItem coloredSeekBarListItem = new ColoredSeekBarListItem(mContext);

                //update layout data
                coloredSeekBarListItem.setMax(mMax);
                // setMax must come before setItem, because setItem lays out the seek bar using the
                // row's max.
                coloredSeekBarListItem.setItem(item);

                //adding progress change listener
                coloredSeekBarListItem.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        //size of progress is * 10 because of float resolution and decimal precision
                        float value = (float) progress / 10f;

                        //user changes below the minimum progress are not allowed
                        if (value < mMin && fromUser) {
                            // Progress 1 is 0.1 units. This programmatic call re-enters this
                            // listener with fromUser false, so it is not rejected again.
                            seekBar.setProgress(1);
                            return;
                        }

                        //update progress text
                        coloredSeekBarListItem.getProgressTextView().setText(FloatUnitUtils.floatToString2DecimalsNoFloor(value) + " " + item.getUnit());

                        //set progress float value
                        item.setProgress(value);

                        //update total progress used
                        mUsed = 0;
                        // The other items' total is recomputed from scratch on every change rather
                        // than adjusted incrementally.
                        mUsedByOtherItems = 0;
                        for (ColoredSeekBarItem item1 : mItems) {
                            if (item1 != item) {
                                mUsedByOtherItems += item1.getProgress();
                            }
                        }
                        // Rounding removes float sum drift such as 0.1f + 0.2f not landing on 0.3.
                        mUsedByOtherItems = round(mUsedByOtherItems, 2); //2 decimals precision

                        //handle progress changes where current progress exceeds the usable limit
                        if ((value + mUsedByOtherItems) > mMax) {

                            //block current item to use the remaining value only
                            seekBar.setProgress(Math.round((mMax - mUsedByOtherItems) * 10f));

                            //get the remaining
                            mUsed = mUsedByOtherItems + (mMax - mUsedByOtherItems);

                            //update progress text with the used only
                            coloredSeekBarListItem.getProgressTextView().setText(FloatUnitUtils.floatToString2DecimalsNoFloor(mMax - mUsedByOtherItems) + " " + item.getUnit());

                            //store the capped value in the item
                            item.setProgress(round(mMax - mUsedByOtherItems, 2));
                        } else {

                            //update value in the container
                            mUsed = mUsedByOtherItems + value;
                        }

                        //notifies subscribed objects
                        if (onProgressChangedListener != null) {
                            // Reports what is left of the budget; after a cap this is 0.
                            onProgressChangedListener.onProgressChange(mMax - mUsed);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                coloredSeekBarListItem.getSeekBar().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (onProgressChangedListener != null) {
                                onProgressChangedListener.onSeekbarReleased();
                            }
                        }
                        // Returning false leaves the event to the SeekBar, so dragging still works
                        // and this only observes the release.
                        return false;
                    }
                });

                //adding layout to the container
                this.holder.mRootContainer.addView(coloredSeekBarListItem);
            }
        }
    }

    /**
     * BigDecimal.valueOf goes through the double's decimal text, and HALF_EVEN rounds ties to
     * even: round(0.125f, 2) gives 0.12, round(0.135f, 2) gives 0.14.
     */
    public static float round(float value, int precision) {
        return BigDecimal.valueOf(value)
                .setScale(precision, BigDecimal.ROUND_HALF_EVEN).floatValue();
    }

    public float getMax() {
        return mMax;
    }

    public void setMax(float max) {
        mMax = max;
    }

    public float getMin() {
        return mMin;
    }

    public void setMin(float min) {
        mMin = min;
    }

    public ArrayList<ColoredSeekBarItem> getItems() {
        return mItems;
    }

    /**
     * items must not be null, because the sum loop dereferences it. The remaining amount is
     * computed from the items' own progress, not from mUsed.
     */
    public void setItems(ArrayList<ColoredSeekBarItem> items) {
        mItems = items;
        updateLayout();
        float sum = 0;
        for (int i = 0; i < mItems.size(); i++) {
            sum += mItems.get(i).getProgress();
        }
        if (onProgressChangedListener != null) {
            onProgressChangedListener.onProgressChange(mMax - sum);
        }
    }

    /**
     * Rebuilds every row, but does not notify the listener.
     */
    public void addItem(ColoredSeekBarItem item) {
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mItems.add(item);
        updateLayout();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    /**
     * Needs a non-null, non-empty list. With no items, mMax / 0 is infinite or NaN, and
     * BigDecimal.valueOf throws NumberFormatException on it.
     */
    public void distributeEqually() {

        //zero progress
        for (ColoredSeekBarItem item : mItems) {
            item.setProgress(0);
        }

        //get equal share value
        float equalValue = round(mMax / mItems.size(), 2); //2 decimals precision
        mUsed = 0;

        for (ColoredSeekBarItem item : mItems) {

            item.setProgress(equalValue);

            //update total progress used
            mUsed += equalValue;

            //case the total equally shared has exceeded the maxed value, the last item will receive the difference
            if (item == mItems.get(mItems.size() - 1)) {
                // Example: mMax 2 over 3 items gives 0.67 each and a sum of 2.01, so the last item
                // drops to 0.66.
                if (mUsed > mMax) {

                    item.setProgress(item.getProgress() - round(mUsed - mMax, 2));
                }
            }
        }

        //everything was equally divided, so the usage is max now
        mUsed = mMax;

        //update the layout
        updateLayout();

        //update observers
        if (onProgressChangedListener != null) {
            // Reports a remaining amount of 0 because mUsed was just set to mMax.
            onProgressChangedListener.onProgressChange(0);
        }
    }

    /**
     * index must be within mItems, otherwise get throws IndexOutOfBoundsException.
     */
    public float getItemProgress(int index) {
        return mItems.get(index).getProgress();
    }
}
