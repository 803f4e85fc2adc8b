/*
 * Contract for turning a request, optional response and error into attributes.
 */
package app.monitoring

import okhttp3.Response
import okhttp3.Request

interface ErrorAttributes {
    fun getErrorAttributes(
        request: Request,
        state: Response?,
        error: Throwable?
    ): Map<String, Any>
}
