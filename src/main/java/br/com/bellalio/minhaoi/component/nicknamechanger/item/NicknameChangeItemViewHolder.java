/*
 * Holds the circle image, text input layout and edit text of one nickname-change row; the
 * constructor binds them from the row view that NicknameChangeListItem inflates.
 */
package br.com.bellalio.minhaoi.component.nicknamechanger.item;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import br.com.bellalio.minhaoi.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

class NicknameChangeItemViewHolder {

    @BindView(R.id.moi_nickname_change_list_item_circle) public ImageView circleImage;
    @BindView(R.id.moi_nickname_change_list_item_til) public TextInputLayout nicknameTil;
    @BindView(R.id.moi_nickname_change_list_item_edittext) public EditText nicknameEditText;

    public NicknameChangeItemViewHolder( View view ) {
        ButterKnife.bind( this, view );
    }

}
