/*
 * Wires the nickname screen's views: after the base bindings it looks up the item list and content
 * root by ID, and it attaches a debouncing click listener to the save button that calls
 * saveBtnClicked.
 */
package br.com.bellalio.minhaoi.module.cingapura.nicknames;

import android.view.View;
import android.widget.RelativeLayout;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.nicknamechanger.container.NicknameChangeList;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOINickNameChangeActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
	public MOINickNameChangeActivity target;

	public View distributeBtnView;

	public MOINickNameChangeActivity_ViewBinding(MOINickNameChangeActivity target, View source) {
		// The base binding runs first, so the inherited views are set before this screen's own.
		super(target, source);

		this.target = target;

		View view;
		target.mNicknameChangeList =
				Utils.findRequiredViewAsType(source, R.id.moi_nickname_change_items_list, "field 'mNicknameChangeList'", NicknameChangeList.class);
		target.mLayoutRoot =
				Utils.findRequiredViewAsType(source, R.id.moi_nickname_change_root, "field 'mLayoutRoot'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.moi_dt_dist_btn_distribute, "method 'saveBtnClicked'");
		distributeBtnView = view;
		// DebouncingOnClickListener drops taps that arrive in quick succession, so one press
		// starts one save.
		InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.saveBtnClicked();
			}
		});
	}
}
