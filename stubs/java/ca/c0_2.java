/* Stand-in for Retrofit's Response: keeps the body of a retrofit2.Response. */
package ca;

import retrofit2.Response;

public class c0_2<T> {

    /** The decoded body; null for a non-2xx reply. */
    public final T b;

    c0_2(Response<T> response) {
        b = response.body();
    }
}
