package app.ui.components

import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/**
 * The home header: greets the member by [studioName] (the member's first name), shows the classes
 * completed and prompts to buy a pass or to view the passes held.
 */
@LayoutComponent(R.layout.component_home_header)
data class UpcomingReservationsComponent(
    val studioName: String?,
    override val completedClasses: Int,
    val passPrompt: PassPrompt,
    override val id: String = UpcomingReservationsComponent::class.java.name
) : CommunicationSettingsState() {

    init {
        Logger.traceCreate { "completedClasses=$completedClasses, passPrompt=$passPrompt" }
    }

    override val name: String?
        get() = studioName

    override val passesSummary: PassesState.Summary
        get() = when (passPrompt) {
            is PassPrompt.NeedPass -> PassesState.Summary.None(passPrompt.message, passPrompt.buttonText)
            is PassPrompt.HavePasses -> PassesState.Summary.Available(passPrompt.message, passPrompt.buttonText)
        }

    /** Whether the member holds an active pass, with the text of the prompt. */
    sealed class PassPrompt {
        abstract val message: String
        abstract val buttonText: String

        data class NeedPass(override val message: String, override val buttonText: String) : PassPrompt()
        data class HavePasses(override val message: String, override val buttonText: String) : PassPrompt()
    }
}
