/*
 * Actions the purchases screen submits to its state machine; LoadNextPage carries the order status
 * and paging bounds.
 */
package app.account

import logging.Logger
import com.caldano.gritty.repository.models.OrderStatus

sealed class AllPurchasesAction {
    init {
        Logger.trace()
    }

    data class LoadNextPage(val orderStatus: OrderStatus, val currentPage: Int, val maxPage: Int) : AllPurchasesAction() {
        init {
            Logger.trace()
        }
    }
}
