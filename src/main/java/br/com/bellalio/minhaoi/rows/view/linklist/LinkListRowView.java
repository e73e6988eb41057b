/*
 * Inflates the link list layout once, from the constructor, and writes the row's title. It then
 * either hides the list or attaches a vertical RecyclerView fed by LinkListRowAdapter. The screen
 * name is read from the row's key-value data and handed to the adapter for its click analytics.
 * Nothing is rebuilt later, so the row must be fully filled in before this view is built.
 */
package br.com.bellalio.minhaoi.rows.view.linklist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LinkListRowView extends CustomFrameLayout {

  private Context mContext;

  private LinkListRow mLinkListRow;

  private LinkListViewHolder holder;

  public LinkListRowView(Context context, LinkListRow linkListRow) {
    super(context);
    // Must be assigned before onCreateView, which reads the row straight away.
    mLinkListRow = linkListRow;
    onCreateView(context);
  }

  public void onCreateView(Context context) {
    String screenName = mLinkListRow.findValueByKey("screenName");
    mContext = context;
    View view = setContentView(context, R.layout.row_link_list);
    holder = new LinkListViewHolder(view);
    RowViewsUtil.fillTextView(holder.title, mLinkListRow.getTitle());
    // A missing or empty link list hides the RecyclerView, so only the title takes up space.
    if (mLinkListRow == null || mLinkListRow.getLinks() == null || mLinkListRow.getLinks().isEmpty()) {
      holder.links.setVisibility(GONE);
    } else {
      // LinearLayoutManager lays items out vertically by default.
      holder.links.setLayoutManager(new LinearLayoutManager(mContext));
      // Turning off nested scrolling lets the enclosing scrolling container handle the scroll
      // gestures instead of the list.
      holder.links.setNestedScrollingEnabled(false);
      holder.links.setAdapter(new LinkListRowAdapter(mContext, mLinkListRow.getLinks(), screenName));
      holder.links.setVisibility(VISIBLE);
    }
  }

  public class LinkListViewHolder {

    @BindView(R.id.row_link_list_title)
    TextView title;

    @BindView(R.id.row_link_list_recyclerview)
    RecyclerView links;

    public LinkListViewHolder(View v) {
      ButterKnife.bind(this, v);
    }
  }
}
