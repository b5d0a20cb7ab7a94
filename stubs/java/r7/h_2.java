/* Stand-in for Gson: a com.google.gson.Gson that names each field by its s7.b_2 annotation. */
package r7;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import s7.b_2;

public class h_2 {

    /** The Gson that does the work; da.a_2 reads responses with it. */
    public final Gson gson;

    public h_2() {
        gson = new GsonBuilder()
                .setFieldNamingStrategy(field -> {
                    b_2 name = field.getAnnotation(b_2.class);
                    return name != null ? name.value() : field.getName();
                })
                .create();
    }
}
