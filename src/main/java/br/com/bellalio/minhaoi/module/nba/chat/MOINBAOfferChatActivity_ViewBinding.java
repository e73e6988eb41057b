/*
 * Binds MOINBAOfferChatActivity's chat root, scroll view and footer, and sends start-button clicks
 * to startBtnPressed, after the base binding has set the shared views.
 */
package br.com.bellalio.minhaoi.module.nba.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires MOINBAOfferChatActivity's chat views and its start button.
 */
public class MOINBAOfferChatActivity_ViewBinding extends MOIBaseActivity_ViewBinding
{
    public MOINBAOfferChatActivity target;

    public MOINBAOfferChatActivity_ViewBinding(final MOINBAOfferChatActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // Each lookup throws if the view is absent or has another type; the quoted text names the
        // field in that error.
        target.mChatRoot = Utils.findRequiredViewAsType(source, R.id.moi_nba_chat_root, "field 'mChatRoot'", LinearLayout.class);
        target.mScrollChat = Utils.findRequiredViewAsType(source, R.id.moi_nba_chat_scroll, "field 'mScrollChat'", ScrollView.class);
        target.mChatFooter = Utils.findRequiredViewAsType(source, R.id.moi_nba_chat_footer, "field 'mChatFooter'", LinearLayout.class);
        // The debouncing listener drops clicks that follow too quickly. The button view itself is
        // not stored in a field.
        Utils.findRequiredView(source, R.id.moi_nba_chat_start_btn, "method 'startBtnPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startBtnPressed(v);
            }
        });
    }
}
