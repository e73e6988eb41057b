package br.com.bellalio.minhaoi.rows.view.datainfo;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

/**
 * Spacing of the horizontal user cards: 8dp on both sides of each card, 16dp before the first.
 */
public class CardsRecyclerViewPaddingDecoration extends RecyclerView.ItemDecoration {

    private final int padding;

    public CardsRecyclerViewPaddingDecoration(Context context) {
        padding = RowViewsUtil.dpToPx(context, 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? padding * 2 : padding;
        outRect.right = padding;
    }
}
