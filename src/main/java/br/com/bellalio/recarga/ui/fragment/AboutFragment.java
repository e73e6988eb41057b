/*
 * Inflates the about layout and binds its views with ButterKnife. onClickRateMyApp opens the store
 * page for the current package, first through a market: link and, when no app handles that,
 * through the web address.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;

import butterknife.ButterKnife;

/**
 * About the recharge module: the app version and a row that opens the app's page in the store.
 */
public class AboutFragment extends BaseFragment {

    public static BaseFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onClickRateMyApp() {
        // The package name comes from the context, so the link points at whichever app this module
        // is built into.
        String packageName = getContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
