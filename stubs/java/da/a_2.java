/* Stand-in for Retrofit's Gson converter factory: reads response bodies as JSON with r7.h_2. */
package da;

import java.io.IOException;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import r7.h_2;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class a_2 extends Converter.Factory {

    private final h_2 gson;

    public a_2(h_2 gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return body -> {
            try (Reader reader = body.charStream()) {
                return gson.gson.fromJson(reader, type);
            } catch (RuntimeException e) {
                throw new IOException("Cannot read " + type + " from JSON", e);
            }
        };
    }
}
