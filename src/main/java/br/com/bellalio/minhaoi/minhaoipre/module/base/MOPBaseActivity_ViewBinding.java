/*
 * Binds the base activity's shared views: the toolbar include, the loading overlay, the error
 * overlay and its retry button. Every lookup here is optional, so a layout may leave any of them
 * out and the matching field stays null. The retry listener is attached only when the button
 * exists, and unbind removes it again. Subclass bindings call this constructor first and this
 * unbind last.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPBaseActivity_ViewBinding implements Unbinder {
    private MOPBaseActivity target;

    private View mErrorBtnView;

    @UiThread
    public MOPBaseActivity_ViewBinding(MOPBaseActivity target) {
        // The window's decor view is the lookup root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOPBaseActivity_ViewBinding(final MOPBaseActivity target, View source) {
        this.target = target;

        target.mViewToolbarInclude = source.findViewById(R.id.toolbar_include);
        target.mLoadingView = Utils.findOptionalViewAsType(
                source, R.id.mop_include_loading_view, "field 'mLoadingView'", ConstraintLayout.class);
        target.mErrorViewConstraintLayout = Utils.findOptionalViewAsType(
                source, R.id.mop_include_error_view, "field 'mErrorViewConstraintLayout'", ConstraintLayout.class);

        View view = source.findViewById(R.id.mop_error_btn);
        if (view != null) {
            mErrorBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.errorRetryBtnPressed();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        MOPBaseActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewToolbarInclude = null;
        target.mLoadingView = null;
        target.mErrorViewConstraintLayout = null;

        // This matches the optional lookup in the constructor, where the button may never have
        // been found.
        if (mErrorBtnView != null) {
            mErrorBtnView.setOnClickListener(null);
            mErrorBtnView = null;
        }
    }
}
