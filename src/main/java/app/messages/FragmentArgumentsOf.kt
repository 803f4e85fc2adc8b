package app.messages

import androidx.fragment.app.Fragment

/** Sets [params] as the arguments of [fragment], as [withArguments] does on it. */
fun <T : Fragment> withArguments(fragment: T, vararg params: Pair<String, Any?>): T =
    fragment.withArguments(*params)
