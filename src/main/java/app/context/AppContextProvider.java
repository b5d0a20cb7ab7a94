/*
 * Keeps one process-wide AppContext, built lazily on the first getHolder call from that caller's
 * context under a lock on the shared instance; every later call returns the same holder and
 * ignores its argument.
 */
package app.context;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public final class AppContextProvider {

    public static AppContextProvider instance = new AppContextProvider();

    public AppContext holder = null;

    @RecentlyNonNull
    public static AppContext getHolder(@RecentlyNonNull Context context) {
        AppContext result;
        AppContextProvider provider = instance;
        synchronized (provider) {
            if (provider.holder == null) {
                // Falls back to the given context when it has no application context.
                Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                provider.holder = new AppContext(applicationContext);
            }
            result = provider.holder;
        }
        return result;
    }
}
