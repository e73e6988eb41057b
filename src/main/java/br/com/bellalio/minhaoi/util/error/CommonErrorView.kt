/*
 * Wraps an optional text view and button so error-filling code treats an activity error view, a
 * fragment error view and an error include binding alike; a null source yields two nulls.
 */
package br.com.bellalio.minhaoi.util.error

import android.widget.Button
import android.widget.TextView

import br.com.bellalio.minhaoi.databinding.IncludeErrorBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment

data class CommonErrorView(val text: TextView?, val button: Button?) {
    constructor(view: MOIBaseActivity.ErrorView?) : this(view?.mErrorTextView, view?.mErrorBtn)
    constructor(view: MOIBaseFragment.ErrorView?) : this(view?.mErrorTextView, view?.mErrorBtn)
    constructor(binding: IncludeErrorBinding?) : this(binding?.mopErrorMessage, binding?.mopErrorBtn)
}
