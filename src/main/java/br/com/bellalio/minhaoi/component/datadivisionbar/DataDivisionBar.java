/*
 * Draws a horizontal bar split into coloured segments, one per item, plus a grey remainder segment
 * that fills the gap up to a maximum. Every setter (setMax, setItems, addItem) stores its value
 * and then calls updateLayout. updateLayout empties the container bound by the view holder and
 * rebuilds every segment from mItems and mMax. Each segment's layout weight is its amount divided
 * by mMax, so widths follow amounts. The outer ends get rounded corners depending on whether the
 * bar is already full.
 */
package br.com.bellalio.minhaoi.component.datadivisionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;

import java.util.ArrayList;

public class DataDivisionBar extends CustomFrameLayout {

    public Context mContext;

    /**
     * Value of a completely filled bar; each segment's weight is its amount divided by this.
     */
    public float mMax;
    /**
     * Segments in drawing order, left to right; null until setItems or addItem is called, and
     * while null updateLayout draws nothing.
     */
    public ArrayList<DataDivisionBarItem> mItems;
    public DataDivisionBarViewHolder holder;

    public DataDivisionBar(@NonNull Context context) {
        super(context);
        onCreateView(context);
    }

    public DataDivisionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public DataDivisionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView(context);
    }

    public void onCreateView(@NonNull Context context) {
        mContext = context;
        // Inflates the widget layout, and the holder binds its container from the returned root
        // view.
        View viewHolder = setContentView(context, R.layout.moi_widget_data_division_bar);
        holder = new DataDivisionBarViewHolder(viewHolder);

        // First draw; mItems is still null here, so this only empties the container.
        updateLayout();
    }

    public final void updateLayout() {
        // Old children are removed first, so every call rebuilds the bar from scratch instead of
        // appending to it.
        holder.mRootContainer.removeAllViews();
        // Decides whether a grey segment of size mMax minus sum is added after the items.
        boolean hasRemainer = true;
        float sum = 0;
        if (mItems != null) {
            // A single item is both first and last. It is fully rounded if it reaches mMax;
            // otherwise it is left-rounded and followed by the remainder. Example: amount 3 with
            // mMax 10 gives a 0.3 weight segment plus a 0.7 remainder.
            if (mItems.size() == 1) {
                DataDivisionBarItem item = mItems.get(0);
                sum = item.getAmount();
                LinearLayout dataLayout = createItemLayout(item.getAmount());
                if (item.getAmount() >= mMax) {
                    hasRemainer = false;
                    setColorAndAllRadius(dataLayout, item.getColor());
                } else {
                    setColorAndLeftRadius(dataLayout, item.getColor());
                }
                holder.mRootContainer.addView(dataLayout);

            } else {
                // Only the last item can leave room for a remainder
                hasRemainer = false;
                //Create Data Amount Used
                for (DataDivisionBarItem item : mItems) {
                    sum += item.getAmount();
                    LinearLayout dataLayout = createItemLayout(
                            item.getAmount()
                    );

                    // A first item that alone reaches mMax is drawn fully rounded and the loop
                    // stops, so later items are not drawn.
                    if (mItems.indexOf(item) == 0) {
                        if (item.getAmount() >= mMax) {
                            hasRemainer = false;
                            setColorAndAllRadius(dataLayout, item.getColor());
                            // Added here because the break skips the addView at the bottom of the
                            // loop.
                            holder.mRootContainer.addView(dataLayout);
                            break;
                        } else {
                            setColorAndLeftRadius(dataLayout, item.getColor());
                        }

                    } else if (mItems.indexOf(item) == mItems.size() - 1) {
                        // sum already includes this last item, so mMax > sum means space is left.
                        // The last item then stays square and the remainder takes the rounded
                        // right end. Example: amounts 2 and 3 with mMax 10 give sum 5 and a
                        // remainder weight of 0.5.
                        if (mMax > sum) {
                            hasRemainer = true;
                            dataLayout.setBackgroundColor(item.getColor());
                        } else {
                            hasRemainer = false;
                            setColorAndRightRadius(dataLayout, item.getColor());
                        }

                    } else {
                        // Middle items keep square corners on both sides.
                        dataLayout.setBackgroundColor(item.getColor());
                    }

                    holder.mRootContainer.addView(dataLayout);
                }
            }

            // An empty list takes the multi-item branch with no iterations and leaves this false,
            // so nothing is drawn.
            if (hasRemainer) {
                //Create Data Remainder Used
                LinearLayout dataRemainderLayout = createItemLayout(mMax - sum);
                setColorAndRightRadius(
                        dataRemainderLayout,
                        Color.parseColor("#C1C1C1")
                );
                holder.mRootContainer.addView(dataRemainderLayout);
            }
        }
    }

    /**
     * Width 0 plus a weight makes the container share its width out by the weights. Example: value
     * 4 with mMax 8 gives weight 0.5.
     */
    public final LinearLayout createItemLayout(float value) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.weight = value / mMax;
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(params);
        return layout;
    }

    public final void setColorAndLeftRadius(LinearLayout layout, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Radii come as x/y pairs per corner in the order top-left, top-right, bottom-right,
        // bottom-left. Here only the two left corners get 14 px.
        gradientDrawable.setCornerRadii(
                new float[]{
                        14, 14, 0, 0, 0, 0, 14, 14
                }
        );
        gradientDrawable.setColor(color);
        layout.setBackground(gradientDrawable);
    }

    public final void setColorAndRightRadius(LinearLayout layout, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Only the top-right and bottom-right pairs are non-zero, giving the rounded right end.
        gradientDrawable.setCornerRadii(
                new float[]{
                        0, 0, 14, 14, 14, 14, 0, 0
                }
        );
        gradientDrawable.setColor(color);
        layout.setBackground(gradientDrawable);
    }

    public final void setColorAndAllRadius(LinearLayout layout, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // All four corners are rounded, for a single segment that covers the whole bar.
        gradientDrawable.setCornerRadii(
                new float[]{
                        14, 14, 14, 14, 14, 14, 14, 14
                }
        );
        gradientDrawable.setColor(color);
        layout.setBackground(gradientDrawable);
    }

    public float getMax() {
        return mMax;
    }

    /**
     * Redraws at once, so max and items may be set in either order; the last call decides the
     * result.
     */
    public void setMax(float max) {
        mMax = max;
        updateLayout();
    }

    public ArrayList<DataDivisionBarItem> getItems() {
        return mItems;
    }

    /**
     * Keeps the caller's list itself, so later edits to it only show after another updateLayout
     * call.
     */
    public void setItems(ArrayList<DataDivisionBarItem> items) {
        mItems = items;
        updateLayout();
    }

    /**
     * Creates the list on first use, appends the item and rebuilds all segments.
     */
    public void addItem(float value, int color) {
        DataDivisionBarItem item = new DataDivisionBarItem(value, color);
        if (this.mItems == null) {
            this.mItems = new ArrayList<>();
        }

        this.mItems.add(item);
        updateLayout();
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
     * strings it cannot parse.
     */
    public void addItem(float value, String color) {
        addItem(value, Color.parseColor(color));
    }

}
