/*
 * Supplies no extra error attributes: every request, response and error yields an empty map.
 */
package app.monitoring

import okhttp3.Response
import okhttp3.Request

class EmptyErrorAttributes : ErrorAttributes {
    override fun getErrorAttributes(
        request: Request,
        state: Response?,
        error: Throwable?
    ): Map<String, Any> {
        return mapOf()
    }
}
