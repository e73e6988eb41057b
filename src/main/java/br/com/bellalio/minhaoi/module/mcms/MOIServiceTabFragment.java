/*
 * Shows a list of purchasable products and, when a row is tapped and READ_PHONE_STATE is granted,
 * opens HomeActivity for the chosen product's first terminal. onCreateView inflates the layout and
 * nests the list component inside the FrameLayout container. When the target argument equals
 * AppHttpFacade.LOAD_HOME_SERVICE, it starts loadServicesData with LoadDataStatusListener while a
 * loading layout replaces the list. That listener parses the JSON into ServiceTabBean and then
 * either fills the adapter or swaps in a reload view whose button repeats the same request. A row
 * tap goes through startMcms and LoadServiceHomeStatusListener, which saves a prefixed token in
 * preferences and passes it, with the parsed ServiceVO, to HomeActivity.
 */
package br.com.bellalio.minhaoi.module.mcms;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.adapter.ServiceTabAdapter;
import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;
import br.com.bellalio.minhaoi.http.AppHttpFacade;
import br.com.bellalio.minhaoi.model.ProductsBean;
import br.com.bellalio.minhaoi.model.ServiceTabBean;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.util.ServerURLsUtil;

import com.google.gson.Gson;
import com.bellalio.mcms.home.HomeActivity;
import com.bellalio.mcms.vo.ServiceVO;

import java.util.Arrays;
import java.util.List;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

