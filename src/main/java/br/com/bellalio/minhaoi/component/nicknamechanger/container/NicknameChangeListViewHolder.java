/*
 * Holds the LinearLayout that NicknameChangeList fills with rows, bound from the inflated
 * container layout by ButterKnife.bind on the root view.
 */
package br.com.bellalio.minhaoi.component.nicknamechanger.container;

import android.view.View;
import android.widget.LinearLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class NicknameChangeListViewHolder {

    @BindView(R.id.moi_widget_nickname_change_list_container)
    LinearLayout mRootContainer;

    public NicknameChangeListViewHolder(View rootView) {
        ButterKnife.bind(this, rootView);
    }
}
