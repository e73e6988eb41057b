/*
 * Connects MOPOfferInfoActivity's annotated fields to views in its layout and releases them again.
 * The constructor first lets the base binding do its own lookups, then finds each view by id in
 * the source view and stores it in the matching field of the target. unbind clears those fields
 * and then lets the base class clear its own. Because every lookup is required, the binding only
 * works once the layout has been set.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.info;

import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MOPOfferInfoActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
  private MOPOfferInfoActivity target;

  @UiThread
  public MOPOfferInfoActivity_ViewBinding(MOPOfferInfoActivity target) {
    // With only the activity given, the window's decor view is searched, so any view inflated into
    // the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOPOfferInfoActivity_ViewBinding(MOPOfferInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing from the source, and the typed calls also
    // throw if the view has another class. A layout change that drops one of these ids therefore
    // fails here, when the screen opens.
    target.mOfferNameTextView = Utils.findRequiredViewAsType(source, R.id.mop_your_offer_name, "field 'mOfferNameTextView'", TextView.class);
    target.mOfferDateTextView = Utils.findRequiredViewAsType(source, R.id.mop_your_offer_date, "field 'mOfferDateTextView'", TextView.class);
    target.mOfferDescTitle = Utils.findRequiredViewAsType(source, R.id.mop_your_offer_desc_title, "field 'mOfferDescTitle'", TextView.class);
    target.mOfferDescTextView = Utils.findRequiredViewAsType(source, R.id.mop_your_offer_desc, "field 'mOfferDescTextView'", TextView.class);
    // The separator is only hidden or shown, so it is kept as a plain View with no type check.
    target.mOfferSeparator = Utils.findRequiredView(source, R.id.mop_your_offer_separator, "field 'mOfferSeparator'");
    target.mMigrationWarnContainer = Utils.findRequiredViewAsType(source, R.id.mop_your_offer_recharge_banner, "field 'mMigrationWarnContainer'", ConstraintLayout.class);
    target.mMigrationWarnText = Utils.findRequiredViewAsType(source, R.id.mop_your_offer_recharge_banner_text, "field 'mMigrationWarnText'", TextView.class);
    target.mAnniversaryContainer = Utils.findRequiredViewAsType(source, R.id.mop_your_offer_anniversary_container, "field 'mAnniversaryContainer'", LinearLayout.class);
    target.mAnniversaryTextView = Utils.findRequiredViewAsType(source, R.id.mop_your_offer_anniversary, "field 'mAnniversaryTextView'", TextView.class);
    target.mBankSlipContainer = Utils.findRequiredViewAsType(source, R.id.mop_your_offer_bank_slip_status_container, "field 'mBankSlipContainer'", LinearLayout.class);
    target.mBankSlipTextView = Utils.findRequiredViewAsType(source, R.id.mop_your_offer_bank_slip_status, "field 'mBankSlipTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MOPOfferInfoActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored. Clearing target first is
    // what marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOfferNameTextView = null;
    target.mOfferDateTextView = null;
    target.mOfferDescTitle = null;
    target.mOfferDescTextView = null;
    target.mOfferSeparator = null;
    target.mMigrationWarnContainer = null;
    target.mMigrationWarnText = null;
    target.mAnniversaryContainer = null;
    target.mAnniversaryTextView = null;
    target.mBankSlipContainer = null;
    target.mBankSlipTextView = null;

    super.unbind();
  }
}
