package tracing.db;

public class DefaultTagger extends s6.a_2 {

    public DefaultTagger() {
        this.e(ch.f_2.f.a());
    }

    /**
     * String.valueOf turns a null tag into "null". Always returns false.
     */
    @Override
    public boolean g(r6.b_2 span, String tagKey, Object tagValue) {
        span.x(String.valueOf(tagValue));
        return false;
    }

}
