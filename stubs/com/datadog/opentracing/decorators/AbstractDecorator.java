// Stand-in for Datadog's span tag decorator (Datadog Android SDK v1, monitoring; not served by the
// registry): a decorator matches one tag; when it has a replacement tag, the value is set under that
// tag instead and the original tag is not kept.
package com.datadog.opentracing.decorators;

import com.datadog.opentracing.DDSpanContext;

public abstract class AbstractDecorator {
    private String matchingTag;
    private String replacementTag;

    public String getMatchingTag() { return matchingTag; }

    public void setMatchingTag(String tag) { this.matchingTag = tag; }

    public void setReplacementTag(String tag) { this.replacementTag = tag; }

    /** Returns whether the original tag is kept. */
    public boolean shouldSetTag(DDSpanContext context, String tag, Object value) {
        if (replacementTag == null) {
            return true;
        }
        context.setTag(replacementTag, value);
        return false;
    }
}
