/*
 * Binds the document confirmation layout to its activity. The send button is stored on the target,
 * and its clicks go to sendBtnClicked through a debouncing listener. The thumbnail holder, button
 * container, both image buttons, the scroll view and the loading label are looked up and cast into
 * the target's fields.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.confirm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIDocumentValidationConfirmActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIDocumentValidationConfirmActivity target;

  public View view7f0a013e;

  public MOIDocumentValidationConfirmActivity_ViewBinding(
      final MOIDocumentValidationConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.docvalidation_confirm_document_send, "field 'sendButton' and method 'sendBtnClicked'");
    // Required lookups throw, naming the field, when the id is missing or the view has the wrong
    // type; castView checks the type against Button.
    target.sendButton = Utils.castView(view, R.id.docvalidation_confirm_document_send, "field 'sendButton'", Button.class);
    view7f0a013e = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread's next pass,
    // so a quick double tap calls sendBtnClicked once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendBtnClicked();
      }
    });
    target.thumbnailsHolder = Utils.findRequiredViewAsType(source, R.id.document_validation_thumbnails_holder, "field 'thumbnailsHolder'", LinearLayout.class);
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.docvalidation_imagebuttons_container, "field 'buttonsContainer'", LinearLayout.class);
    target.button0 = Utils.findRequiredViewAsType(source, R.id.docvalidation_image_button_0, "field 'button0'", ImageButton.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.docvalidation_image_button_1, "field 'button1'", ImageButton.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.docvalidation_content, "field 'contentView'", ScrollView.class);
    // Unlike the other views, textView4 is optional: if the layout lacks it, the field is set to
    // null instead of throwing.
    target.loadingTextView = Utils.findOptionalViewAsType(source, R.id.textView4, "field 'loadingTextView'", TextView.class);
  }
}
