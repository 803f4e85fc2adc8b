/*
 * Copies the peer service tag value into the span's service name.
 */
package tracing.db;

import com.datadog.opentracing.DDSpanContext;
import com.datadog.opentracing.decorators.AbstractDecorator;
import io.opentracing.tag.Tags;

public class DefaultTagger extends AbstractDecorator {

    public DefaultTagger() {
        this.setMatchingTag(Tags.PEER_SERVICE.getKey());
    }

    @Override
    public boolean shouldSetTag(DDSpanContext span, String tagKey, Object tagValue) {
        // String.valueOf turns a null tag value into the text "null".
        span.setServiceName(String.valueOf(tagValue));
        // Answers false to shouldSetTag, so the tag is not set as-is; only the service name
        // changes.
        return false;
    }

}
