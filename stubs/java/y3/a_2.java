package y3;

import android.net.Uri;

/** Stand-in for Fresco's ImageRequest: the URI of the image to show. */
public class a_2 {

    public final Uri uri;

    a_2(Uri uri) {
        this.uri = uri;
    }
}
