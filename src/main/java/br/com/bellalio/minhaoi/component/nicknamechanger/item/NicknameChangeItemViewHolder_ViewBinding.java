/*
 * Finds each of the holder's three views in the source view by id and assigns it to the matching
 * field, failing if a view is missing or of another type; the holder's ButterKnife.bind call
 * creates it, and unbind clears the fields again.
 */
package br.com.bellalio.minhaoi.component.nicknamechanger.item;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class NicknameChangeItemViewHolder_ViewBinding implements Unbinder {
  public NicknameChangeItemViewHolder target;

  public NicknameChangeItemViewHolder_ViewBinding(NicknameChangeItemViewHolder target,
      View source) {
    this.target = target;

    target.circleImage = Utils.findRequiredViewAsType(source, R.id.moi_nickname_change_list_item_circle, "field 'circleImage'", ImageView.class);
    target.nicknameTil = Utils.findRequiredViewAsType(source, R.id.moi_nickname_change_list_item_til, "field 'nicknameTil'", TextInputLayout.class);
    target.nicknameEditText = Utils.findRequiredViewAsType(source, R.id.moi_nickname_change_list_item_edittext, "field 'nicknameEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    NicknameChangeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw, and nulling
    // them drops the holder's references to the row's views.
    this.target = null;

    target.circleImage = null;
    target.nicknameTil = null;
    target.nicknameEditText = null;
  }
}
