package app.account

/**
 * The toggles as the communication settings screen sets them: with the opt-in copy of each
 * channel that the member saw, as the state machine passes them on to the account update.
 */
fun CommunicationSettingsStateMachine.setEmailMarketingToggleSwitch(
    isChecked: Boolean,
    emailOptInCopyMarkdown: String?,
    smsOptInCopyMarkdown: String?
) {
    setEmailMarketingToggleSwitch(isChecked, emailOptInCopyMarkdown, smsOptInCopyMarkdown)
}

fun CommunicationSettingsStateMachine.setSmsTextingToggleSwitch(
    isChecked: Boolean,
    emailOptInCopyMarkdown: String?,
    smsOptInCopyMarkdown: String?
) {
    setSmsTextingToggleSwitch(isChecked, emailOptInCopyMarkdown, smsOptInCopyMarkdown)
}
