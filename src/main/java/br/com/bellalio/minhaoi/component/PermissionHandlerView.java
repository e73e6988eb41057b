/*
 * A compound view that inflates the permission handler layout into itself and lets callers fill in
 * its title, its message and its retry button. Every constructor runs the same inflation, which
 * creates the ViewHolder, so each setter can reach the child views as soon as the view exists.
 * Text can be given as a string or as a string resource id.
 */
package br.com.bellalio.minhaoi.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;

/**
 * The layout and holder are created once, in the constructor, and are never rebuilt afterwards.
 */
public class PermissionHandlerView extends CustomFrameLayout {
    private View view;
    private ViewHolder holder;

    public PermissionHandlerView(Context context) {
        super(context);
        init();
    }

    public PermissionHandlerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PermissionHandlerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so holder is set before any setter can run; without it, each
     * setter would throw a NullPointerException.
     */
    private void init() {
        onCreateView();
    }

    private void onCreateView() {
        // The root returned by the base class's setContentView is the view the holder searches for
        // its children.
        view = setContentView(getContext(), R.layout.view_permission_handler);
        holder = new ViewHolder(view);
    }

    public void setTitleText(@NonNull String title) {
        holder.title.setText(title);
    }

    /**
     * The int overload resolves the resource id through getResources, so passing an R.string
     * constant picks this method rather than the String one.
     */
    public void setTitleText(@StringRes int title) {
        holder.title.setText(getResources().getString(title));
    }

    public void setMessageText(@NonNull String message) {
        holder.message.setText(message);
    }

    public void setMessageText(@StringRes int message) {
        holder.message.setText(getResources().getString(message));
    }

    public void setButtonText(@NonNull String text) {
        holder.retry.setText(text);
    }

    public void setButtonText(@StringRes int text) {
        holder.retry.setText(getResources().getString(text));
    }

    /**
     * Only the retry button gets the listener; the title and message views take no clicks from
     * this class.
     */
    public void setButtonOnClickListener(View.OnClickListener listener) {
        holder.retry.setOnClickListener(listener);
    }

    /**
     * Caches the three child lookups so the setters skip repeated findViewById calls; an id
     * missing from the layout leaves its field null.
     */
    private class ViewHolder {
        public TextView title;
        public TextView message;
        public Button retry;

        public ViewHolder(View v) {
            title = (TextView) v.findViewById(R.id.textview_title);
            message = (TextView) v.findViewById(R.id.textview_message);
            retry = (Button) v.findViewById(R.id.button_retry);
        }
    }
}