public class MOIServiceTabFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the int target and loadArguments reads it back.
     */
    private static final String EXTRA_TARGET = "target";

    Activity mActivity;
    View errorView;
    FrameLayout mainContainer;
    View msisdnServiceList;
    ListView terminalList;

    /**
     * Created in onCreateView and shared by LoadDataStatusListener, which fills it, and the row
     * click handler, which reads the tapped item from it.
     */
    ServiceTabAdapter adapter;
    TextView serviceDescription;
    /**
     * Blocking dialog created by startMcms and dismissed by either callback of
     * LoadServiceHomeStatusListener; startMcms always creates it before that listener's request is
     * sent.
     */
    private ProgressDialog progress;


    private View mView;

    /**
     * Kept as a field so the reload button in showErrorView can reuse the same listener for a
     * repeated request.
     */
    LoadDataStatusListener mLoadDataStatusListener;

    /**
     * Stays zero when no argument was given, and onCreateView only loads data for a non-zero
     * target.
     */
    private int mTarget;
    private String mTargetUrl;

    /**
     * @return new instance of MOIServiceTabFragment
     */
    public static MOIServiceTabFragment newInstance(int target) {
        // The target travels in the arguments Bundle, so it survives the framework re-creating the
        // fragment; loadArguments reads it again in onCreateView.
        MOIServiceTabFragment serviceTabFragment = new MOIServiceTabFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TARGET, target);
        serviceTabFragment.setArguments(args);
        return serviceTabFragment;
    }

    /**
     * Leaves mTarget at its current value, which is zero for a new instance, when there are no
     * arguments or the key is missing.
     */
    private void loadArguments() {
        if (getArguments() != null && getArguments().containsKey(EXTRA_TARGET)) {
            mTarget = getArguments().getInt(EXTRA_TARGET);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Cached activity used as the Context for the adapter, facades, dialogs and preferences
        // throughout the fragment.
        mActivity = getActivity();

        loadArguments();
        if(mActivity instanceof MOIHomeActivity){
            ((MOIHomeActivity)mActivity).setTitle("Comprar pacotes");
        }
        // The list component is inflated separately and added to frag_main_view, so showErrorView
        // can later add the reload view to the same FrameLayout and toggle visibility between the
        // two.
        mView = inflater.inflate(R.layout.fragment_service_tab, container, false);
        msisdnServiceList = inflater.inflate(R.layout.comp_msisdn_service_list, container, false);
        mainContainer = (FrameLayout) mView.findViewById(R.id.frag_main_view);
        mainContainer.addView(msisdnServiceList);
        terminalList = (ListView) mView.findViewById(R.id.terminal_list);
        adapter = new ServiceTabAdapter(mActivity);
        // Inflated once with no parent; showErrorView and hideErrorView attach and detach this
        // same instance and compare its parent to mainContainer to decide what to do.
        errorView = getActivity().getLayoutInflater().inflate(R.layout.comp_alert_reload, null);

        serviceDescription = (TextView) mView.findViewById(R.id.service_description);
        // A request is sent only for LOAD_HOME_SERVICE; any other non-zero target creates the
        // listener but loads nothing, so the list stays empty.
        if (mTarget != 0) {
            mTarget = getArguments().getInt(EXTRA_TARGET);
            mLoadDataStatusListener = new LoadDataStatusListener(mActivity, true);
            if (mTarget == AppHttpFacade.LOAD_HOME_SERVICE) {
                AppHttpFacade facade = new AppHttpFacade(mLoadDataStatusListener, mActivity);
                // The request is started before showProgress, and either callback of
                // LoadDataStatusListener hides the loading layout again.
                facade.loadServicesData();
                mTargetUrl = ServerURLsUtil.getServiceURL(mActivity);
            showProgress();
            }
        }

        // Each row tap first asks for READ_PHONE_STATE through PermissionValidator, and startMcms
        // runs only from the granted callback.
        terminalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                PermissionValidator.with(MOIServiceTabFragment.this.getContext())
                        //Texts
                        .setTitle(R.string.permission_read_phone_state_title)
                        .setMessage(R.string.permission_read_phone_state_message)
                        .setDeniedMessage(R.string.permission_read_phone_state_denied_message)

                        //Permission
                        .setPermission(Manifest.permission.READ_PHONE_STATE)

                        //Listener
                        .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The position is captured as final from the click, so the adapter
                                // item is looked up when the grant arrives rather than at tap
                                // time.
                                ProductsBean products = adapter.getItem(position);
                                startMcms(products);
                            }
                        })
                        .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())

                        .validate();
            }
        });

        return mView;
    }


    /**
     * Shows a non-cancellable dialog and requests the link of the product's first terminal; the
     * same link is also handed to LoadServiceHomeStatusListener as its msisdn argument.
     */
    private void startMcms(ProductsBean products) {
        progress = new ProgressDialog(mActivity);
        progress.setTitle("Aguarde");
        progress.setMessage("Carregando...");
        progress.setCancelable(false);
        progress.setIndeterminate(true);
        progress.show();
        AppHttpFacade facade = new AppHttpFacade(new LoadServiceHomeStatusListener(mActivity, true, products.getTerminals()[0].getLink()), mActivity);
        facade.navigateToService(products.getTerminals()[0].getLink());
    }


    /**
     * Recursively sets the enabled flag on every descendant of viewGroup, depth first; viewGroup
     * itself keeps its own state.
     */
    private void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                enableDisableViewGroup((ViewGroup) view, enabled);
            }
        }
    }

    /**
     * Handles the product-list response: both callbacks hide the loading layout first, then either
     * fill the list or show the reload view.
     */
    private class LoadDataStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {


        public LoadDataStatusListener(Activity activity, boolean isSelectedFragment) {
            super(activity, isSelectedFragment);
        }

        @Override
        public void onSuccess(Object data) {
            hideProgress();

            // The payload is read as raw JSON text from HttpData.data and mapped onto
            // ServiceTabBean with Gson.
            HttpData httpData = (HttpData) data;
            String json = httpData.data;
            Log.d("json que recebi", httpData.data);
            Gson gson = new Gson();
            ServiceTabBean products = gson.fromJson(json, ServiceTabBean.class);

            List<ProductsBean> productsArray = Arrays.asList(products.getProducts());

            // An empty products array is handled like an error: a response with zero products ends
            // in showErrorView instead of showing an empty list.
            if (productsArray.size() > 0) {
                adapter.setData(Arrays.asList(products.getProducts()));
                // The adapter is attached only after data arrives, so the ListView has no adapter
                // until the first successful load.
                terminalList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                hideErrorView();
            } else {
                showErrorView();
            }


        }

        @Override
        public void onGenericError(Object data) {
            hideProgress();
            HttpData response = (HttpData) data;
            showErrorView();

        }

        /**
         * The task passed in is ignored, so this listener keeps no reference to the running
         * request.
         */
        @Override
        public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {

        }
    }

    /**
     * Handles the navigation request for a tapped product; msisdn holds the terminal link passed
     * from startMcms and is not read by the callbacks here.
     */
    private class LoadServiceHomeStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

        String msisdn;


        public LoadServiceHomeStatusListener(Activity activity, boolean isSelectedFragment, String msisdn) {
            super(activity, isSelectedFragment);
            this.msisdn = msisdn;
        }

        @Override
        public void onSuccess(Object data) {
            // Dismisses the dialog created in startMcms before moving on to HomeActivity.
            progress.dismiss();
            Intent intent = new Intent(mActivity, HomeActivity.class);
            intent.putExtra("access-type", HomeActivity.acessType.POST_LOGIN_ACCESS);

            HttpData httpData = (HttpData) data;
            String json = httpData.data;
            Gson gson = new Gson();
            ServiceVO service = gson.fromJson(json, ServiceVO.class);
            // The token comes from the X-MIP-USER-TOKEN response header and is reformatted by
            // createToken before it is stored or sent.
            String token = httpData.headers.get("X-MIP-USER-TOKEN");
            token = createToken(token);

            // The same prefixed token is saved under X-MIP-Authorization in preferences and also
            // passed as the MCMS-USER-TOKEN extra.
            PreferencesUtils.savePreference(mActivity, "X-MIP-Authorization", token);

            intent.putExtra("MCMS-USER-TOKEN", token);
            intent.putExtra("service", service);

            startActivityForResult(intent, 0);
        }

        @Override
        public void onGenericError(Object data) {
            // The generic message is kept unless the body is a JSON object with a texto field; a
            // body that is not JSON also keeps the generic message, after its stack trace is
            // printed.
            progress.dismiss();
            HttpData response = (HttpData) data;
            String message = "Ocorreu um erro, tente novamente mais tarde.";
            if (!TextUtils.isEmpty(response.data)) {

                try {
                    JSONObject erro = new JSONObject(response.data);
                    if(erro.has("texto")){
                        message = erro.getString("texto");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The alert only has an OK button that closes it, so to retry the user taps the row
            // again.
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

            alert.setMessage(message).setTitle("Erro").setNegativeButton("OK", null);

            AlertDialog dialog = alert.create();

            dialog.show();
        }

        /**
         * The task reference is ignored, as in LoadDataStatusListener.
         */
        @Override
        public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {

        }
    }

    /**
     * Hides the list and shows fragmentRows_linearLoading; if the layout lacks that view, nothing
     * changes and the list stays visible.
     */
    private void showProgress() {
        LinearLayout mLayoutLoading = (LinearLayout) mView.findViewById(R.id.fragmentRows_linearLoading);

        if (mLayoutLoading != null) {
            // ocultando lista
            msisdnServiceList.setVisibility(View.GONE);

            // exibindo progress
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses showProgress; the list becomes visible even when showErrorView is about to hide it
     * again in the same callback.
     */
    private void hideProgress() {
        LinearLayout mLayoutLoading = (LinearLayout) mView.findViewById(R.id.fragmentRows_linearLoading);

        if (mLayoutLoading != null) {
            // exibindo lista
            msisdnServiceList.setVisibility(View.VISIBLE);

            // ocultando progress
            mLayoutLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the reload view is currently a child of mainContainer, so repeated calls
     * are no-ops.
     */
    public void hideErrorView() {
        if (errorView.getParent() == mainContainer) {
            mainContainer.removeView(errorView);
            msisdnServiceList.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Attaches the reload view only once: the parent check prevents a second addView, which would
     * throw because the view already has a parent.
     */
    public void showErrorView() {

        if (errorView.getParent() != mainContainer) {
            Button buttonReload = (Button) errorView.findViewById(R.id.buttonReload);
            // The reload button repeats the initial load: it detaches the error view, sends
            // loadServicesData with the kept listener, then shows the loading layout.
            buttonReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorView();
                    AppHttpFacade facade = new AppHttpFacade(mLoadDataStatusListener, mActivity);
                    facade.loadServicesData();
                    mTargetUrl = ServerURLsUtil.getServiceURL(mActivity);
                    showProgress();
                }
            });
            mainContainer.addView(errorView);

            msisdnServiceList.setVisibility(View.GONE);
        }

    }

    /**
     * Trims the header value and prefixes it with TOKEN and a space; for example, " abc " becomes
     * "TOKEN abc".
     */
    private String createToken(String token) {
        return "TOKEN "+token.trim();
    }
}
