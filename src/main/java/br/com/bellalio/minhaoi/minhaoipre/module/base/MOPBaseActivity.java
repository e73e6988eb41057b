package br.com.bellalio.minhaoi.minhaoipre.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Base of the prepaid (MOP) screens: the optional toolbar (toolbar_include / toolbar), loading
 * view and error view (message and retry button) that MOPBaseActivity_ViewBinding binds.
 */
public class MOPBaseActivity extends AppCompatActivity {

    public Context mContext;
    public MaterialDialog mLoadingDialog;

    public View mViewToolbarInclude;
    public ConstraintLayout mLoadingView;
    public ConstraintLayout mErrorViewConstraintLayout;
    public ErrorView mErrorView;

    public static class ErrorView {
        public TextView mErrorTextView;
        public Button mErrorBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Binds the subclass's views and the shared ones. Call after setContentView.
     */
    public void handleButterknife() {
        ButterKnife.bind(this);

        if (mErrorViewConstraintLayout != null) {
            mErrorView = new ErrorView();
            mErrorView.mErrorTextView = mErrorViewConstraintLayout.findViewById(R.id.mop_error_message);
            mErrorView.mErrorBtn = mErrorViewConstraintLayout.findViewById(R.id.mop_error_btn);
        }
    }

    /**
     * Makes the layout's toolbar the action bar with the Up arrow; no-op without a toolbar.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setupToolbar(String title) {
        setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Called by the error view's retry button; screens with a retry override it.
     */
    public void errorRetryBtnPressed() {
        // nothing here
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
