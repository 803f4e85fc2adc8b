package app.dialogs

import app.chat.LoadState
import app.chat.LoadStateStore

/** Posts [state] to the screens that reload on it (the profile photo dialog asks for REFRESHING). */
fun LoadStateStore.post(state: LoadState) {
    accept(state)
}
