package json;

import android.util.Base64;
import android.util.JsonWriter;

import c7.g_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Streams values through android.util.JsonWriter, choosing how to write each value in a fixed
 * order.
 */
public final class JsonValueWriter implements c7.e_2, g_2 {
    public final Map<Class<?>, c7.d_2<?>> objectEncoders;
    public final c7.d_2<Object> fallbackEncoder;
    public final boolean ignoreNullValues;
    public final Map<Class<?>, c7.f<?>> valueEncoders;
    public final JsonWriter jsonWriter;
    public boolean active = true;

    public JsonValueWriter(BufferedWriter bufferedWriter, HashMap hashMap, HashMap hashMap2, UnknownTypeEncoder fallback, boolean z) {
        this.jsonWriter = new JsonWriter(bufferedWriter);
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = fallback;
        this.ignoreNullValues = z;
    }

    @Override
    public final c7.e_2 a(c7.c_2 descriptor, Object obj) throws IOException {
        return encodeField(obj, descriptor.a);
    }

    @Override
    public final g_2 b(String str) throws IOException {
        ensureActive();
        jsonWriter.value(str);
        return this;
    }

    @Override
    public final g_2 c(boolean z) throws IOException {
        ensureActive();
        jsonWriter.value(z);
        return this;
    }

    @Override
    public final c7.e_2 d(c7.c_2 descriptor, long j) throws IOException {
        String str = descriptor.a;
        ensureActive();
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(j);
        return this;
    }

    @Override
    public final c7.e_2 e(c7.c_2 descriptor, int i) throws IOException {
        String str = descriptor.a;
        ensureActive();
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value((long) i);
        return this;
    }

    /**
     * Order matters. Null, Number, arrays, Collection and Map are handled before any registered
     * encoder is looked up, so encoders registered for those types are never used.
     */
    public final JsonValueWriter encodeValue(Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            int i = 0;
            if (obj instanceof byte[]) {
                // A byte[] becomes one Base64 string. Flag 2 (NO_WRAP) keeps it on a single line
                // with no trailing newline.
                String encodeToString = Base64.encodeToString((byte[]) obj, 2);
                ensureActive();
                jsonWriter.value(encodeToString);
                return this;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                int[] iArr = (int[]) obj;
                int length = iArr.length;
                while (i < length) {
                    int i2 = iArr[i];
                    // The int widens to long without loss.
                    jsonWriter.value((long) i2);
                    i++;
                }
            } else if (obj instanceof long[]) {
                long[] jArr = (long[]) obj;
                int length2 = jArr.length;
                while (i < length2) {
                    long j = jArr[i];
                    ensureActive();
                    jsonWriter.value(j);
                    i++;
                }
            } else if (obj instanceof double[]) {
                double[] dArr = (double[]) obj;
                int length3 = dArr.length;
                while (i < length3) {
                    jsonWriter.value(dArr[i]);
                    i++;
                }
            } else if (obj instanceof boolean[]) {
                boolean[] zArr = (boolean[]) obj;
                int length4 = zArr.length;
                while (i < length4) {
                    jsonWriter.value(zArr[i]);
                    i++;
                }
            } else if (obj instanceof Number[]) {
                // Elements go back through encodeValue, so null entries come out as JSON null.
                Number[] numberArr = (Number[]) obj;
                int length5 = numberArr.length;
                while (i < length5) {
                    encodeValue(numberArr[i]);
                    i++;
                }
            } else {
                Object[] objArr = (Object[]) obj;
                int length6 = objArr.length;
                while (i < length6) {
                    encodeValue(objArr[i]);
                    i++;
                }
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object obj2 : (Collection) obj) {
                encodeValue(obj2);
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            // Each entry becomes a field. Keys must be Strings; any other key type is rethrown
            // with the key and its class in the message.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new c7.b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // Lookup is by exact class, so a subclass of a registered type does not match and falls
        // through.
        c7.a_2 objectEncoder = objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            // Object encoders write fields, so they are wrapped in braces here. Value encoders
            // below write a bare value instead.
            jsonWriter.beginObject();
            objectEncoder.a(obj, this);
            jsonWriter.endObject();
            return this;
        }
        c7.a_2 valueEncoder = valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.a(obj, this);
            return this;
        } else if (obj instanceof Enum) {
            String name = ((Enum) obj).name();
            ensureActive();
            jsonWriter.value(name);
            return this;
        } else {
            // Reached only for unhandled types. The fallback is always an UnknownTypeEncoder, so
            // this throws and aborts the encode.
            c7.a_2 fallback = this.fallbackEncoder;
            jsonWriter.beginObject();
            fallback.a(obj, this);
            jsonWriter.endObject();
            return this;
        }
    }

    /**
     * With ignoreNullValues set, a null value drops the whole field, name included. Otherwise the
     * name is written followed by JSON null.
     */
    public final JsonValueWriter encodeField(Object obj, String str) throws IOException {
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            ensureActive();
            jsonWriter.name(str);
            return encodeValue(obj);
        }
        ensureActive();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        encodeValue(obj);
        return this;
    }

    /**
     * Guards writes: once active is false, this writer must not be used again.
     */
    public final void ensureActive() throws IOException {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
