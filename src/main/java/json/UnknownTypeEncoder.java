/*
 * Fallback object encoder that writes nothing and always throws an EncodingException whose message
 * ends with the canonical class name of the value, e.g. "Couldn't find encoder for type
 * java.lang.Thread".
 */
package json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class UnknownTypeEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object value, Object context) {
        StringBuilder message = new StringBuilder("Couldn't find encoder for type ");
        message.append(value.getClass().getCanonicalName());
        throw new EncodingException(message.toString());
    }
}
