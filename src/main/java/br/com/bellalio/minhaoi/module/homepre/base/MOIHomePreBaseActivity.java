/*
 * Base for activities that host one main fragment in moi_home_pre_base_content. Subclasses supply
 * the layout and toolbar title, onCreate sets the content, binds views and sets up the toolbar in
 * that order, and fragments swap the content or title through replaceMainFragment and changeTitle.
 */
package br.com.bellalio.minhaoi.module.homepre.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;

public abstract class MOIHomePreBaseActivity extends MOIBaseActivity implements OnMainFragmentNeedChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the views used by the next two calls exist.
        setContentView(getLayout());
        handleButterknife();
        setupToolbar(getToolbarTitle());
    }

    protected abstract int getLayout();
    protected abstract String getToolbarTitle();

    public void showUpNavigation() {
        // Skipped when the base activity holds no toolbar container.
        if (mToolbarContainer != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Replace the current fragment being displayed in moi_home_pre_base_content
     * @param fragment
     * @param addToBackstack
     */
    @Override
    public void replaceMainFragment(Fragment fragment, boolean addToBackstack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.moi_home_pre_base_content, fragment);
        // With false, pressing back does not return to the replaced fragment.
        if(addToBackstack)
            fragmentTransaction.addToBackStack(null);
        // commit schedules the change rather than applying it immediately.
        fragmentTransaction.commit();
    }

    /**
     * Changes the activity title
     * @param title
     */
    public void changeTitle(String title) {
        setTitle(title);
    }
}
