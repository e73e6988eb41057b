package br.com.bellalio.minhaoi.util

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

fun ChipGroup.getSelectedIndex(): Int {
    val checkedChip = this.checkedChipId
    var index = -1
    // checkedChipId is -1 when no chip is checked, so -1 is returned then too.
    if (checkedChip != -1)
        index = indexOfChild(this.findViewById<Chip>(checkedChip))
    return index
}
