/*
 * Four outcomes of a purchase attempt; only `Error` carries a message.
 */
package app.account

sealed class PurchaseResult {
    object Init : PurchaseResult()

    object Loading : PurchaseResult()

    object Success : PurchaseResult()

    data class Error(val errorMsg: String) : PurchaseResult()
}
