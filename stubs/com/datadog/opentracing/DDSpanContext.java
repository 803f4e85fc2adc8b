// Stand-in for Datadog's tracer span context (Datadog Android SDK v1, monitoring; not served by the
// registry): holds the names and tags that the app's span decorators set.
package com.datadog.opentracing;

import java.util.HashMap;
import java.util.Map;

public class DDSpanContext {
    private String serviceName;
    private String spanType;
    private String operationName;
    private final Map<String, Object> tags = new HashMap<>();

    public void setServiceName(String serviceName) { this.serviceName = serviceName; }

    public void setSpanType(String spanType) { this.spanType = spanType; }

    public void setOperationName(String operationName) { this.operationName = operationName; }

    public void setTag(String tag, Object value) { tags.put(tag, value); }
}
