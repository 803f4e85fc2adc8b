/*
 * Listener that receives each paging state `AllPurchasesStateMachine` reports, in emission order.
 */
package app.account

interface StateCallback {
    fun onStateChanged(state: AllPurchasesState)
}
