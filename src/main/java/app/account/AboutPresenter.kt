package app.account

import com.caldano.gritty.repository.models.Legal

/**
 * What the about screen is told to show: the studio's legal links.
 */
interface AboutPresenter {
    fun showLegal(legal: Legal)
}
