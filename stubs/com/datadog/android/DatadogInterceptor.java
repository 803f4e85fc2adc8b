// Stand-in for Datadog's Android SDK v1 (monitoring; not served by the registry): passes every
// request on unchanged.
package com.datadog.android;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public class DatadogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
