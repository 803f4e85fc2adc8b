// Stand-in for Datadog's Android SDK v1 (monitoring; not served by the registry): an event
// listener that records nothing.
package com.datadog.android;

import okhttp3.Call;
import okhttp3.EventListener;

public class DatadogEventListener extends EventListener {
    public static class Factory implements EventListener.Factory {
        @Override
        public EventListener create(Call call) {
            return new DatadogEventListener();
        }
    }
}
