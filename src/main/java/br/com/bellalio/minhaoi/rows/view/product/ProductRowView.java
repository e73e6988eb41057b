/*
 * Builds one card-style product row from a ProductRow. It inflates the row layout, binds its views
 * through ProductHolder, and fills the title, subtitle and status. It then picks one of three
 * click behaviours from the row's target and tab data and shows or hides the optional left and
 * right text blocks. The constructor must store the row and fragment before calling onCreateView,
 * because that method and its click listeners read both. The row's parameter list is shared state:
 * the status map is built from it, and a click may append to it before it is passed on.
 */
package br.com.bellalio.minhaoi.rows.view.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductRowView extends CustomFrameLayout {

    /**
     * Matched against parameter values, not keys, when choosing the status colour.
     */
    private static final String ROW_STATUS_INACTIVE = "INACTIVE";
    private Context mContext;

    private Fragment parentFragment;

    private ProductRow mProductRow;
    private ProductHolder productHolder;
    /**
     * Built from the row parameters each time onCreateView runs. It is used only to test for the
     * inactive value.
     */
    private Map<String, String> productStatusMap;

    /**
     * Field assignments come before onCreateView because it dereferences mProductRow right away. A
     * null row fails with a NullPointerException at the first getName call.
     */
    public ProductRowView(Context context, Fragment fragment, ProductRow productRow) {
        super(context);
        this.mProductRow = productRow;
        this.parentFragment = fragment;
        onCreateView(context);
    }

    /**
     * Sets mContext first, since the colour lookups below and the click listeners use it rather
     * than the parameter.
     */
    public void onCreateView(final Context context) {
        this.mContext = context;
        View view = setContentView(context, R.layout.row_product);
        productHolder = new ProductHolder(view);

        RowViewsUtil.fillTextView(productHolder.rowProductTitle, mProductRow.getName());

        if (mProductRow.isShared()) {
            productHolder.sharedIcon.setVisibility(View.VISIBLE);
        } else {
            productHolder.sharedIcon.setVisibility(View.GONE);
        }

        RowViewsUtil.fillTextView(productHolder.rowProductSubtitle, mProductRow.getDesc());
        RowViewsUtil.fillTextView(productHolder.rowProductStatusText, mProductRow.getStatusText());

        // Duplicate keys collapse to the last value seen. For example, parameters status=ACTIVE
        // then status=INACTIVE leave status=INACTIVE in the map.
        productStatusMap = ProductRowView.convertArrayListToMap(mProductRow.getParameters());

        // Any parameter whose value is exactly "INACTIVE" triggers this, whatever its key. If none
        // does, the status text keeps its layout colour.
        if (productStatusMap.containsValue(ROW_STATUS_INACTIVE)) {
            productHolder.rowProductStatusText.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_green_text));
        }

        // Three cases. With no target and no tabs, the arrow is hidden and a click only shows a
        // warning toast. A non-empty target wins even if tabs also exist. Tabs are used only when
        // the target is empty.
        if (TextUtils.isEmpty(mProductRow.getTarget()) && mProductRow.getNextScreenTabs() == null) {
            productHolder.rowProductArrow.setVisibility(View.GONE);
            InstrumentationCallbacks.setOnClickListenerCalled(productHolder.rowProductRoot, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the constructor's context, captured as a final parameter, not mContext.
                    Toast.makeText(context, mProductRow.getRowProductNoTargetWarn(), Toast.LENGTH_LONG).show();
                }
            });
            productHolder.rowProductTitle.setTextColor(ContextCompat.getColor(mContext, R.color.moi_theme_cards_second_font_color));
        } else {
            productHolder.rowProductArrow.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mProductRow.getTarget())) {
                InstrumentationCallbacks.setOnClickListenerCalled(productHolder.rowProductRoot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty or absent nextScreenTitle counts as missing. The row name is
                        // then appended to the shared parameter list itself, so later clicks and
                        // callers see the added entry.
                        if (TextUtils.isEmpty(mProductRow.findValueByKey("nextScreenTitle", ""))) {
                            mProductRow.getParameters().add(new RowParameter("nextScreenTitle", mProductRow.getName()));
                        }
                        RowTargetUtil.simpleTargetAction(mContext, mProductRow.getTarget(), mProductRow.getParameters(), parentFragment);
                    }
                });
            } else {
                // Reached only with an empty target, so by the outer condition the tabs are
                // non-null here.
                if (mProductRow.getNextScreenTabs() != null) {
                    InstrumentationCallbacks.setOnClickListenerCalled(productHolder.rowProductRoot, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RowTargetUtil.tabTargetAction(mContext, mProductRow.getNextScreenTabs(), mProductRow.getParameters(), parentFragment);
                        }
                    });
                }
            }
        }

        // With neither text, the whole block and the divider are hidden. In the other branch the
        // divider is never touched and keeps its inflated visibility.
        if (mProductRow.getLeftText() == null && mProductRow.getRightText() == null) {
            productHolder.rowProductTextsContainer.setVisibility(View.GONE);
            productHolder.divider.setVisibility(View.GONE);
        } else {
            productHolder.rowProductTextsContainer.setVisibility(View.VISIBLE);

            if (mProductRow.getLeftText() != null) {
                productHolder.rowProductLeftTextContainer.setVisibility(View.VISIBLE);
                // An empty or null label selects the single-message layout, otherwise the
                // label-and-text layout. For example, label "" with warning true shows the icon
                // and orange text. Label "Due" with text "10" fills the labeled pair instead.
                if (TextUtils.isEmpty(mProductRow.getLeftText().getLabel())) {
                    productHolder.rowProductLeftTextAloneContainer.setVisibility(View.VISIBLE);
                    productHolder.rowProductLeftTextLabeledContainer.setVisibility(View.GONE);

                    RowViewsUtil.fillTextView(productHolder.rowProductLeftTextAloneMessage, mProductRow.getLeftText().getText());
                    if (mProductRow.getLeftText().isWarning()) {
                        productHolder.rowProductLeftTextWarningIcon.setVisibility(View.VISIBLE);
                        productHolder.rowProductLeftTextAloneMessage.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));
                    } else {
                        productHolder.rowProductLeftTextWarningIcon.setVisibility(View.GONE);
                        productHolder.rowProductLeftTextAloneMessage.setTextColor(ContextCompat.getColor(mContext, R.color.moi_theme_cards_second_font_color));
                    }
                } else {
                    productHolder.rowProductLeftTextAloneContainer.setVisibility(View.GONE);
                    productHolder.rowProductLeftTextLabeledContainer.setVisibility(View.VISIBLE);

                    RowViewsUtil.fillTextView(productHolder.rowProductLeftTextLabel, mProductRow.getLeftText().getLabel());
                    RowViewsUtil.fillTextView(productHolder.rowProductLeftTextText, mProductRow.getLeftText().getText());
                }

            } else {
                // INVISIBLE rather than GONE, so the left container still takes up its space in
                // the layout.
                productHolder.rowProductLeftTextContainer.setVisibility(View.INVISIBLE);
            }

            if (mProductRow.getRightText() != null) {
                productHolder.rowProductRightTextContainer.setVisibility(View.VISIBLE);

                RowViewsUtil.fillTextView(productHolder.rowProductRightTextLabel, mProductRow.getRightText().getLabel());
                RowViewsUtil.fillTextView(productHolder.rowProductRightTextText, mProductRow.getRightText().getText());
            } else {
                // Unlike the left side, a missing right text is removed from layout entirely.
                productHolder.rowProductRightTextContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Copies key/value pairs in list order, so a later duplicate key overwrites an earlier one. An
     * empty list gives an empty map, and a null list throws on iteration.
     */
    private static Map<String, String> convertArrayListToMap(ArrayList<RowParameter> pList) {
        Map<String, String> map = new HashMap<String, String>();
        for (RowParameter p : pList) {
            map.put(p.getKey(), p.getValue());
        }
        return map;
    }

    /**
     * Inner class whose package-private fields are assigned by
     * ProductRowView$ProductHolder_ViewBinding, which shares this package. They stay null until
     * the constructor's bind call.
     */
    public class ProductHolder {

        @BindView(R.id.row_product_shared_icon)
        ImageView sharedIcon;

        @BindView(R.id.row_product_title)
        TextView rowProductTitle;
        @BindView(R.id.row_product_subtitle)
        TextView rowProductSubtitle;
        @BindView(R.id.row_product_status_text)
        TextView rowProductStatusText;
        @BindView(R.id.row_product_arrow)
        ImageView rowProductArrow;

        @BindView(R.id.row_product_left_text_warning_icon)
        ImageView rowProductLeftTextWarningIcon;
        @BindView(R.id.row_product_left_text_alone_message)
        TextView rowProductLeftTextAloneMessage;
        @BindView(R.id.row_product_left_text_alone_container)
        LinearLayout rowProductLeftTextAloneContainer;
        @BindView(R.id.row_product_left_text_label)
        TextView rowProductLeftTextLabel;
        @BindView(R.id.row_product_left_text_text)
        TextView rowProductLeftTextText;
        @BindView(R.id.row_product_left_text_labeled_container)
        LinearLayout rowProductLeftTextLabeledContainer;
        @BindView(R.id.row_product_left_text_container)
        LinearLayout rowProductLeftTextContainer;
        @BindView(R.id.row_product_right_text_label)
        TextView rowProductRightTextLabel;
        @BindView(R.id.row_product_right_text_text)
        TextView rowProductRightTextText;
        @BindView(R.id.row_product_right_text_container)
        LinearLayout rowProductRightTextContainer;
        @BindView(R.id.row_product_texts_container)
        LinearLayout rowProductTextsContainer;

        @BindView(R.id.row_product_root)
        CardView rowProductRoot;

        @BindView(R.id.row_product_divider)
        View divider;


        /**
         * Binding happens in the constructor, so every annotated field is set, or an exception is
         * thrown, before onCreateView reads any of them.
         */
        public ProductHolder(View rowView) {
            ButterKnife.bind(this, rowView);
        }
    }
}
