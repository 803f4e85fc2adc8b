/*
 * Single-method listener through which `PurchasesState` values are delivered.
 */
package app.account

interface ResultCallback {
    fun onResult(state: PurchasesState)
}
