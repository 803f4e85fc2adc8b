package app.account

/**
 * Error carries its message as text instead of a throwable.
 */
sealed class PurchaseResult {
    object Idle : PurchaseResult()

    object Loading : PurchaseResult()

    object Cleared : PurchaseResult()

    data class Error(val errorMsg: String) : PurchaseResult()
}
