/*
 * Wraps one Android Context in an immutable holder that AppContextProvider creates and shares.
 */
package app.context;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public final class AppContext {

    @RecentlyNonNull
    public final Context context;

    public AppContext(@RecentlyNonNull Context context) {
        this.context = context;
    }
}
