/*
 * Checks that ExceptionMessage, when invoked, gives ex= followed by the exception's class name, a
 * colon and its message.
 */
package app.messages

import org.junit.Assert.assertEquals
import org.junit.Test

class ExceptionMessageTest {

    @Test
    fun messageNamesTheExceptionAndItsText() {
        val message = ExceptionMessage(UnsupportedOperationException("no spot map"))

        assertEquals("ex=java.lang.UnsupportedOperationException: no spot map", message())
    }
}
