/*
 * Enumerates four MIME type strings, each exposed through value.
 */
package app.chat

enum class MimeType(val value: String) {
    TEXT_PLAIN("text/plain"),
    TEXT_RTF("text/rtf"),
    TEXT_HTML("text/html"),
    TEXT_JSON("text/json"),
    ;
}
