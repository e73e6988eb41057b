/*
 * Minimal MVP screen wiring. A static starter launches the activity, and onCreate sets the layout,
 * binds views, sets up the toolbar and creates the presenter. onDestroy cancels the presenter's
 * calls and then detaches the view.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.base.example;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;

public class MOPExampleActivity extends MOPBaseActivity implements MOPExampleContract.View {

    MOPExamplePresenter presenter;

    public static void startInstance(Context context) {
        Intent i = new Intent(context, MOPExampleActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before view binding, because binding looks its views up in this
        // content.
        setContentView(R.layout.mop_activity_sms_code);
        handleButterknife();
        setupToolbar();
        setupPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelCalls();
        presenter.unbindView();
    }

    /**
     * Configure presenter and link up to view if needed
     */
    private void setupPresenter() {
        // The view is passed to both the constructor and bindView, and either one stores it in the
        // presenter.
        presenter = new MOPExamplePresenter(this);
        presenter.bindView(this);
    }

}
