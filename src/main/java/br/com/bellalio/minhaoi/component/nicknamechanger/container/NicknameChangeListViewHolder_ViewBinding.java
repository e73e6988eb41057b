/*
 * Looks up the required LinearLayout with id moi_widget_nickname_change_list_container in the
 * source view and assigns it to the holder's mRootContainer. It throws if that view is absent or
 * of another type. unbind does nothing.
 */
package br.com.bellalio.minhaoi.component.nicknamechanger.container;

import android.view.View;
import android.widget.LinearLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NicknameChangeListViewHolder_ViewBinding implements Unbinder {

    public NicknameChangeListViewHolder target;

    public NicknameChangeListViewHolder_ViewBinding(NicknameChangeListViewHolder target, View source) {
        this.target = target;

        target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.moi_widget_nickname_change_list_container, "field 'mRootContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {

    }
}
