/*
 * Builds a chain step that fetches the home aggregation for a number read from Hawk and delivers
 * the result to the given RestCallback. setHeaderEnrichment only creates the step. The request is
 * enqueued when execute runs, and it uses mContext, which must already be set.
 */
package br.com.bellalio.recarga.util;

import android.content.Context;

import br.com.bellalio.recarga.model.aggregation.HomeAggregation;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;

import com.orhanobut.hawk.Hawk;

import retrofit.Call;

public class AuthenticatorManager {

    private String mMsisdn;
    private Context mContext;
    private AuthenticationChain headerEnrichment;

    private void setHeaderEnrichment(final RestCallback<HomeAggregation> callback) {
        headerEnrichment = new AuthenticationChain() {
            private Call<HomeAggregation> mHeaderEnrichmentCall;

            @Override
            public void execute() {
                // The number is read from Hawk under MOP_MSISDN at execute time, not taken from
                // mMsisdn.
                String msisdn = Hawk.get("MOP_MSISDN");
                mHeaderEnrichmentCall = new RestFactory(mContext).getHomeRest().getHome(msisdn);
                mHeaderEnrichmentCall.enqueue(callback);
            }

            @Override
            public void callNext() {

            }
        };
    }

    private void requestHeaderEnrichment() {
    }

    public void doRequest(Context context, String msisdn) {
    }

    private interface AuthenticationChain {
        void execute();

        void callNext();
    }
}
