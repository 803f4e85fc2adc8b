package tracing.db;

/**
 * Handles the database type tag: couchbase and elasticsearch are left as they are,
 * other types get a database kind and a "&lt;type&gt;.query" name.
 */
@Deprecated
public class LegacyDatabaseTagger extends s6.a_2 {

    public LegacyDatabaseTagger() {
        this.e(ch.f_2.m.a());
        this.f("service.name");
    }

    /**
     * Acts only when super.g returns false. Couchbase and elasticsearch are left untouched, and
     * this always returns true.
     */
    @Override
    public boolean g(r6.b_2 span, String tagKey, Object tagValue) {
        if (!super.g(span, tagKey, tagValue)) {
            if ("couchbase".equals(tagValue)) {
                return true;
            }
            if ("elasticsearch".equals(tagValue)) {
                return true;
            }
            if ("mongo".equals(tagValue)) {
                span.y("mongodb");
            } else if ("cassandra".equals(tagValue)) {
                span.y("cassandra");
            } else if ("memcached".equals(tagValue)) {
                span.y("memcached");
            } else {
                span.y("sql");
            }
            // For example, "mongo" gives "mongo.query". A null value takes the sql branch and
            // gives "null.query".
            span.u(tagValue + ".query");
        }
        return true;
    }
}
