package tracing.db;

import com.datadog.opentracing.DDSpanContext;
import com.datadog.opentracing.decorators.AbstractDecorator;
import io.opentracing.tag.Tags;

/**
 * Handles the database type tag: couchbase and elasticsearch are left as they are,
 * other types get a database kind and a "&lt;type&gt;.query" name.
 */
@Deprecated
public class LegacyDatabaseTagger extends AbstractDecorator {

    public LegacyDatabaseTagger() {
        this.setMatchingTag(Tags.DB_TYPE.getKey());
        this.setReplacementTag("service.name");
    }

    /**
     * Acts only when super.shouldSetTag returns false. Couchbase and elasticsearch are left untouched, and
     * this always returns true.
     */
    @Override
    public boolean shouldSetTag(DDSpanContext span, String tagKey, Object tagValue) {
        if (!super.shouldSetTag(span, tagKey, tagValue)) {
            if ("couchbase".equals(tagValue)) {
                return true;
            }
            if ("elasticsearch".equals(tagValue)) {
                return true;
            }
            if ("mongo".equals(tagValue)) {
                span.setSpanType("mongodb");
            } else if ("cassandra".equals(tagValue)) {
                span.setSpanType("cassandra");
            } else if ("memcached".equals(tagValue)) {
                span.setSpanType("memcached");
            } else {
                span.setSpanType("sql");
            }
            // For example, "mongo" gives "mongo.query". A null value takes the sql branch and
            // gives "null.query".
            span.setOperationName(tagValue + ".query");
        }
        return true;
    }
}
