package app.tenant

import com.caldano.gritty.repository.models.Pagination
import com.caldano.gritty.repository.models.Reservation
import logging.Logger

/**
 * One page of the user's reservations; pagination is null when the server sent no paging data.
 */
data class PaginatedClassHistory(
    val classHistory: List<Reservation>,
    val pagination: Pagination?
) {
    init {
        Logger.trace()
    }
}
