/*
 * Feeds a RecyclerView with one item per RowLink, each showing a label and a link text. The list
 * is copied at construction, so the item count and items stay fixed even if the caller's list
 * changes later. When a link has both a target and a link text, bind turns the link text into a
 * clickable span. Tapping the span runs the target action and then logs an analytics event under
 * the screen name given to the constructor.
 */
package br.com.bellalio.minhaoi.rows.view.linklist;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.model.RowLink;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class LinkListRowAdapter extends RecyclerView.Adapter<LinkListRowAdapter.RowProductViewHolder> {

    private Context mContext;
    private ArrayList<RowLink> mLinks;
    private String mScreenName;

    public LinkListRowAdapter(Context pContext, ArrayList<RowLink> pProductList, String screenName) {
        mContext = pContext;
        // Copying cuts the adapter off from later edits to the row's list; a null list throws
        // here.
        mLinks = new ArrayList<>(pProductList);
        mScreenName = screenName;
    }

    @Override
    public int getItemCount() {
        return mLinks != null ? mLinks.size() : 0;
    }

    @Override
    public void onBindViewHolder(RowProductViewHolder holder, final int position) {
        holder.bind(mLinks.get(position), position);
    }

    @Override
    public RowProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_link_list_recyclerview_row, parent, false);
        return new RowProductViewHolder(v);
    }

    public class RowProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_link_list_recyclerview_name)
        TextView text;

        @BindView(R.id.row_link_list_recyclerview_terminal)
        TextView linkText;

        public RowProductViewHolder(View pItemView) {
            super(pItemView);
            // Fills text and linkText from the item layout before bind uses them.
            ButterKnife.bind(this, pItemView);
        }

        /**
         * Runs on every bind of a possibly recycled holder. Both TextViews first go through
         * fillTextView, and the span step is skipped when the target or the link text is empty.
         * For example, a link with target "x" and empty link text returns right after the fills.
         */
        public void bind(final RowLink link, final int itemPosition) {
            RowViewsUtil.fillTextView(text, link.getText());
            RowViewsUtil.fillTextView(linkText, link.getLinkText());

            // The early return leaves linkText as fillTextView set it, with no click span added
            // here.
            if (TextUtils.isEmpty(link.getTarget()) || TextUtils.isEmpty(link.getLinkText())) {
                return;
            }

            SpannableString ss = new SpannableString(link.getLinkText());
            ClickableSpan clickableSpan = new ClickableSpan() {
                public void onClick(View textView) {
                    // The tap first dispatches the link's target and parameters. It then logs an
                    // event whose action is the link text formatted into a string resource.
                    RowTargetUtil.simpleTargetAction(mContext, link.getTarget(), link.getParameters());
                    AnalyticsWrapper.event(mContext, mScreenName, mScreenName, String.format(mContext.getString(R.string.cingapura_analytics_event_link),
                            link.getLinkText()), mContext.getString(R.string.analytics_event_label_click));
                }
            };

            // The span covers the whole link text, from 0 to its length: for "Details" that is 0
            // to 7. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from becoming
            // clickable.
            ss.setSpan(clickableSpan, 0, link.getLinkText().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            linkText.setText(ss);
            // LinkMovementMethod routes touches to the ClickableSpan; without it the span is drawn
            // but taps do nothing.
            linkText.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight hides the selection colour that would otherwise be drawn
            // while the span is pressed.
            linkText.setHighlightColor(Color.TRANSPARENT);
        }
    }
}
