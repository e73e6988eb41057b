/*
 * Connects MOPExchangeActivity's fields and click handlers to views in the activity's window. The
 * base binding runs first for the shared toolbar, loading and error views. After that every lookup
 * is required, so a layout missing one of these ids fails during construction, and the description
 * string names the field or method in the error. Buttons and tap areas get debouncing click
 * listeners that call the activity's handler methods. unbind undoes all of this and then delegates
 * to the base unbind.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.exchange;

import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;

public class MOPExchangeActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
    /**
     * A subclass-typed copy kept apart from the base class's private target, and each unbind
     * clears its own copy.
     */
    private MOPExchangeActivity target;

    private View mResetBtnView;
    private View mConfirmBtnView;
    private View mTermsLinkView;
    private View mValue1ContainerView;
    private View mValue2ContainerView;

    @UiThread
    public MOPExchangeActivity_ViewBinding(MOPExchangeActivity target) {
        // Using the decor view as root means setContentView must have run before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOPExchangeActivity_ViewBinding(final MOPExchangeActivity target, View source) {
        // The base's optional lookups run before the required ones below.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and it
        // names the field in the message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mContainerView = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_container, "field 'mContainerView'", ConstraintLayout.class);
        target.mExchangeSeekBar = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_seekbar, "field 'mExchangeSeekBar'", SeekBar.class);
        target.mValue1TextView = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_value1_textview, "field 'mValue1TextView'", TextView.class);
        target.mUnit1TextView = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_unit1_textview, "field 'mUnit1TextView'", TextView.class);
        target.mType1TextView = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_type1_textview, "field 'mType1TextView'", TextView.class);
        target.mExpiration1TextView = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_expiracy1_textview, "field 'mExpiration1TextView'", TextView.class);
        target.mValue2TextView = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_value2_textview, "field 'mValue2TextView'", TextView.class);
        target.mUnit2TextView = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_unit2_textview, "field 'mUnit2TextView'", TextView.class);
        target.mType2TextView = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_type2_textview, "field 'mType2TextView'", TextView.class);
        target.mExpiration2TextView = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_expiracy2_textview, "field 'mExpiration2TextView'", TextView.class);

        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        View view = Utils.findRequiredView(
                source, R.id.mop_exchange_reset_btn, "field 'mResetBtn' and method 'resetBtnClicked'");
        target.mResetBtn = Utils.castView(view, R.id.mop_exchange_reset_btn, "field 'mResetBtn'", Button.class);
        // The view is kept here so that unbind can remove the listener after the activity's field
        // has been nulled.
        mResetBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetBtnClicked();
            }
        });

        view = Utils.findRequiredView(
                source, R.id.mop_exchange_confirm_btn, "field 'mConfirmBtn' and method 'exchangeBtnClicked'");
        target.mConfirmBtn = Utils.castView(view, R.id.mop_exchange_confirm_btn, "field 'mConfirmBtn'", Button.class);
        mConfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exchangeBtnClicked();
            }
        });

        target.mLastUpdateTextView = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_last_update, "field 'mLastUpdateTextView'", RelativeTimeTextView.class);
        target.mMinimumValueReachedTextView = Utils.findRequiredViewAsType(
                source, R.id.mop_exchange_minimum_textview, "field 'mMinimumValueReachedTextView'", TextView.class);
        target.mRate1 = Utils.findRequiredViewAsType(source, R.id.mop_exchange_rate1_textview, "field 'mRate1'", TextView.class);
        target.mRate2 = Utils.findRequiredViewAsType(source, R.id.mop_exchange_rate2_textview, "field 'mRate2'", TextView.class);

        // The terms link and the two value containers have click handlers but no field, so only
        // the listener reference is kept.
        view = Utils.findRequiredView(source, R.id.mop_exchange_terms_link, "method 'termsLinkClicked'");
        mTermsLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.termsLinkClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.mop_exchange_value1_container, "method 'value1Clicked'");
        mValue1ContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.value1Clicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.mop_exchange_value2_container, "method 'value2Clicked'");
        mValue2ContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.value2Clicked();
            }
        });
    }

    @Override
    public void unbind() {
        MOPExchangeActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the bound views.
        target.mSwipeRefreshLayout = null;
        target.mContainerView = null;
        target.mExchangeSeekBar = null;
        target.mValue1TextView = null;
        target.mUnit1TextView = null;
        target.mType1TextView = null;
        target.mExpiration1TextView = null;
        target.mValue2TextView = null;
        target.mUnit2TextView = null;
        target.mType2TextView = null;
        target.mExpiration2TextView = null;
        target.mResetBtn = null;
        target.mConfirmBtn = null;
        target.mLastUpdateTextView = null;
        target.mMinimumValueReachedTextView = null;
        target.mRate1 = null;
        target.mRate2 = null;

        // These references are non-null after construction because every lookup was required,
        // unlike the base's optional error button.
        mResetBtnView.setOnClickListener(null);
        mResetBtnView = null;
        mConfirmBtnView.setOnClickListener(null);
        mConfirmBtnView = null;
        mTermsLinkView.setOnClickListener(null);
        mTermsLinkView = null;
        mValue1ContainerView.setOnClickListener(null);
        mValue1ContainerView = null;
        mValue2ContainerView.setOnClickListener(null);
        mValue2ContainerView = null;

        // The base unbind runs last, as its CallSuper annotation requires of overrides, and clears
        // the shared fields and the retry listener.
        super.unbind();
    }
}
