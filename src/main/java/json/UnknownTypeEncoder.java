package json;

/**
 * Last-resort encoder that always throws, naming the value's canonical class.
 */
public final class UnknownTypeEncoder implements c7.d_2 {
    @Override
    public final void a(Object obj, Object obj2) {
        StringBuilder message = android.support.v4.media.b_2.c("Couldn't find encoder for type ");
        message.append(obj.getClass().getCanonicalName());
        throw new c7.b_2(message.toString());
    }
}
