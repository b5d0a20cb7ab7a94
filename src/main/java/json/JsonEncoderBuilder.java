/*
 * Holds the JSON encoder configuration: maps from class to object encoder and from class to value
 * encoder, a fallback for unregistered types, and a null-handling flag. The constructor preloads
 * value encoders for String, Boolean and Date, and registerEncoder moves a type into the object
 * map. Each put into one map is paired with a remove from the other, so a class stays in at most
 * one of them. JsonValueWriter checks object encoders before value encoders.
 */
package json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonEncoderBuilder implements EncoderConfig<JsonEncoderBuilder> {
    /**
     * Shared stateless encoder instances, reused by every builder.
     */
    public static final UnknownTypeEncoder FALLBACK_ENCODER = new UnknownTypeEncoder();
    public static final StringEncoder STRING_ENCODER = new StringEncoder();
    public static final BooleanEncoder BOOLEAN_ENCODER = new BooleanEncoder();
    public static final DateEncoder DATE_ENCODER = new DateEncoder();
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    /**
     * The default fallback throws an EncodingException for any value that no other rule handles.
     */
    public UnknownTypeEncoder fallbackEncoder = FALLBACK_ENCODER;
    /**
     * When true, JsonValueWriter omits null fields entirely instead of writing them as null.
     */
    public boolean ignoreNullValues = false;

    public JsonEncoderBuilder() {
        valueEncoders.put(String.class, STRING_ENCODER);
        // Keeps the one-map-per-class rule; at construction time the object map is still empty, so
        // this removes nothing.
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    // Registers an object encoder for the given type, replacing any value encoder for it.
    public final EncoderConfig registerEncoder(Class cls, ObjectEncoder encoder) {
        objectEncoders.put(cls, encoder);
        valueEncoders.remove(cls);
        return this;
    }

    public static final class StringEncoder implements ValueEncoder {
        @Override
        public final void encode(Object value, Object context) throws IOException {
            ((ValueEncoderContext) context).add((String) value);
        }
    }

    public static final class BooleanEncoder implements ValueEncoder {
        @Override
        public final void encode(Object value, Object context) throws IOException {
            ((ValueEncoderContext) context).add((Boolean) value);
        }
    }

    public static final class DateEncoder implements ValueEncoder {
        /**
         * Shared formatter that writes UTC time with milliseconds and a literal Z suffix.
         */
        public static final SimpleDateFormat DATE_FORMAT;

        static {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            DATE_FORMAT = simpleDateFormat;
            // The pattern only prints Z as text, so without the UTC zone the device's local time
            // would be written but still labelled Z.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(Object value, Object context) throws IOException {
            Date date = (Date) value;
            ((ValueEncoderContext) context).add(DATE_FORMAT.format(date));
        }
    }
}
