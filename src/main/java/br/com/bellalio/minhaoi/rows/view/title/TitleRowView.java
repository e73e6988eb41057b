/*
 * Shows one title row: the constructor stores the row, then onCreateView inflates row_title, binds
 * a TitleHolder and fills its TextView from the row's HTML title. An optional colour string
 * replaces the text colour.
 */
package br.com.bellalio.minhaoi.rows.view.title;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The lint rule is suppressed because the view has no standard constructors and is only built in
 * code with its row.
 */
@SuppressLint("ViewConstructor")
public class TitleRowView extends CustomFrameLayout {

    private TitleRow mTitleRow;

    public TitleRowView(Context context, Fragment fragment, TitleRow titleRow) {
        super(context);
        this.mTitleRow = titleRow;
        onCreateView(context);
    }

    public void onCreateView(Context context) {

        View view = setContentView(context, R.layout.row_title);
        TitleHolder titleHolder = new TitleHolder(view);
        RowViewsUtil.fillTextViewFromHTML(titleHolder.title, mTitleRow.getTitle());
        // With no colour the layout's own text colour stays; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (mTitleRow.getTextColor() != null)
            titleHolder.title.setTextColor(Color.parseColor(mTitleRow.getTextColor()));
    }

    public class TitleHolder {
        @BindView(R.id.row_title_title)
        TextView title;

        public TitleHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
