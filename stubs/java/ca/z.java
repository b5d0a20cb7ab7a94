/* Stand-in for Retrofit's Platform: the current platform and its main-thread executor. */
package ca;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class z {

    /** The current platform. */
    public static final z c = new z(true);

    /** Whether Java 8 default methods are supported. */
    public final boolean a;

    z(boolean defaultMethods) {
        a = defaultMethods;
    }

    /** An executor that runs tasks on Android's main looper. */
    public Executor a() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
