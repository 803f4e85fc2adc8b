/*
 * Binds ProfileImageDialogFragment as StateListener<PurchaseResult>, so whatever injects that
 * listener delivers PurchaseResult values to the dialog.
 */
package app.di2

import app.account.PurchaseResult
import app.chat.StateListener
import app.dialogs.ProfileImageDialogFragment
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class ScheduleModule {

    init {
        Logger.trace()
    }

    @Provides
    fun provideScheduleFragment(fragment: ProfileImageDialogFragment): StateListener<PurchaseResult> {
        Logger.trace()
        return fragment
    }
}
