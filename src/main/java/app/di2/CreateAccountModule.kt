package app.di2

import androidx.appcompat.app.AppCompatActivity
import app.onboarding.CreateAccountPresenter
import com.caldano.gritty.ui.onboarding.CreateAccountActivity
import logging.Logger

/**
 * The create-account screen's bindings: the activity is also its state machine's presenter.
 */
class CreateAccountModule {
    init {
        Logger.trace()
    }

    fun provideAppCompatActivity(activity: CreateAccountActivity): AppCompatActivity {
        Logger.trace()
        return activity
    }

    fun provideCreateAccountPresenter(activity: CreateAccountActivity): CreateAccountPresenter {
        Logger.trace()
        return activity
    }
}
