// Stand-in for the LoggingInterceptor library (com.github.ihsanbal, not served by the registry):
// only the members the app calls. See LoggingInterceptor.
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
