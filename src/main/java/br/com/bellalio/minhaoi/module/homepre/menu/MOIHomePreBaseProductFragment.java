/*
 * Loads one HomePreBean over the network and switches among a loading panel, an error panel and a
 * main container that subclasses fill in. Each subclass supplies the layout, the Retrofit call and
 * the rendering through getLayout, getHomePre and setupMainView. A bean already held on the
 * fragment instance is rendered again without a new request. The host context must implement both
 * listener interfaces: the drawer listener is told when loading starts and gets an empty list on
 * failure, and the title listener is called on every start. The running call is kept so that
 * onDestroy can cancel it, and each callback ignores a cancelled call.
 */
package br.com.bellalio.minhaoi.module.homepre.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.model.HomePreBean;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.homepre.OnDrawerChangeStatusListener;
import br.com.bellalio.minhaoi.module.homepre.base.OnMainFragmentNeedChangeListener;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Package-private, so only fragments in this menu package can extend it.
 */
abstract class MOIHomePreBaseProductFragment extends MOIBaseFragment {

    @BindView(R.id.moi_home_pre_base_product_main_container)
    View mMainContainerView;

    /**
     * Filled by the success callback and kept across view recreation on the same instance, so
     * onCreateView can skip the request.
     */
    public HomePreBean mHomePreBean;
    /**
     * Holds only the most recent call, because retrieveHome overwrites it on each run, including
     * every retry.
     */
    public Call<HomePreBean> mPreHomeProducts;

    public OnDrawerChangeStatusListener mOnDrawerChangeStatusListener;
    public OnMainFragmentNeedChangeListener mOnMainFragmentNeedChangeListener;

    public MOIHomePreBaseProductFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayout must return a layout that contains moi_home_pre_base_product_main_container,
        // or the Butter Knife binding throws.
        View view = inflater.inflate(getLayout(), container, false);

        handleButterknife(view);

        // A cached bean goes straight to setupMainView. Without it, the request starts and the
        // views stay on the loading panel until a callback runs.
        if (mHomePreBean == null) {
            retrieveHome();
        } else {
            setupMainView(mHomePreBean);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Relies on onAttach having assigned the title listener.
        mOnMainFragmentNeedChangeListener.changeTitle(getString(R.string.moi_home_pre_title));
    }

    /**
     * final so that every subclass goes through the same loading, drawer and error steps.
     * Subclasses change only getHomePre.
     */
    public final void retrieveHome() {
        showLoadingView();
        mOnDrawerChangeStatusListener.onDrawerLoading();

        mPreHomeProducts = getHomePre();
        mPreHomeProducts.enqueue(new RestCallback<HomePreBean>() {

            @Override
            public void onSuccess(Call<HomePreBean> call, Response<HomePreBean> response) {
                // A call cancelled by cancelTasks in onDestroy must not touch the views of a
                // destroyed fragment.
                if (!call.isCanceled()) {
                    mHomePreBean = response.body();
                    setupMainView(mHomePreBean);
                }
            }

            @Override
            public void onError(Call<HomePreBean> call, Response<HomePreBean> response) {
                if (!call.isCanceled()) {
                    // The drawer gets an empty list, so it leaves its loading state even though no
                    // products arrived.
                    mOnDrawerChangeStatusListener.onDrawerReady(new ArrayList<>());

                    // A body of length 0 goes straight to the generic message. A body of unknown
                    // length reports -1 and is still parsed.
                    if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                        try {
                            // The body is read as JSON matching Message. A read or parse failure,
                            // or a null result from fromJson, ends in the catch below with the
                            // generic message.
                            Message messageObj = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                            String message = messageObj.getText();
                            showErrorView(message);
                        } catch (Exception e) {
                            Timber.e("showErrorMessageDialog.catch");
                            showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                        }
                    } else {
                        showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                    }
                }
            }

            @Override
            public void onFailure(Call<HomePreBean> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    mOnDrawerChangeStatusListener.onDrawerReady(new ArrayList<>());

                    // Only a socket timeout maps to the no-connection text. Any other throwable
                    // gets the generic text.
                    if (throwable instanceof SocketTimeoutException) {
                        showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
                    } else {
                        showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                    }
                }
            }
        });
    }

    /**
     * The layout resource inflated in onCreateView.
     */
    public abstract int getLayout();

    /**
     * Called with the cached bean from onCreateView, or with the response body on success.
     */
    public abstract void setupMainView(HomePreBean homePreBean);

    /**
     * Must return a new, unexecuted Call each time, because retrieveHome enqueues it on every load
     * and retry.
     */
    public abstract Call<HomePreBean> getHomePre();

    // =============================================================================================
    // LOADING / ERROR / MAIN VIEWS
    // =============================================================================================

    public void showMainView() {
        // The loading and error views are inherited from MOIBaseFragment. Each of the three show
        // methods makes exactly one of the three panels visible.
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mMainContainerView.setVisibility(View.VISIBLE);
    }

    public void showLoadingView() {
        mMainContainerView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void showErrorView(String message) {
        mMainContainerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        // The message replaces whatever text the error view showed before.
        mErrorView.mErrorTextView.setText(message);
    }

    @Override
    public void errorRetryBtnPressed() {
        // A retry repeats the whole load, including the loading panel and the drawer loading
        // notice.
        retrieveHome();
    }

    public final void cancelTasks() {
        // Cancels only the call stored last.
        MOIRetrofitUtils.executeCancel(mPreHomeProducts);
    }

    // =============================================================================================
    // BASE METHODS
    // =============================================================================================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the first cast fails, the second is skipped, the exception is only logged, and
            // both listeners keep their previous values.
            mOnDrawerChangeStatusListener = (OnDrawerChangeStatusListener) context;
            mOnMainFragmentNeedChangeListener = (OnMainFragmentNeedChangeListener) context;
        } catch (Exception e) {
            Timber.d("Activity need to implement OnDrawerChangeStatusListener and OnMainFragmentNeedChangeListener.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here makes any pending callback see isCanceled() and leave the views alone.
        cancelTasks();
    }
}
