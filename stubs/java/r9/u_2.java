/* Stand-in for OkHttpClient: okhttp3's client with its default settings. */
package r9;

import okhttp3.OkHttpClient;

public class u_2 extends OkHttpClient {
}
