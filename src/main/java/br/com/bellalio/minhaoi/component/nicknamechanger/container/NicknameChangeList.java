/*
 * Shows an editable list of nickname items inside a LinearLayout container, one
 * NicknameChangeListItem row per entry, and writes each edit straight back into its item.
 * onCreateView only inflates and binds, so rows appear once setItems or addItem calls
 * updateLayout. updateLayout clears the container and rebuilds every row from mItems. Because
 * edits change the shared item objects, getItems returns the same list carrying the latest
 * nicknames.
 */
package br.com.bellalio.minhaoi.component.nicknamechanger.container;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.component.nicknamechanger.item.NicknameChangeItem;
import br.com.bellalio.minhaoi.component.nicknamechanger.item.NicknameChangeListItem;

import java.util.ArrayList;

public class NicknameChangeList extends CustomFrameLayout {

    public NicknameChangeListViewHolder holder;

    public ArrayList<NicknameChangeItem> mItems;

    public Context mContext;

    public NicknameChangeList(Context context) {
        super(context);
        onCreateView(context);
    }

    public NicknameChangeList(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public NicknameChangeList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View rootView = setContentView(context, R.layout.moi_widget_nickname_change_list_container);
        holder = new NicknameChangeListViewHolder(rootView);
    }

    /**
     * Old rows and their watchers are discarded on every call, and a null mItems leaves the
     * container empty.
     */
    public final void updateLayout() {
        holder.mRootContainer.removeAllViews();
        if (mItems != null) {
            // The item is final so the anonymous watcher can capture it, tying each row to exactly
            // one item.
            for (final NicknameChangeItem item : mItems) {
                NicknameChangeListItem listItem = new NicknameChangeListItem(mContext);
                listItem.setItem(item);
                listItem.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each change overwrites the nickname with the field's full current text,
                        // for example "Ana" after typing the third letter.
                        item.setNickname(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) { }

                });
                holder.mRootContainer.addView(listItem);
            }
        }
    }

    public ArrayList<NicknameChangeItem> getItems() {
        return mItems;
    }

    /**
     * Keeps the caller's list reference rather than a copy and rebuilds the rows; passing null
     * clears them.
     */
    public void setItems(ArrayList<NicknameChangeItem> items) {
        mItems = items;
        updateLayout();
    }

    /**
     * Creates the list on first use, then rebuilds all rows, not just the new one.
     */
    public void addItem(NicknameChangeItem item) {
        if (mItems == null) mItems = new ArrayList<>();
        mItems.add(item);
        updateLayout();
    }

}
