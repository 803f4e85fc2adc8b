package app.ui.components

import app.dialogs.QuantityDialogFragment

/** Sets what the quantity picker calls with the quantity picked (QuantityDialogFragment.onQuantitySelected). */
fun QuantityDialogFragment.setOnQuantitySelected(block: (String) -> Unit) {
    onQuantitySelected = block
}
