/*
 * Product categories, each of which maps to a drawable icon resource.
 */
package br.com.bellalio.minhaoi.model

import br.com.bellalio.minhaoi.R

enum class MOIProductType {
    COMBO,
    TV,
    CELLPHONE,
    LANDLINE,
    INTERNET,
    FIBRA,
    VELOX,
    GENERIC;

    /**
     * This is computed on each read. GENERIC is the only constant that reaches the else branch and
     * gets the generic icon.
     */
    val resourceId: Int
        get() = when (this) {
            COMBO -> R.drawable.moi_ic_nba_combo
            TV -> R.drawable.moi_ic_nba_tv
            CELLPHONE -> R.drawable.moi_ic_nba_mobile
            LANDLINE -> R.drawable.moi_ic_nba_phone
            INTERNET -> R.drawable.moi_ic_nba_internet
            FIBRA -> R.drawable.moi_ic_nba_fibra
            VELOX -> R.drawable.moi_ic_nba_velox
            else -> R.drawable.moi_ic_nba_generic
        }
}
