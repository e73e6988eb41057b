/*
 * A screen in the register flow that receives a type string and a serializable register object,
 * stores them, and hands both to the form activity when its continue button is pressed. The two
 * static starters pack the same two extras and differ only in the task flag. onCreate inflates the
 * layout, binds views, sets the toolbar title and only then reads the extras into the public
 * fields that the click handler forwards. Pressing back runs the logout helper instead of
 * returning to the previous screen.
 */
package br.com.bellalio.minhaoi.module.ura.register.warn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIUraRegister;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.ura.register.form.MOIUraRegisterFormActivity;
import br.com.bellalio.minhaoi.util.LogoutUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class MOIUraRegisterWarnActivity extends MOIBaseActivity {

	public String mUraType;
	public MOIUraRegister mUraRegister;

	public static void newInstance(Context context, String uraType, MOIUraRegister moiUraRegister) {
		Intent intent = new Intent(context, MOIUraRegisterWarnActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("ARGUMENT_URA_TYPE", uraType);
		bundle.putSerializable("EXTRA_URA_REGISTER", moiUraRegister);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Same extras as newInstance, but FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an
	 * existing instance of this screen in the task and delivers the intent to it.
	 */
	public static void newInstanceClearTop(Context context, String uraType, MOIUraRegister moiUraRegister) {
		Intent intent = new Intent(context, MOIUraRegisterWarnActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("ARGUMENT_URA_TYPE", uraType);
		bundle.putSerializable("EXTRA_URA_REGISTER", moiUraRegister);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moi_activity_ura_register_warning);
		ButterKnife.bind(this);
		handleButterknife();

		setupToolbar(getString(R.string.moi_ura_register_warn_title));

		loadExtras();
	}

	public final void loadExtras() {
		// Without extras both fields stay null, and the continue button then forwards nulls to the
		// form screen.
		if (getIntent() == null || getIntent().getExtras() == null)
			return;

		this.mUraType = getIntent().getStringExtra("ARGUMENT_URA_TYPE");
		this.mUraRegister = (MOIUraRegister) getIntent().getSerializableExtra("EXTRA_URA_REGISTER");
	}

	@OnClick(R.id.mop_ura_register_warn_continue_btn)
	public void onContinueBtnClicked() {
		MOIUraRegisterFormActivity.startInstance(this.mContext, this.mUraType, this.mUraRegister);
	}

	/**
	 * super.onBackPressed is never called, so back does not simply close this screen.
	 */
	@Override
	public void onBackPressed() {
		LogoutUtils.doMOILogout(this);
	}
}
