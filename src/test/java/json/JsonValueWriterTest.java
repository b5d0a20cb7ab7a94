/*
 * Checks how JsonValueWriter turns maps, arrays, lists, enums, dates and registered objects into
 * JSON text, using the encoder tables a JsonEncoderBuilder holds. Each test builds the writer
 * straight from a builder's tables, makes one encodeValue call and compares the whole output
 * string. Key order therefore comes from LinkedHashMap insertion order and from the order an
 * encoder adds fields. The default time zone is moved away from UTC around each test, so date
 * output cannot pass by matching local time.
 */
package json;

import static org.junit.Assert.*;

import app.script.ContentType;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonValueWriterTest {

    private final TimeZone zone = TimeZone.getDefault();

    private record Quote(String text) {
    }

    @Before
    public void farFromUtc() {
        // Los Angeles is eight hours behind UTC in January 1970, so Date(0) in local time would
        // read 1969-12-31T16:00; the expected 1970-01-01T00:00:00.000Z proves dates are written in
        // UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static JsonEncoderBuilder tables() {
        JsonEncoderBuilder tables = new JsonEncoderBuilder();
        // The record's encoder writes three fields in fixed order: the record's text, a constant
        // long and a constant int, so null text can be seen beside fields that are present.
        tables.registerEncoder(Quote.class, (q, ctx) -> ((ObjectEncoderContext) ctx)
                .add(FieldDescriptor.of("text"), ((Quote) q).text())
                .add(FieldDescriptor.of("id"), 7L).add(FieldDescriptor.of("n"), 2));
        return tables;
    }

    private static String write(JsonEncoderBuilder tables, Object value) throws IOException {
        StringWriter out = new StringWriter();
        // The writer takes the builder's tables directly, so a change to the builder, such as
        // ignoreNullValues, applies to the next write.
        JsonValueWriter writer = new JsonValueWriter(new BufferedWriter(out), tables.objectEncoders,
                tables.valueEncoders, tables.fallbackEncoder, tables.ignoreNullValues);
        writer.encodeValue(value);
        // The BufferedWriter holds the text until it is flushed; without this the StringWriter
        // would still be empty.
        writer.jsonWriter.flush();
        return out.toString();
    }

    @Test
    public void readmeExampleWritesTheQuote() throws Exception {
        Map<String, Object> quote = new LinkedHashMap<>();
        quote.put("text", "Be still");
        quote.put("likes", 3);
        quote.put("saved", true);
        quote.put("at", new Date(0));
        assertEquals("{\"text\":\"Be still\",\"likes\":3,\"saved\":true,\"at\":\"1970-01-01T00:00:00.000Z\"}",
                write(new JsonEncoderBuilder(), quote));
    }

    @Test
    public void eachKindOfValueIsWrittenByItsRule() throws Exception {
        Map<String, Object> all = new LinkedHashMap<>();
        // Bytes 1, 2, 3 are bits 000000 010000 001000 000011, which Base64 writes as A, Q, I, D,
        // giving AQID.
        all.put("bytes", new byte[]{1, 2, 3});
        all.put("ints", new int[]{1, 2});
        all.put("longs", new long[]{3});
        all.put("doubles", new double[]{0.5});
        all.put("bools", new boolean[]{false});
        // A null element of an object array stays in place as null.
        all.put("nums", new Integer[]{4, null});
        // An enum constant is written as its name.
        all.put("objs", new Object[]{"x", ContentType.HTML});
        all.put("list", List.of(1, "a"));
        all.put("quote", new Quote("hi"));
        assertEquals("{\"bytes\":\"AQID\",\"ints\":[1,2],"
                + "\"longs\":[3],\"doubles\":[0.5],\"bools\":[false],\"nums\":[4,null],\"objs\":[\"x\",\"HTML\"],"
                + "\"list\":[1,\"a\"],\"quote\":{\"text\":\"hi\",\"id\":7,\"n\":2}}",
                write(tables(), all));
    }

    @Test
    public void nullFieldIsDroppedOnlyWhenIgnoringNulls() throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("gone", null);
        map.put("quote", new Quote(null));
        JsonEncoderBuilder tables = tables();
        assertEquals("{\"gone\":null,\"quote\":{\"text\":null,\"id\":7,\"n\":2}}", write(tables, map));
        tables.ignoreNullValues = true;
        // With nulls ignored, both the null map entry and the encoder's null text field vanish,
        // while the constant fields stay.
        assertEquals("{\"quote\":{\"id\":7,\"n\":2}}", write(tables, map));
    }

    @Test
    public void unknownTypeAndNonStringKeyThrowEncodingException() {
        EncodingException e = assertThrows(EncodingException.class, () -> write(new JsonEncoderBuilder(), List.of(new Quote("x"))));
        // The message names the type by its canonical name, with a dot before Quote rather than a
        // $.
        assertEquals("Couldn't find encoder for type json.JsonValueWriterTest.Quote", e.getMessage());
        // Even with a registered encoder set, the Integer key fails, because only String keys are
        // accepted.
        e = assertThrows(EncodingException.class, () -> write(tables(), Map.of(1, "x")));
        assertEquals("Only String keys are currently supported in maps, got 1 of type class java.lang.Integer instead.",
                e.getMessage());
    }
}
