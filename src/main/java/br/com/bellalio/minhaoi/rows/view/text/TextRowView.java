/*
 * Shows one text row: the constructor stores the row, then onCreateView inflates row_text, binds a
 * TitleHolder and fills its one TextView from the row's HTML text. An optional colour string
 * overrides the text colour.
 */
package br.com.bellalio.minhaoi.rows.view.text;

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
public class TextRowView extends CustomFrameLayout {

    private TextRow mTitleRow;

    public TextRowView(Context context, Fragment fragment, TextRow textRow) {
        super(context);
        this.mTitleRow = textRow;
        onCreateView(context);
    }

    public void onCreateView(Context context) {

        View view = setContentView(context, R.layout.row_text);
        TitleHolder titleHolder = new TitleHolder(view);
        RowViewsUtil.fillTextViewFromHTML(titleHolder.text, mTitleRow.getText());
        // With no colour the layout's own text colour stays; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (mTitleRow.getTextColor() != null)
            titleHolder.text.setTextColor(Color.parseColor(mTitleRow.getTextColor()));
    }

    public class TitleHolder {
        @BindView(R.id.row_text_text)
        TextView text;

        public TitleHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
