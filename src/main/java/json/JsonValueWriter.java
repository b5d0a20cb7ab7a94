/*
 * Streams values out as JSON through android.util.JsonWriter and serves as the context that object
 * and value encoders write into. encodeValue picks the JSON form by runtime type and recurses into
 * arrays, collections and maps. encodeField writes a name before the value and applies the null
 * policy. Object encoders receive this writer and call its add methods, so nested objects follow
 * the call recursion.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.Encoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean ignoreNullValues;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final JsonWriter jsonWriter;
    /**
     * Checked by ensureActive before name and single-value writes; once false, those writes throw
     * IllegalStateException.
     */
    public boolean active = true;

    /**
     * The encoder maps are kept by reference, not copied, and the JsonWriter writes straight to
     * the given writer.
     */
    public JsonValueWriter(BufferedWriter writer, HashMap objectEncoders, HashMap valueEncoders, UnknownTypeEncoder fallback, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallback;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, Object value) throws IOException {
        return encodeField(value, descriptor.getName());
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, long value) throws IOException {
        String name = descriptor.getName();
        ensureActive();
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, int value) throws IOException {
        String name = descriptor.getName();
        ensureActive();
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    /**
     * The branch order decides the form: null, Number, arrays, Collection and Map are checked
     * before the encoder maps. So an Integer is always written as a plain number, and a registered
     * encoder for an ArrayList or a HashMap is never reached.
     */
    public final JsonValueWriter encodeValue(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
            return this;
        } else if (value.getClass().isArray()) {
            int i = 0;
            if (value instanceof byte[]) {
                // A byte[] becomes one Base64 string. NO_WRAP keeps it on a single line with no
                // trailing newline.
                String base64 = Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
                ensureActive();
                jsonWriter.value(base64);
                return this;
            }
            // Any other array becomes a JSON array built element by element; primitive elements
            // are written directly as numbers or booleans.
            jsonWriter.beginArray();
            if (value instanceof int[]) {
                int[] ints = (int[]) value;
                int length = ints.length;
                while (i < length) {
                    int element = ints[i];
                    jsonWriter.value(element);
                    i++;
                }
            } else if (value instanceof long[]) {
                long[] longs = (long[]) value;
                int length = longs.length;
                while (i < length) {
                    long element = longs[i];
                    ensureActive();
                    jsonWriter.value(element);
                    i++;
                }
            } else if (value instanceof double[]) {
                double[] doubles = (double[]) value;
                int length = doubles.length;
                while (i < length) {
                    jsonWriter.value(doubles[i]);
                    i++;
                }
            } else if (value instanceof boolean[]) {
                boolean[] booleans = (boolean[]) value;
                int length = booleans.length;
                while (i < length) {
                    jsonWriter.value(booleans[i]);
                    i++;
                }
            } else if (value instanceof Number[]) {
                Number[] numbers = (Number[]) value;
                int length = numbers.length;
                while (i < length) {
                    encodeValue(numbers[i]);
                    i++;
                }
            } else {
                Object[] objects = (Object[]) value;
                int length = objects.length;
                while (i < length) {
                    encodeValue(objects[i]);
                    i++;
                }
            }
            jsonWriter.endArray();
            return this;
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object element : (Collection) value) {
                encodeValue(element);
            }
            jsonWriter.endArray();
            return this;
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            // Each entry becomes a field named by its key and is written through encodeField, so
            // ignoreNullValues also drops entries whose value is null.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    // A non-String key, such as an Integer 5, fails the cast and surfaces as an
                    // EncodingException naming the key and its class.
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // The lookup uses the exact runtime class, so a subclass of a registered type doesn't
        // match. An object encoder's output is wrapped in braces, and the encoder writes its
        // fields back through the add methods.
        Encoder objectEncoder = objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(value, this);
            jsonWriter.endObject();
            return this;
        }
        // A value encoder writes one value with no surrounding braces.
        Encoder valueEncoder = valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(value, this);
            return this;
        } else if (value instanceof Enum) {
            // An enum without a registered encoder is written by its constant name, so a constant
            // RED becomes "RED".
            String name = ((Enum) value).name();
            ensureActive();
            jsonWriter.value(name);
            return this;
        } else {
            // Last resort for unmatched types; with the builder's UnknownTypeEncoder this throws
            // an EncodingException naming the class.
            Encoder fallback = this.fallbackEncoder;
            jsonWriter.beginObject();
            fallback.encode(value, this);
            jsonWriter.endObject();
            return this;
        }
    }

    /**
     * With ignoreNullValues on, a null value writes nothing, not even the name. Otherwise a null
     * field x becomes "x": null.
     */
    public final JsonValueWriter encodeField(Object value, String name) throws IOException {
        if (this.ignoreNullValues) {
            if (value == null) {
                return this;
            }
            ensureActive();
            jsonWriter.name(name);
            return encodeValue(value);
        }
        ensureActive();
        jsonWriter.name(name);
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        encodeValue(value);
        return this;
    }

    public final void ensureActive() throws IOException {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
