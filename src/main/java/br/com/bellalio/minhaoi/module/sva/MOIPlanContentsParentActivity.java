/*
 * Shows three tabbed pages (plan contents, the list to hire, and payments) for the plan numbers,
 * main MSISDN and flag that a caller passes through startInstance. onCreate inflates the layout,
 * binds the views, copies the intent extras into the public fields, sets the toolbar and then
 * builds the pager, so every fragment receives the values read from the intent. When a page is
 * selected, the activity reports an analytics screen name chosen by tab position. After the tabs
 * are linked to the pager, their texts are set by index.
 */
package br.com.bellalio.minhaoi.module.sva;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.pager.MOPHomePagerAdapter;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.sva.contents.MOIPlanContentsFragment;
import br.com.bellalio.minhaoi.module.sva.hire.ListToHireFragment;
import br.com.bellalio.minhaoi.module.sva.payments.MOIPlanContentsPaymentsFragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.h6ah4i.android.tablayouthelper.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class MOIPlanContentsParentActivity extends MOIBaseActivity {

    /**
     * The three keys are shared by startInstance, which writes the extras, and loadExtras, which
     * reads them back; renaming one side alone loses that value.
     */
    private static final String EXTRA_PLAN_NUMBERS = "EXTRA_PLAN_NUMBERS";

    private static final String EXTRA_MAIN_MSISDN = "EXTRA_MAIN_MSISDN";

    private static final String EXTRA_FROM_MINHA_OI = "EXTRA_FROM_MINHA_OI";

    public String mMainMsisdn;

    public ArrayList<String> mPlanNumbers;

    public boolean mFromMinhaOi;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Builds the intent from the caller's context and starts the activity. The ArrayList goes in
     * as a Serializable extra, which is why loadExtras reads it with getSerializableExtra and a
     * cast.
     */
    public static void startInstance(Context context, String mainMsisdn, ArrayList<String> planNumbers, boolean fromMinhaOi) {
        Intent intent = new Intent(context, MOIPlanContentsParentActivity.class);
        intent.putExtra(EXTRA_PLAN_NUMBERS, planNumbers);
        intent.putExtra(EXTRA_MAIN_MSISDN, mainMsisdn);
        intent.putExtra(EXTRA_FROM_MINHA_OI, fromMinhaOi);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_plan_contents_parent);
        // Binding has to come after setContentView so the views exist, and loadExtras has to run
        // before setupViewPager, because the fragments are created from the fields it fills.
        handleButterknife();
        loadExtras();
        setupToolbar(getString(R.string.moi_plan_content_screen_title));
        setupViewPager();
    }

    /**
     * Each field is assigned only when its key is present, so a missing extra leaves the field at
     * null or false.
     */
    public final void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {

            if (getIntent().hasExtra(EXTRA_MAIN_MSISDN)) {
                mMainMsisdn = getIntent().getStringExtra(EXTRA_MAIN_MSISDN);
            }

            if (getIntent().hasExtra(EXTRA_PLAN_NUMBERS)) {
                mPlanNumbers = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PLAN_NUMBERS);
            }

            if (getIntent().hasExtra(EXTRA_FROM_MINHA_OI)) {
                mFromMinhaOi = getIntent().getBooleanExtra(EXTRA_FROM_MINHA_OI, false);
            }
        }
    }

    public void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();

        // The order of this list sets the tab positions: 0 is contents, 1 is hire and 2 is
        // payments. onPageSelected and the title code below both rely on that order.
        fragments.add(MOIPlanContentsFragment.newInstance(mMainMsisdn, mPlanNumbers, mFromMinhaOi));
        fragments.add(ListToHireFragment.newInstance(mMainMsisdn, mPlanNumbers, mFromMinhaOi));
        fragments.add(MOIPlanContentsPaymentsFragment.newInstance(mMainMsisdn, mPlanNumbers, mFromMinhaOi));

        final MOPHomePagerAdapter adapter = new MOPHomePagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 takes its screen name from the fragment itself, and only if the fragment
                // there is the expected type.
                if (0 == position) {
                    if (fragments.get(position) instanceof MOIPlanContentsFragment) {
                        MOIPlanContentsFragment fragment = (MOIPlanContentsFragment) fragments.get(position);
                        changeAnalyticsScreenName(fragment.getAnalyticsScreenName());
                    }
                } else if (1 == position) {
                    // The screen name depends on how many plan numbers there are: one number (or
                    // none) gives the alone name, while two or more, for example ["a","b"], give
                    // the combo name.
                    if (mPlanNumbers.size() <= 1) {
                        changeAnalyticsScreenName(getString(R.string.analytics_hire_sva_list_alone_screen_name));
                    } else {
                        changeAnalyticsScreenName(getString(R.string.analytics_hire_sva_list_combo_screen_name));
                    }
                } else if (2 == position) {
                    changeAnalyticsScreenName(getString(R.string.analytics_sva_payment_screen_name));
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

        tabLayout.setupWithViewPager(viewPager);

        new TabLayoutHelper(tabLayout, viewPager).setAutoAdjustTabModeEnabled(true);

        adapter.addPageTitle(getString(R.string.moi_plan_content_services_tab));
        adapter.addPageTitle(getString(R.string.moi_plan_content_hire_tab));
        adapter.addPageTitle(getString(R.string.moi_plan_content_statement_tab));

        // The tabs were created by setupWithViewPager before any titles were added to the adapter,
        // so each tab's text is set here directly, using the same index order as the fragment
        // list.
        tabLayout.getTabAt(0).setText(getString(R.string.moi_plan_content_services_tab));
        tabLayout.getTabAt(1).setText(getString(R.string.moi_plan_content_hire_tab));
        tabLayout.getTabAt(2).setText(getString(R.string.moi_plan_content_statement_tab));
    }
}
