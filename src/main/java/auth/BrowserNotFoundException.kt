/*
 * Raised by createAuthService when no browser is found; the message is the given key.
 */
package auth

import logging.Logger

class BrowserNotFoundException(key: String) : Exception(key) {
    init {
        Logger.trace()
    }
}
