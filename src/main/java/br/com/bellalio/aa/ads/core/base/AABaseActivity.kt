/*
 * Base activity that fills shared fields in onCreate from intent extras and stored user data, so
 * subclasses must call super.onCreate before reading them.
 */
package br.com.bellalio.aa.ads.core.base

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.util.AAPreferencesUtil

open class AABaseActivity : AppCompatActivity() {

    lateinit var mContext: Context
    lateinit var mMedia: AAMedia
    var mRequestCode: Int? = null
    var mUserId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this

        // With extras present, EXTRA_MEDIA must hold an AAMedia or the cast throws; without
        // extras, mMedia stays uninitialized.
        intent.extras?.let { it ->
            mMedia = it.getSerializable("EXTRA_MEDIA") as AAMedia
            // getInt gives 0 for a missing key, so this is then 0, not null.
            mRequestCode = it.getInt("EXTRA_REQUEST_CODE")
        }

        mUserId = AAPreferencesUtil.getUserData(mContext)?.userId
    }

    /**
     * Swallows the back key.
     */
    override fun onBackPressed() {
        // do nothing
    }

    companion object
}
