package br.com.bellalio.minhaoi.util

import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

fun ChipGroup.getSelectedIndex(): Int {
    val checkedChip = this.checkedChipId
    var index = -1
    // checkedChipId is View.NO_ID (-1) when no chip is checked, so -1 is returned then too.
    if (checkedChip != View.NO_ID)
        index = indexOfChild(this.findViewById<Chip>(checkedChip))
    return index
}
