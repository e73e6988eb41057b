/*
 * Binds the success fragment's eight view fields and four click targets from the inflated layout,
 * and undoes all of it in unbind. The scheduled-recharge row is looked up once and serves both as
 * a field and as a click target. The three banner rows all call the same handler, which tells them
 * apart by view id. Every click goes through a debouncing listener. unbind nulls the fields,
 * detaches each listener and may run only once.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeSuccessFragment_ViewBinding implements Unbinder {
    private RechargeSuccessFragment target;

    /**
     * The clicked views are kept here because unbind must detach their listeners; only the
     * scheduled-recharge row is also held by the fragment.
     */
    private View addScheduledRechargeView;
    private View closeImageView;
    private View banner1View;
    private View banner2View;
    private View banner3View;

    @UiThread
    public RechargeSuccessFragment_ViewBinding(final RechargeSuccessFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.linearlayout_add_scheduled_recharge, "field 'addScheduledRechargeLinearLayout' and method 'onClickCloseAddScheduledRecharge'");
        // castView checks the already found view against LinearLayout instead of looking it up
        // again, and fails with the field name in its message if the type differs.
        target.addScheduledRechargeLinearLayout = Utils.castView(view, R.id.linearlayout_add_scheduled_recharge, "field 'addScheduledRechargeLinearLayout'", LinearLayout.class);
        addScheduledRechargeView = view;
        // The debouncing listener drops taps that arrive before its posted reset, so a quick
        // double tap does not open the scheduling screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseAddScheduledRecharge(p0);
            }
        });
        target.rechargeValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_value, "field 'rechargeValueTextView'", TextView.class);
        target.msisdnTextView = Utils.findRequiredViewAsType(source, R.id.textview_msisdn, "field 'msisdnTextView'", TextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'messageTextView'", TextView.class);
        target.advertisingLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_advertising, "field 'advertisingLinearLayout'", LinearLayout.class);
        target.advertisingHeaderTextView = Utils.findRequiredViewAsType(source, R.id.textview_advertising_header, "field 'advertisingHeaderTextView'", TextView.class);
        target.fragmentRechargeSuccessHeaderLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_fragment_recharge_success_header, "field 'fragmentRechargeSuccessHeaderLinearLayout'", LinearLayout.class);
        target.advertisingContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_advertising_content, "field 'advertisingContentLinearLayout'", LinearLayout.class);
        // The close icon is bound only as a click target; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.imageview_close, "method 'onClickCloseImageView'");
        closeImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseImageView(p0);
            }
        });
        // The three banner listeners are identical and pass the tapped view on, so onClickCallMcms
        // picks the event label from that view's id.
        view = Utils.findRequiredView(source, R.id.linearlayout_banner_btn_1, "method 'onClickCallMcms'");
        banner1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCallMcms(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearlayout_banner_btn_2, "method 'onClickCallMcms'");
        banner2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCallMcms(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearlayout_banner_btn_3, "method 'onClickCallMcms'");
        banner3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCallMcms(p0);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        RechargeSuccessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes unbind one-shot: a repeated call throws here
        // before touching already-nulled fields.
        this.target = null;

        target.addScheduledRechargeLinearLayout = null;
        target.rechargeValueTextView = null;
        target.msisdnTextView = null;
        target.messageTextView = null;
        target.advertisingLinearLayout = null;
        target.advertisingHeaderTextView = null;
        target.fragmentRechargeSuccessHeaderLinearLayout = null;
        target.advertisingContentLinearLayout = null;

        // Each listener is detached before its reference is dropped, so the anonymous listeners
        // stop holding the fragment through the view hierarchy.
        addScheduledRechargeView.setOnClickListener(null);
        addScheduledRechargeView = null;
        closeImageView.setOnClickListener(null);
        closeImageView = null;
        banner1View.setOnClickListener(null);
        banner1View = null;
        banner2View.setOnClickListener(null);
        banner2View = null;
        banner3View.setOnClickListener(null);
        banner3View = null;
    }
}
