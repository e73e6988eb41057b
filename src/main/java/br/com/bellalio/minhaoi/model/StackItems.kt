/*
 * Names the apps that have a dedicated icon and maps an app id to its drawable resource.
 */
package br.com.bellalio.minhaoi.model

import android.os.Build

import br.com.bellalio.minhaoi.R

enum class StackItems(val id: String) {
    facebook("facebook"),
    messenger("messenger"),
    whatsapp("whatsapp"),
    instagram("instagram"),
    netflix("netflix"),
    tiktok("tiktok"),
    youtube("youtube");


    companion object {
        /**
         * Lets Java code call getImage on the enum class without going through Companion.
         */
        @JvmStatic
        fun getImage(packageName: String?): Int {
            // Checks each id in turn and ignores case, so "WhatsApp" yields ic_social_whatsapp; a
            // null or unmatched value falls through to 0, which means no drawable.
            val integer = if (facebook.id.equals(packageName, true)) R.drawable.ic_social_facebook else
                if (messenger.id.equals(packageName, true)) {
                    // Messenger and Instagram use the vector drawable from Android N (API 24) up
                    // and a PNG variant on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        R.drawable.ic_social_messenger else
                        R.drawable.ic_social_messenger_png
                } else if (whatsapp.id.equals(packageName, true)) R.drawable.ic_social_whatsapp else
                    if (instagram.id.equals(packageName, true)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            R.drawable.ic_social_instagram else
                            R.drawable.ic_social_instagram_png
                    } else if (youtube.id.equals(packageName, true)) R.drawable.ic_social_youtube else
                        if (netflix.id.equals(packageName, true)) R.drawable.ic_social_netflix else
                            if (tiktok.id.equals(packageName, true)) R.drawable.ic_social_tiktok else 0
            return integer
        }
    }
}
