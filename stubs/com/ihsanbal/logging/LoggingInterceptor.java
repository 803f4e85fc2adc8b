// Stand-in for the LoggingInterceptor library (com.github.ihsanbal, not served by the registry):
// the builder the app calls, handing the logging on to OkHttp's own HttpLoggingInterceptor.
package com.ihsanbal.logging;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptor implements Interceptor {
    private final HttpLoggingInterceptor delegate;

    private LoggingInterceptor(Builder builder) {
        String tag = builder.requestTag + "/" + builder.responseTag;
        delegate = new HttpLoggingInterceptor(message -> System.out.println(tag + ": " + message));
        delegate.setLevel(!builder.loggable ? HttpLoggingInterceptor.Level.NONE
            : HttpLoggingInterceptor.Level.valueOf(builder.level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }

    public static final class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) { this.loggable = loggable; return this; }

        public Builder setLevel(Level level) { this.level = level; return this; }

        /** The Android log priority; output here goes to standard output. */
        public Builder log(int priority) { return this; }

        public Builder request(String tag) { this.requestTag = tag; return this; }

        public Builder response(String tag) { this.responseTag = tag; return this; }

        public LoggingInterceptor build() { return new LoggingInterceptor(this); }
    }
}
