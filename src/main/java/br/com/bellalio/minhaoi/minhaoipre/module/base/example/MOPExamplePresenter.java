/*
 * Template presenter for the example contract. It keeps the view given to the constructor or
 * bindView, drops it in unbindView, and cancelCalls passes the stored call to
 * MOIRetrofitUtils.executeCancel. The three handlers of the nested callback are empty.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.base.example;

import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MOPExamplePresenter implements MOPExampleContract.Presenter {

    /**
     * Null after unbindView until bindView is called again.
     */
    private MOPExampleContract.View view;

    //    References to rest calls
    private Call<Void> mSmsAuthCall; //Generic as Void

    public MOPExamplePresenter(MOPExampleContract.View view) {
        this.view = view;
    }

    @Override
    public void bindView(MOPExampleContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void cancelCalls() {
        MOIRetrofitUtils.executeCancel(mSmsAuthCall);
    }

    /**
     * Splits call results into a success response, an error response and a Throwable failure, and
     * leaves every handler body empty.
     */
    private class SmsAuthCallback extends RestCallback<Void> {
        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {

        }

        @Override
        public void onError(Call<Void> call, Response<Void> response) {

        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {

        }
    }

}
