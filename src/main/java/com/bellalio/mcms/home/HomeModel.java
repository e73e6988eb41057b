/*
 * Requests the package detail for a chosen target over HTTP and reports the outcome to listeners
 * keyed by ListenerTypes. navigateToTarget checks connectivity first and then hands HttpDelegate a
 * callback. On success the body is parsed into a ServiceVO, unless the token has expired. On error
 * the body is parsed as a MessageVO to choose between a backend message and the generic error. The
 * context is kept in mContext for use by those callbacks.
 */
package com.bellalio.mcms.home;

import android.content.Context;
import android.os.AsyncTask;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;

import com.google.gson.Gson;
import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.delegate.HttpDelegate;
import com.bellalio.mcms.vo.MessageVO;
import com.bellalio.mcms.vo.ServiceVO;

import org.apache.http.client.methods.HttpRequestBase;

public class HomeModel extends BaseAbstractModel {

    Context mContext;
    Gson gson = new Gson();

    public enum ListenerTypes {
        REQUEST_PRODUCTS_SUCESS, REQUEST_PRODUCTS_ERROR,
        NO_CONNECTION_ERROR, BACKEND_MESSAGE_ERROR
    }


    /**
     * Gson maps the JSON body straight onto ServiceVO, so the field names in the response must
     * match that class.
     */
    public ServiceVO parseJsonFile(String responseData) {

        ServiceVO mServiceVO = new ServiceVO();
        mServiceVO = gson.fromJson(responseData, ServiceVO.class);

        return mServiceVO;
    }

    /**
     * Fixed text shown for any failed product request, both by this model's error path and as the
     * presenter's fallback.
     */
    public String getErrorMessageForService() {
        return "Ocorreu um erro em sua requisição, por favor tente mais tarde.";
    }

    public void navigateToTarget(Context context, String targetName) {
/*

        Realiza uma requisição para retornar o conteudo da lista
        de produtos do cliente.

         */

        this.mContext = context;
        boolean isOnline = isOnline(context);
        if (isOnline) {
            new HttpDelegate(new SimpleHttpResponseStatusListener() {

                // The AsyncTask handed over by the HTTP layer is not kept.
                @Override
                public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> htdt) {



                }

                @Override
                public void onSuccess(Object obj) {
                    HttpData httpData = (HttpData) obj;
                        //Converte para um objeto ServiceVO

                            String jsonData = httpData.data;
                            // When checkExpiredToken reports an expired token, no listener fires
                            // from here.
                            if (!checkExpiredToken(httpData, mContext)) {
                                ServiceVO mServiceVO = parseJsonFile(jsonData);
                                fireListenerWithValue(ListenerTypes.REQUEST_PRODUCTS_SUCESS, mServiceVO);
                            }

                }

                @Override
                public void onGenericError(Object obj) {
                    HttpData httpData = (HttpData) obj;

                    try {
                        Gson gson = new Gson();

                        MessageVO mMessageVO = gson.fromJson(httpData.data, MessageVO.class);
                        // A codigo of 404 passes the raw HttpData on, so the presenter can show
                        // the server's own text. Any other code gives the generic error, unless
                        // the token has expired.
                        if (Integer.parseInt(mMessageVO.codigo) == 404) {
                            fireListenerWithValue(ListenerTypes.BACKEND_MESSAGE_ERROR, httpData);
                        } else {
                            if (!checkExpiredToken(httpData, mContext)) {
                                fireListener(ListenerTypes.REQUEST_PRODUCTS_ERROR);
                            }

                        }
                    } catch (Exception e) {
                        // A null body, a null or non-numeric codigo, or malformed JSON all end up
                        // here as the generic product error.
                        fireListener(ListenerTypes.REQUEST_PRODUCTS_ERROR);
                    }



                }

            }, context).getTargetPackageDetail(targetName);
        } else {
            // When offline, no request is made and only NO_CONNECTION_ERROR fires.
            fireListener(ListenerTypes.NO_CONNECTION_ERROR);
        }

    }
}
