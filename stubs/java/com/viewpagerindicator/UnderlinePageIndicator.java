// Stand-in for ViewPagerIndicator's UnderlinePageIndicator (see PageIndicator): the app only tells
// it that the pages changed, so it redraws.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class UnderlinePageIndicator extends View {

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifyDataSetChanged() {
        invalidate();
    }
}
