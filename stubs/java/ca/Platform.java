/* Stand-in for Retrofit's Platform: the current platform and its main-thread executor. */
package ca;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class Platform {

    /** The current platform. */
    public static final Platform PLATFORM = new Platform(true);

    /** Whether Java 8 types (default methods, Optional, CompletableFuture) are supported. */
    public final boolean hasJava8Types;

    Platform(boolean hasJava8Types) {
        this.hasJava8Types = hasJava8Types;
    }

    /** An executor that runs tasks on Android's main looper. */
    public Executor defaultCallbackExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
