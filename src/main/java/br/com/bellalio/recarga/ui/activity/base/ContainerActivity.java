/*
 * Forms the base for single-container screens. Its onCreate inflates one fixed layout, binds the
 * container and title views, sets up the toolbar with the subclass's title string, and puts a
 * DynamicBox over the container in its loading state. It then calls onCreateContainer, which
 * subclasses use to fill the container and change the DynamicBox state. The home arrow maps to
 * back.
 */
package br.com.bellalio.recarga.ui.activity.base;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import mehdi.sakout.dynamicbox.DynamicBox;

public abstract class ContainerActivity extends BaseActivity {

    @BindView(R.id.linearlayout_container)
    LinearLayout containerLinearLayout;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitleTextView;

    private DynamicBox mDynamicBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be inflated before binding, and bound before the toolbar
        // title and DynamicBox use them. Only then can onCreateContainer rely on all three.
        super.onCreate(savedInstanceState);
        setContentView(br.com.bellalio.recarga.R.layout.activity_container);
        ButterKnife.bind(this);
        initializeToolbar(br.com.bellalio.recarga.R.id.toolbar, getToolbarTitle());
        initializeDynamicBox(containerLinearLayout);
        onCreateContainer();
    }

    public abstract void onCreateContainer();

    public abstract int getToolbarTitle();

    protected void initializeToolbar(int resId, int title) {
        super.initializeToolbar(resId);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is set only when an action bar exists, which requires the toolbar view to
            // be found.
            toolbarTitleTextView.setText(getString(title));
        }
    }

    private void initializeDynamicBox(LinearLayout container) {

        mDynamicBox = new DynamicBox(this, container);
        // The loading layout stays until the subclass hides it or shows another state.
        mDynamicBox.showLoadingLayout();
    }

    public LinearLayout getContainerLinearLayout() {
        return containerLinearLayout;
    }

    public DynamicBox getDynamicBox() {
        return mDynamicBox;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {

            case android.R.id.home:
                // Consumes the home arrow as a back press. Other items go to the framework.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
