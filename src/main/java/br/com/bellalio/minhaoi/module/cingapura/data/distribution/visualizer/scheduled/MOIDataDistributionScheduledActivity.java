/*
 * Shows a scheduled data distribution that the launching Intent carries as a Serializable extra.
 * onCreate inflates the layout, binds views, reads the extra into mDataDistribution, then builds
 * the division bar, the colored seek bar items and the list from the distribution's future
 * franchise list. Each franchise gets a color from a resource array, cycled by its position, and
 * the same color goes to its bar segment and its seek bar item. The analytics screen name is read
 * once in onCreate and reported on every resume.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer.scheduled;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.coloredseekbarlist.item.ColoredSeekBarItem;
import br.com.bellalio.minhaoi.component.datadivisionbar.DataDivisionBar;
import br.com.bellalio.minhaoi.model.MOIDataDistribution;
import br.com.bellalio.minhaoi.model.MOIDataDistributionFranchise;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer.MOIDataDistributionAdapter;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import butterknife.BindView;

import java.util.ArrayList;

/**
 * Data Distribution - Activity for visualizing confirmed (future) distributions
 */
public class MOIDataDistributionScheduledActivity extends MOIBaseActivity {

    /**
     * Key under which startInstance stores the distribution and loadExtras reads it back.
     */
    private static final String DATA_DISTRIBUTION_EXTRA = "DATA_DISTRIBUTION_EXTRA";
    public String screenName;
    public MOIDataDistribution mDataDistribution;

    // Components
    @BindView(R.id.moi_data_distribution_scheduled_activity_data_recycler) RecyclerView mDataRecycler;
    @BindView(R.id.moi_data_distribution_scheduled_activity_txt_total_franchise) TextView mTxtTotalFranchise;
    public DataDivisionBar mDataDivisionBar;

    // Data
    public ArrayList<ColoredSeekBarItem> mColoredSeekBarItems = new ArrayList<>();

    // ------------------------------------------------------ //
    // -- ANDROID METHODS --------------------------------- //
    // ------------------------------------------------------ //

    public static void startInstance(Context context, MOIDataDistribution dataDistribution) {
        // The distribution travels as a Serializable extra, so it reaches this activity as a
        // deserialized object rather than the caller's instance.
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_DISTRIBUTION_EXTRA, dataDistribution);
        Intent intent = new Intent(context, MOIDataDistributionScheduledActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before views are bound and before findViewById looks up the
        // division bar.
        setContentView(R.layout.moi_activity_data_distribution_scheduled);
        handleButterknife();

        // Binding comes first because the loads write to mTxtTotalFranchise and mDataRecycler, and
        // extras come before loadDataDistribution because it reads mDataDistribution.
        loadExtras();
        loadDataDistribution();

        // onResume runs after onCreate, so screenName is set before the first screen view is
        // reported.
        screenName = this.getResources().getString(R.string.cingapura_analytics_rows_screen_name_scheduled_distribution);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsWrapper.screenView(mContext, screenName);
    }

    // ------------------------------------------------------ //
    // -- AUXILIARY METHODS ------------------------------- //
    // ------------------------------------------------------ //

    public final void loadExtras() {
        Intent intent = getIntent();

        if (intent != null && intent.getExtras() != null) {
            // The class comparison is exact, so an instance of a subclass of MOIDataDistribution
            // is rejected and mDataDistribution stays null.
            if (intent.hasExtra(DATA_DISTRIBUTION_EXTRA) &&
                    intent.getSerializableExtra(DATA_DISTRIBUTION_EXTRA).getClass() == MOIDataDistribution.class) {
                mDataDistribution = (MOIDataDistribution) intent.getSerializableExtra(DATA_DISTRIBUTION_EXTRA);
            }
        }
    }

    public final void loadDataDistribution() {
        // With no distribution nothing is loaded and the screen stays as inflated; the toolbar is
        // set up only when an alert exists.
        if (mDataDistribution != null) {
            if(mDataDistribution.getDistAlert()!=null)
                setupToolbar(mDataDistribution.getDistAlert().getNextTitle());
            loadDataDivisionBarAndSeekBarItems();
            loadDataRecyclerView();
        }
    }

    public final void loadDataDivisionBarAndSeekBarItems() {
        if (mDataDistribution.getFutureFranchiseList() != null) {
            // The division bar has no @BindView field, so it is looked up here.
            mDataDivisionBar = (DataDivisionBar) findViewById(R.id.moi_data_distribution_scheduled_activity_data_division_bar);
            float maxValue = mDataDistribution.getMax();
            String maxValueString = mDataDistribution.getMaxUnit();
            mDataDivisionBar.setMax(maxValue);
            // Math.round turns the float max into an int before formatting, so 2.6 shows as 3 next
            // to its unit.
            mTxtTotalFranchise.setText(String.format(getString(R.string.moi_data_distribution_total_franchise), Math.round(maxValue), maxValueString));

            String[] colors = getResources().getStringArray(R.array.moi_theme_cingapura_data_division_colors);

            for (MOIDataDistributionFranchise f : mDataDistribution.getFutureFranchiseList()) {
                // indexOf returns the first position whose element equals f, so entries that are
                // equal under equals share a color.
                int index = mDataDistribution.getFutureFranchiseList().indexOf(f);
                // The modulo cycles through the palette: with 4 colors, the sixth entry (index 5)
                // gives 5 % 4 = 1 and takes the second color.
                int value = index % colors.length;
                String colorHex = colors[value];
                int color = Color.parseColor(colorHex);

                mColoredSeekBarItems.add(new ColoredSeekBarItem(f.getMsisdn(), f.getAmount(), f.getAmountUnit(), color));
                // Both the seek bar item and the bar segment use the same color, so each row
                // matches its segment.
                mDataDivisionBar.addItem(f.getAmount(), color);
            }
        }
    }

    public final void loadDataRecyclerView() {
        // A null future list leaves the recycler without an adapter or layout manager.
        if (mDataDistribution.getFutureFranchiseList() != null) {
            final MOIDataDistributionAdapter adapter = new MOIDataDistributionAdapter(mContext, mDataDistribution.getFutureFranchiseList());
            mDataRecycler.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mDataRecycler.setLayoutManager(layoutManager);
            mDataRecycler.setHasFixedSize(true);
        }
    }
}
