/* Stand-in for OkHttp's HttpUrl: wraps an okhttp3.HttpUrl and shows its path segments. */
package r9;

import java.util.List;

import okhttp3.HttpUrl;

public class q_2 {

    /** The parsed URL. */
    public final HttpUrl httpUrl;

    /** Encoded path segments; "http://host/" gives [""]. */
    public final List<String> f;

    q_2(HttpUrl httpUrl) {
        this.httpUrl = httpUrl;
        this.f = httpUrl.encodedPathSegments();
    }

    @Override
    public String toString() {
        return httpUrl.toString();
    }

    /** Stand-in for HttpUrl.Builder: parses a URL, optionally against a base. */
    public static class a_2 {

        private HttpUrl parsed;

        /** Parses url (resolved against base when base is not null); throws on a bad URL. */
        public void b(q_2 base, String url) {
            HttpUrl result = base == null ? HttpUrl.parse(url) : base.httpUrl.resolve(url);
            if (result == null) {
                throw new IllegalArgumentException("Invalid URL: " + url);
            }
            parsed = result;
        }

        public q_2 a() {
            if (parsed == null) {
                throw new IllegalStateException("no URL parsed");
            }
            return new q_2(parsed);
        }
    }
}
