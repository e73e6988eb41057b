/*
 * Connects an MOPBenefitsFragment to the views of its inflated layout. The constructor looks up
 * each view by resource id under source, checks its type, and stores it in a field of the
 * fragment. For clickable views it also installs a listener that forwards the tap to a fragment
 * method. Each view that received a listener is kept in a field here so unbind can detach it
 * later. unbind clears every assigned fragment field and every listener, and it may run only once
 * per binding.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home.benefits;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;

public class MOPBenefitsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, and unbind checks it to refuse a
   * second call.
   */
  private MOPBenefitsFragment target;

  /**
   * This and the ten view fields after it each hold exactly one view that received a click
   * listener in the constructor. They exist only so unbind can call setOnClickListener(null) on
   * those views. Views bound without a listener are not kept here.
   */
  private View view2131362715;

  private View view2131362687;

  private View view2131362695;

  private View view2131362686;

  private View view2131362702;

  private View view2131362678;

  private View view2131362725;

  private View view2131362758;

  private View view2131362637;

  private View view2131362642;

  private View view2131362684;

  /**
   * Runs all lookups eagerly in a single pass. If any required id is missing from source, or a
   * view has the wrong class, the Butter Knife helper fails. Its error message quotes the
   * description string, so a mismatch shows up as soon as the binding is created, not on first
   * use.
   */
  @UiThread
  public MOPBenefitsFragment_ViewBinding(final MOPBenefitsFragment target, View source) {
    // Stored first so unbind can reach the fragment. The listeners below use the final parameter
    // instead, because they capture it directly.
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mop_benefits_swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMigrationWarnContainer = Utils.findRequiredViewAsType(source, R.id.mop_benefits_migrate_recharge_banner, "field 'mMigrationWarnContainer'", ConstraintLayout.class);
    target.mMigrationWarnText = Utils.findRequiredViewAsType(source, R.id.mop_benefits_migrate_recharge_banner_text, "field 'mMigrationWarnText'", TextView.class);
    // Found untyped first because this one view is needed twice: castView assigns the typed field,
    // and the raw reference is kept so its listener can be removed in unbind.
    View view = Utils.findRequiredView(source, R.id.mop_benefits_migrate_banner, "field 'mMigrateBannerContainer' and method 'moreBenefitsBannerClicked'");
    target.mMigrateBannerContainer = Utils.castView(view, R.id.mop_benefits_migrate_banner, "field 'mMigrateBannerContainer'", ConstraintLayout.class);
    view2131362715 = view;
    // The debouncing listener collapses rapid repeated taps, so the fragment method is not called
    // many times for one burst of taps. The same listener type is used for every clickable view in
    // this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls straight into the fragment. The listener keeps the fragment reachable for as long
        // as the view holds the listener, which is why unbind detaches it.
        target.moreBenefitsBannerClicked();
      }
    });
    // Plain lookups with no listener. Each is checked against the given class and written directly
    // to the fragment field, with nothing kept in this binding.
    target.mBenefitsCardView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_benefits_card, "field 'mBenefitsCardView'", CardView.class);
    target.mMoreBenefitsCardView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_more_benefits_card, "field 'mMoreBenefitsCardView'", CardView.class);
    target.mExchangeableBenefitsContainer = Utils.findRequiredViewAsType(source, R.id.mop_benefits_values_container, "field 'mExchangeableBenefitsContainer'", ConstraintLayout.class);
    target.mAmount1ValueTextView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_value1_amount, "field 'mAmount1ValueTextView'", TextView.class);
    target.mAmount1UnitTextView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_value1_unit, "field 'mAmount1UnitTextView'", TextView.class);
    target.mAmount1DescTextView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_description1, "field 'mAmount1DescTextView'", TextView.class);
    target.mAmount1ExpirationTextView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_expiration1, "field 'mAmount1ExpirationTextView'", TextView.class);
    target.mAmount2ValueTextView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_value2_amount, "field 'mAmount2ValueTextView'", TextView.class);
    target.mAmount2UnitTextView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_value2_unit, "field 'mAmount2UnitTextView'", TextView.class);
    target.mAmount2DescTextView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_description2, "field 'mAmount2DescTextView'", TextView.class);
    target.mAmount2ExpirationTextView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_expiration2, "field 'mAmount2ExpirationTextView'", TextView.class);
    target.mBenefitsTitle = Utils.findRequiredViewAsType(source, R.id.mop_benefits_title, "field 'mBenefitsTitle'", TextView.class);
    target.mMoreBenefitsTitle = Utils.findRequiredViewAsType(source, R.id.mop_benefits_title2, "field 'mMoreBenefitsTitle'", TextView.class);
    target.mBenefitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_benefits_recyclerview, "field 'mBenefitsRecyclerView'", RecyclerView.class);
    target.mMoreBenefitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mop_more_benefits_benefits_recyclerview, "field 'mMoreBenefitsRecyclerView'", RecyclerView.class);
    target.mEmptyBenefitsContainer = Utils.findRequiredViewAsType(source, R.id.mop_benefits_empty_container, "field 'mEmptyBenefitsContainer'", RelativeLayout.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_empty_text, "field 'mEmptyTextView'", TextView.class);
    // Bound as the third-party RelativeTimeTextView type. A layout that declares a plain TextView
    // under this id would fail the type check.
    target.mLastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_refresh_date, "field 'mLastUpdateTextView'", RelativeTimeTextView.class);
    target.barcodeCardView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_barcode, "field 'barcodeCardView'", CardView.class);
    target.barcodeWarningContainer = Utils.findRequiredViewAsType(source, R.id.mop_barcode_warning_container, "field 'barcodeWarningContainer'", ConstraintLayout.class);
    target.barcodeWarningIcon = Utils.findRequiredViewAsType(source, R.id.mop_barcode_warning_icon, "field 'barcodeWarningIcon'", ImageView.class);
    target.barcodeWarningText = Utils.findRequiredViewAsType(source, R.id.mop_barcode_warning_text, "field 'barcodeWarningText'", TextView.class);
    target.barcodeWarningBtn = Utils.findRequiredViewAsType(source, R.id.mop_barcode_warning_text_btn, "field 'barcodeWarningBtn'", TextView.class);
    // The local variable view is reused for every clickable lookup. Its value is copied into a
    // dedicated field before the next reassignment; otherwise that listener could no longer be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.mop_barcode_infos_container, "field 'barcodeInfoContainer' and method 'barcodeContainerClicked'");
    target.barcodeInfoContainer = Utils.castView(view, R.id.mop_barcode_infos_container, "field 'barcodeInfoContainer'", RelativeLayout.class);
    view2131362687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barcodeContainerClicked();
      }
    });
    target.barcodeDateTextView = Utils.findRequiredViewAsType(source, R.id.mop_barcode_row_date, "field 'barcodeDateTextView'", TextView.class);
    target.barcodeValueTextView = Utils.findRequiredViewAsType(source, R.id.mop_barcode_row_value, "field 'barcodeValueTextView'", TextView.class);
    target.barcodeStatusTextView = Utils.findRequiredViewAsType(source, R.id.mop_barcode_row_status, "field 'barcodeStatusTextView'", TextView.class);
    target.barcodeArrowIcon = Utils.findRequiredViewAsType(source, R.id.mop_barcode_arrow_image, "field 'barcodeArrowIcon'", ImageView.class);
    target.barcodeDetailsContainer = Utils.findRequiredViewAsType(source, R.id.mop_barcode_details_container, "field 'barcodeDetailsContainer'", ConstraintLayout.class);
    target.barcodeTextView = Utils.findRequiredViewAsType(source, R.id.mop_barcode_code_value, "field 'barcodeTextView'", TextView.class);
    // castView checks the view is a Button, whatever widget the field name suggests. The download
    // and webview lookups below follow the same rule.
    view = Utils.findRequiredView(source, R.id.mop_barcode_share_btn, "field 'barcodeShareCardView' and method 'barcodeShareBtnClicked'");
    target.barcodeShareCardView = Utils.castView(view, R.id.mop_barcode_share_btn, "field 'barcodeShareCardView'", Button.class);
    view2131362695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barcodeShareBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mop_barcode_download_btn, "field 'barcodeDownloadCardView' and method 'barcodeDownloadBtnClicked'");
    target.barcodeDownloadCardView = Utils.castView(view, R.id.mop_barcode_download_btn, "field 'barcodeDownloadCardView'", Button.class);
    view2131362686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barcodeDownloadBtnClicked();
      }
    });
    // Forwards to the fragment's webviewBarcodeBtnClicked.
    view = Utils.findRequiredView(source, R.id.mop_barcode_webview_btn, "field 'barcodeWebviewCardView' and method 'webviewBarcodeBtnClicked'");
    target.barcodeWebviewCardView = Utils.castView(view, R.id.mop_barcode_webview_btn, "field 'barcodeWebviewCardView'", Button.class);
    view2131362702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webviewBarcodeBtnClicked();
      }
    });
    // Pieces of the closeable warning card. Only its close icon gets a listener, a few lines
    // below.
    target.barcodeCloseableWarningCardView = Utils.findRequiredViewAsType(source, R.id.mop_benefits_barcode_closeable_warning, "field 'barcodeCloseableWarningCardView'", CardView.class);
    target.barcodeCloseableWarningTitleTextView = Utils.findRequiredViewAsType(source, R.id.mop_barcode_closeable_warning_title, "field 'barcodeCloseableWarningTitleTextView'", TextView.class);
    target.barcodeCloseableWarningMessageTextView = Utils.findRequiredViewAsType(source, R.id.mop_barcode_closeable_warning_message, "field 'barcodeCloseableWarningMessageTextView'", TextView.class);
    // The method named in the description must match the fragment method actually called in the
    // listener, so both strings move together if it is renamed.
    view = Utils.findRequiredView(source, R.id.mop_barcode_closeable_close_icon, "field 'barcodeCloseableWarningCloseBtn' and method 'closeableWarningCloseBtnCLicked'");
    target.barcodeCloseableWarningCloseBtn = Utils.castView(view, R.id.mop_barcode_closeable_close_icon, "field 'barcodeCloseableWarningCloseBtn'", ImageButton.class);
    view2131362678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeableWarningCloseBtnCLicked();
      }
    });
    target.barcodeCloseableWarningIcon = Utils.findRequiredViewAsType(source, R.id.mop_barcode_closeable_warning_icon, "field 'barcodeCloseableWarningIcon'", ImageView.class);
    // Warning and cancellation-warning views. Only the cancellation button among them is
    // clickable.
    target.mWarningContainer = Utils.findRequiredViewAsType(source, R.id.mop_benefits_warning, "field 'mWarningContainer'", ConstraintLayout.class);
    target.mWarningIcon = Utils.findRequiredViewAsType(source, R.id.mop_benefits_warning_icon, "field 'mWarningIcon'", ImageView.class);
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.mop_benefits_warning_text, "field 'mWarningText'", TextView.class);
    target.mCancellationWarningContainer = Utils.findRequiredViewAsType(source, R.id.mop_cancellation_warning, "field 'mCancellationWarningContainer'", LinearLayout.class);
    target.mCancellationWarningTitle = Utils.findRequiredViewAsType(source, R.id.mop_cancellation_warning_title, "field 'mCancellationWarningTitle'", TextView.class);
    target.mCancellationWarningText = Utils.findRequiredViewAsType(source, R.id.mop_cancellation_warning_text, "field 'mCancellationWarningText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mop_cancellation_mcms_btn, "field 'mCancellationWarningBtn' and method 'cancellationWarningMcmsBtnClicked'");
    target.mCancellationWarningBtn = Utils.castView(view, R.id.mop_cancellation_mcms_btn, "field 'mCancellationWarningBtn'", Button.class);
    view2131362758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancellationWarningMcmsBtnClicked();
      }
    });
    // Listener-only binding: the fragment gets no field for this view, so the reference in this
    // binding is the only one kept for detaching. The three lookups that follow use the same
    // pattern.
    view = Utils.findRequiredView(source, R.id.mop_balance_exchange_btn_inside, "method 'exchangeBtnClicked'");
    view2131362637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeBtnClicked();
      }
    });
    // Forwards to the fragment's mcmsBtnClicked. No fragment field is set for this view.
    view = Utils.findRequiredView(source, R.id.mop_balance_mcmsbtn_inside, "method 'mcmsBtnClicked'");
    view2131362642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mcmsBtnClicked();
      }
    });
    // Forwards to the fragment's migrationRechargeBtnClicked. No fragment field is set for this
    // view.
    view = Utils.findRequiredView(source, R.id.mop_benefits_migrate_recharge_btn_inside, "method 'migrationRechargeBtnClicked'");
    view2131362725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.migrationRechargeBtnClicked();
      }
    });
    // Forwards to the fragment's barcodeCopyBtnClicked. This is the last listener installed, so
    // all eleven listener fields are set once the constructor returns normally.
    view = Utils.findRequiredView(source, R.id.mop_barcode_copy_btn, "method 'barcodeCopyBtnClicked'");
    view2131362684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barcodeCopyBtnClicked();
      }
    });
  }

  /**
   * Marked CallSuper, so any subclass that overrides it has to call this version, or the fields
   * and listeners below stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so this.target can be cleared straight away while the fragment is
    // still reachable for the nulling below.
    MOPBenefitsFragment target = this.target;
    // A second call finds target already null and throws instead of dereferencing the null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding no longer refers to the fragment even if a
    // later step throws.
    this.target = null;

    // Releases every fragment field the constructor assigned, so the fragment stops referring to
    // views of a layout that is being discarded. Fields the constructor never set, such as those
    // for the four listener-only views, need no entry here.
    target.mSwipeRefreshLayout = null;
    target.mMigrationWarnContainer = null;
    target.mMigrationWarnText = null;
    target.mMigrateBannerContainer = null;
    target.mBenefitsCardView = null;
    target.mMoreBenefitsCardView = null;
    target.mExchangeableBenefitsContainer = null;
    target.mAmount1ValueTextView = null;
    target.mAmount1UnitTextView = null;
    target.mAmount1DescTextView = null;
    target.mAmount1ExpirationTextView = null;
    target.mAmount2ValueTextView = null;
    target.mAmount2UnitTextView = null;
    target.mAmount2DescTextView = null;
    target.mAmount2ExpirationTextView = null;
    target.mBenefitsTitle = null;
    target.mMoreBenefitsTitle = null;
    target.mBenefitsRecyclerView = null;
    target.mMoreBenefitsRecyclerView = null;
    target.mEmptyBenefitsContainer = null;
    target.mEmptyTextView = null;
    target.mLastUpdateTextView = null;
    target.barcodeCardView = null;
    target.barcodeWarningContainer = null;
    target.barcodeWarningIcon = null;
    target.barcodeWarningText = null;
    target.barcodeWarningBtn = null;
    target.barcodeInfoContainer = null;
    target.barcodeDateTextView = null;
    target.barcodeValueTextView = null;
    target.barcodeStatusTextView = null;
    target.barcodeArrowIcon = null;
    target.barcodeDetailsContainer = null;
    target.barcodeTextView = null;
    target.barcodeShareCardView = null;
    target.barcodeDownloadCardView = null;
    target.barcodeWebviewCardView = null;
    target.barcodeCloseableWarningCardView = null;
    target.barcodeCloseableWarningTitleTextView = null;
    target.barcodeCloseableWarningMessageTextView = null;
    target.barcodeCloseableWarningCloseBtn = null;
    target.barcodeCloseableWarningIcon = null;
    target.mWarningContainer = null;
    target.mWarningIcon = null;
    target.mWarningText = null;
    target.mCancellationWarningContainer = null;
    target.mCancellationWarningTitle = null;
    target.mCancellationWarningText = null;
    target.mCancellationWarningBtn = null;

    // Each listener is removed before its field is nulled. The listener captured the fragment, so
    // leaving it attached would keep the fragment reachable through the view. The order of removal
    // does not matter, because each view is handled independently.
    view2131362715.setOnClickListener(null);
    view2131362715 = null;
    view2131362687.setOnClickListener(null);
    view2131362687 = null;
    view2131362695.setOnClickListener(null);
    view2131362695 = null;
    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131362702.setOnClickListener(null);
    view2131362702 = null;
    view2131362678.setOnClickListener(null);
    view2131362678 = null;
    view2131362758.setOnClickListener(null);
    view2131362758 = null;
    view2131362637.setOnClickListener(null);
    view2131362637 = null;
    view2131362642.setOnClickListener(null);
    view2131362642 = null;
    view2131362725.setOnClickListener(null);
    view2131362725 = null;
    // Last of the eleven listener fields. After this line nothing in the binding refers to a view
    // or to the fragment.
    view2131362684.setOnClickListener(null);
    view2131362684 = null;
  }
}
