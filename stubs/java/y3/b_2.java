package y3;

import android.net.Uri;

/** Stand-in for Fresco's ImageRequestBuilder: builds a request for one URI. */
public class b_2 {

    private final Uri uri;

    private b_2(Uri uri) {
        this.uri = uri;
    }

    /** A builder for the given URI. */
    public static b_2 b(Uri uri) {
        return new b_2(uri);
    }

    public a_2 a() {
        return new a_2(uri);
    }
}
