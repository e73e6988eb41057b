/*
 * Shows a list of consent topics built from two parallel string resource arrays. When the user
 * accepts from the list's footer, it records that acceptance and moves on to the phone-number
 * screen. The adapter calls back into onAcceptClick through its Listener interface. The
 * companion's wasAccepted and shouldShow read the same stored flag that onAcceptClick writes, so
 * callers can decide whether to launch this screen with intent.
 */
package br.com.bellalio.minhaoi.module.dma.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.context
import br.com.bellalio.minhaoi.databinding.ActivityDmaPermissionBinding
import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.dma.phone.number.DMAPhoneNumberActivity

import com.orhanobut.hawk.Hawk

class DMAPermissionActivity : MOIBaseActivity(), DMAPermissionAdapter.Listener {
    val binding by lazy { ActivityDmaPermissionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        handleButterknife()

        setupToolbar(R.string.dma_permission_title)

        binding.dmaPermissionList.layoutManager = LinearLayoutManager(context)

        val titles = resources.getStringArray(R.array.dma_permission_content_titles)
        val descriptions = resources.getStringArray(R.array.dma_permission_content_descriptions)
        val items = associate(titles, descriptions)
        binding.dmaPermissionList.adapter = DMAPermissionAdapter(items, this)
    }

    /**
     * Pairs elements by index, so titles [A, B] and descriptions [x, y] give [(A, x), (B, y)]. A
     * size mismatch throws IndexOutOfBoundsException, so both resource arrays must keep the same
     * length.
     */
    fun associate(array1: Array<String>, array2: Array<String>): List<Pair<String, String>> =
            if (array1.size != array2.size) {
                throw IndexOutOfBoundsException("Can not associate arrays with different sizes")
            } else {
                val size = array1.size
                val result = ArrayList<Pair<String, String>>(size)
                for (i in 0 until size) {
                    result.add(Pair(array1[i], array2[i]))
                }
                result
            }

    override fun onAcceptClick() {
        // This is the flag that wasAccepted reads, so shouldShow returns false from now on.
        Hawk.put(PREFERENCE_DMA_PERMISSION_ACCEPTED, true)

        DialInterceptor.setUserConsent(context, true)

        // Finishing removes this screen, so going back from the phone-number screen does not
        // return to the consent list.
        finish()

        startActivity(DMAPhoneNumberActivity.intent(this))
    }

    companion object {
        private const val PREFERENCE_DMA_PERMISSION_ACCEPTED = "PREFERENCE_DMA_PERMISSION_ACCEPTED"

        /**
         * A missing key reads as false, so the screen is shown until onAcceptClick has stored
         * true.
         */
        fun wasAccepted(): Boolean = Hawk.get(PREFERENCE_DMA_PERMISSION_ACCEPTED, false)

        fun shouldShow() = !wasAccepted()

        fun intent(context: Context) = Intent(context, DMAPermissionActivity::class.java)
    }
}
