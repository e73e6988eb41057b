/*
 * Binds the bank slip screen's views to fields of MOPBankSlipViewActivity, wires its share button,
 * and undoes all of it on unbind. The constructor first lets MOPBaseActivity_ViewBinding bind the
 * inherited fields. It then looks up each view by resource id in a source view tree and keeps the
 * activity in target. unbind depends on that target: it nulls every field it set, detaches the
 * click listener and then calls the base unbind, so it works once per binding and a second call
 * throws. Clicks on the share button reach shareBtnClicked on the activity.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.bankslip;

import android.support.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPBankSlipViewActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind sets it to null, which is how unbind recognises a
     * repeated call.
     */
    private MOPBankSlipViewActivity target;

    /**
     * Keeps the share button found in the constructor so unbind can remove its click listener,
     * since the activity has no field for that button.
     */
    private View view2131363343;

    @UiThread
    public MOPBankSlipViewActivity_ViewBinding(MOPBankSlipViewActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOPBankSlipViewActivity_ViewBinding(final MOPBankSlipViewActivity target, View source) {
        // Runs first so the base class binds its own views before the fields of this screen are
        // filled.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup fails with an error naming the quoted field when the id is absent or the
        // view is not of the given class. A layout change that drops or retypes one of these views
        // therefore breaks here, at binding, rather than later on first use.
        target.mCloseToolbar = Utils.findRequiredViewAsType(source, R.id.close_toolbar, "field 'mCloseToolbar'", Toolbar.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_root_container, "field 'mRootLayout'", LinearLayout.class);
        target.mDueDateTextView = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_row_date, "field 'mDueDateTextView'", TextView.class);
        target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_row_value, "field 'mValueTextView'", TextView.class);
        target.mPhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_row_phone_number, "field 'mPhoneNumberTextView'", TextView.class);
        target.mBarcodeImage = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_barcode_img, "field 'mBarcodeImage'", ImageView.class);
        target.mImageProgressBar = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_progress_bar, "field 'mImageProgressBar'", ProgressBar.class);
        target.mBarcodeImagePrint = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_img, "field 'mBarcodeImagePrint'", ImageView.class);
        target.mBankSlipNumberTextView = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_code_value, "field 'mBankSlipNumberTextView'", TextView.class);
        target.mShareView = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_share_image, "field 'mShareView'", LinearLayout.class);
        target.mBankSlipShareNumberBarcode = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_barcode, "field 'mBankSlipShareNumberBarcode'", TextView.class);
        target.mBankSlipSharePhoneLabel = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_phone_label, "field 'mBankSlipSharePhoneLabel'", TextView.class);
        target.mBankSlipSharePhone = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_phone, "field 'mBankSlipSharePhone'", TextView.class);
        target.mBankSlipShareDueDate = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_due_date, "field 'mBankSlipShareDueDate'", TextView.class);
        target.mBankSlipShareValue = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_value, "field 'mBankSlipShareValue'", TextView.class);
        target.mShareTitle = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_title, "field 'mShareTitle'", TextView.class);
        target.mShareSubtitle = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_subtitle, "field 'mShareSubtitle'", TextView.class);
        target.mSubtitleDesc = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_subtitle_desc, "field 'mSubtitleDesc'", TextView.class);
        target.mBarcodeTitle = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_barcode_title, "field 'mBarcodeTitle'", TextView.class);
        target.mDueDateLabel = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_due_date_label, "field 'mDueDateLabel'", TextView.class);
        target.mValueLabel = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_value_label, "field 'mValueLabel'", TextView.class);
        target.mRecipient = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_recipient, "field 'mRecipient'", TextView.class);
        target.mPaymentTitle = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_payment_title, "field 'mPaymentTitle'", TextView.class);
        target.mPaymentDesc = Utils.findRequiredViewAsType(source, R.id.mop_bankslip_view_print_payment_desc, "field 'mPaymentDesc'", TextView.class);
        // The button is looked up only as a plain View because no field receives it; the quoted
        // text names the handler method for the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.mop_bankslip_view_share_btn, "method 'shareBtnClicked'");
        view2131363343 = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches
        // shareBtnClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MOPBankSlipViewActivity target = this.target;
        // Reading and clearing target before anything else makes a second unbind fail at once
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseToolbar = null;
        target.mRootLayout = null;
        target.mDueDateTextView = null;
        target.mValueTextView = null;
        target.mPhoneNumberTextView = null;
        target.mBarcodeImage = null;
        target.mImageProgressBar = null;
        target.mBarcodeImagePrint = null;
        target.mBankSlipNumberTextView = null;
        target.mShareView = null;
        target.mBankSlipShareNumberBarcode = null;
        target.mBankSlipSharePhoneLabel = null;
        target.mBankSlipSharePhone = null;
        target.mBankSlipShareDueDate = null;
        target.mBankSlipShareValue = null;
        target.mShareTitle = null;
        target.mShareSubtitle = null;
        target.mSubtitleDesc = null;
        target.mBarcodeTitle = null;
        target.mDueDateLabel = null;
        target.mValueLabel = null;
        target.mRecipient = null;
        target.mPaymentTitle = null;
        target.mPaymentDesc = null;

        // Removing the listener drops the button's reference to the anonymous class, which holds
        // the activity.
        view2131363343.setOnClickListener(null);
        view2131363343 = null;

        // Called last, after this class's own fields are cleared, so the base class then releases
        // the views it bound.
        super.unbind();
    }
}
