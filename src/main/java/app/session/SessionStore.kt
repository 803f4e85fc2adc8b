package app.session

import android.content.res.Resources
import app.credits.CreditsDisplayUtil

/**
 * The credits display util, as the passes presenter's factory names it.
 */
class SessionStore(resources: Resources) : CreditsDisplayUtil(resources)
