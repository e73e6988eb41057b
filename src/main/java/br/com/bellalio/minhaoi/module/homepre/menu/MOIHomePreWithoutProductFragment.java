/*
 * Shows the pre-login home for a user without products: a title, subtitle and description above a
 * grid of app shortcuts. setupMainView fills the texts, builds the grid and feeds the drawer. A
 * tap on a grid cell replaces the main fragment with MOIHomePreMenuAppFragment for that app.
 * AppsAdapter draws each cell with the app name and an icon picked from the app's type flags.
 */
package br.com.bellalio.minhaoi.module.homepre.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.model.HomePreAppBean;
import br.com.bellalio.minhaoi.model.HomePreBean;

import butterknife.BindView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.List;

import retrofit2.Call;

public class MOIHomePreWithoutProductFragment extends MOIHomePreBaseProductFragment {

    @BindView(R.id.moi_home_pre_without_product_title_textview)
    TextView mTitleTextView;
    @BindView(R.id.moi_home_pre_without_product_subtitle_textview)
    TextView mSubtitleTextView;
    @BindView(R.id.moi_home_pre_without_product_descriptionl_textview)
    TextView mDescriptionTextView;
    @BindView(R.id.moi_home_pre_without_product_apps_gridview)
    GridView mAppsGridView;

    public static Fragment newInstance() {
        // The bundle is empty; the content comes from getHomePre.
        Bundle args = new Bundle();

        Fragment fragment = new MOIHomePreWithoutProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupMainView(HomePreBean homePreBean) {
        mTitleTextView.setText(homePreBean.title);
        mSubtitleTextView.setText(homePreBean.subtitle);
        mDescriptionTextView.setText(homePreBean.description);

        setupOptions(homePreBean.apps);
        mOnDrawerChangeStatusListener.onDrawerReady(homePreBean.userName, homePreBean.apps);

        showMainView();
    }

    /**
     * Método responsável por montar os botões de serviços disponíveis pro usuário antes da positivação
     *
     * @param apps List<HomePreAppBean>
     */
    public final void setupOptions(List<HomePreAppBean> apps) {
        // The adapter keeps the list it is given rather than a copy of it.
        mAppsGridView.setAdapter(new AppsAdapter(apps));
        // The listener indexes mHomePreBean.apps rather than the apps parameter, so the two must
        // be the same list for a tap to open the right app.
        InstrumentationCallbacks.setOnItemClickListenerCalled(mAppsGridView, (adapterView, view, position, id) ->
                mOnMainFragmentNeedChangeListener.replaceMainFragment(MOIHomePreMenuAppFragment.newInstance(mHomePreBean.apps.get(position)), false));
    }

    @Override
    public Call<HomePreBean> getHomePre() {
        return new MOILegacyRestFactory(getContext())
                .getServices()
                .getHomePreNoProducts();
    }

    @Override
    public int getLayout() {
        return R.layout.moi_fragment_home_pre_without_product;
    }

    /**
     * Adapter dos apps exibidos no grid antes da positivação
     */
    public class AppsAdapter extends BaseAdapter {

        public final List<HomePreAppBean> mApps;

        public AppsAdapter(List<HomePreAppBean> apps) {
            mApps = apps;
        }

        @Override
        public int getCount() {
            // The list must not be null, because the grid asks for the count as soon as the
            // adapter is set.
            return mApps.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is, so both the text and the icon are set on every
            // call to overwrite the old values.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.moi_comp_home_pre_app_button, parent, false);
            }

            final HomePreAppBean homePreAppBean = mApps.get(position);

            TextView textView = convertView.findViewById(R.id.moi_home_pre_app_button_title_textview);
            textView.setText(homePreAppBean.appName);

            final ImageView imageView = convertView.findViewById(R.id.moi_home_pre_app_button_imageview);
            Integer drawable = getImageToApp(homePreAppBean);
            if (drawable != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), drawable));
            } else {
                // INVISIBLE keeps the icon's space, so cells without an icon keep the same layout
                // as the others.
                imageView.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**
         * The flags are checked in a fixed order and the first match wins; a bean with both isPlay
         * and isRecharge gets the play icon. It returns null when no flag matches.
         */
        public final Integer getImageToApp(HomePreAppBean bean) {
            if (bean.isPlay()) {
                return R.drawable.moi_nav_oi_play;
            } else if (bean.isRecharge()) {
                return R.drawable.mop_ic_nav_recharge;
            } else if (bean.isTechnician()) {
                return R.drawable.moi_nav_technician;
            } else if (bean.isWifi()) {
                return R.drawable.moi_nav_oi_wifi;
            } else if (bean.isFaq()) {
                return R.drawable.moi_ic_prehome_nav_faq;
            }

            return null;
        }
    }
}
