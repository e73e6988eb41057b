/*
 * Base fragment for screens hosted by a BaseActivity. It can turn on KeyboardUtil handling for a
 * root view, and it cancels any analytics Retrofit call left in analyticsHitCall when the fragment
 * is destroyed.
 */
package br.com.bellalio.recarga.ui.fragment.base;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.view.View;

import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.base.BaseActivity;
import br.com.bellalio.recarga.util.RetrofitUtils;

import com.mikepenz.materialize.util.KeyboardUtil;

import retrofit.Call;

public class BaseFragment extends Fragment {

    /**
     * Subclasses store their in-flight analytics request here so that onDestroy can hand it to
     * RetrofitUtils.executeCancel.
     */
    public Call<Void> analyticsHitCall;

    public BaseActivity getBaseActivity() {
        // The cast throws ClassCastException when the host activity is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so the result is null while the fragment is not attached.
        return getBaseActivity();
    }

    public void configKeyboardSize(View rootView) {
        KeyboardUtil keyboardUtil = new KeyboardUtil(getActivity(), rootView);
        keyboardUtil.enable();
    }

    public void sendScreenHit(String screenName) {

    }

    public void sendGtmSimulatedEvent(SimulatedGtmHit simulatedGtmHit) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RetrofitUtils.executeCancel(analyticsHitCall);
    }
}
