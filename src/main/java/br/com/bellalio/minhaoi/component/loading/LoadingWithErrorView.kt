/*
 * Holds two full-size holder frames, one for a loading layout and one for an error layout, and
 * both start hidden. Each layout is inflated only when its property is first read. Reading loading
 * or error attaches the inflated root to its holder but leaves the holder's visibility unchanged,
 * so callers must show it themselves. The error holder is added second, so it draws above the
 * loading holder when both are visible.
 */
package br.com.bellalio.minhaoi.component.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.IncludeErrorBinding
import br.com.bellalio.minhaoi.databinding.IncludeLoadingViewBinding

class LoadingWithErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var _loading: IncludeLoadingViewBinding? = null
    private val loadingParent = FrameLayout(context)
    /**
     * The getter inflates without a parent, so the root's own XML layout params are dropped and it
     * is stretched to fill its holder. Later reads return the same binding, and error follows the
     * same pattern.
     */
    val loading: IncludeLoadingViewBinding
        get() {
            return if (_loading != null) {
                _loading!!
            } else {
                _loading = IncludeLoadingViewBinding.inflate(LayoutInflater.from(getContext()))
                loadingParent.addView(
                    _loading!!.root,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                )
                _loading!!
            }
        }
    private var _error: IncludeErrorBinding? = null
    private val errorParent = FrameLayout(context)
    val error: IncludeErrorBinding
        get() {
            return if (_error != null) {
                _error!!
            } else {
                _error = IncludeErrorBinding.inflate(LayoutInflater.from(getContext()))
                errorParent.addView(
                    _error!!.root,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                )
                _error!!
            }
        }
    private var _loadingText: CharSequence? = null

    init {
        addView(
            loadingParent,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        addView(
            errorParent,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        // attrs is null when the view is built from code through the one-argument overload, which
        // leaves _loadingText null.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.LoadingWithErrorView)
            // null when loadingText is not set.
            _loadingText = a.getText(R.styleable.LoadingWithErrorView_loadingText)
            // The TypedArray is pooled, so it must be recycled once the attribute is read.
            a.recycle()
        }
        loadingParent.visibility = View.GONE
        errorParent.visibility = View.GONE
    }
}
