/*
 * Runs once per process before any activity starts. It publishes the application in a static
 * field, brings up Fresco by hand (initialized flag, native loader, pipeline factory, controller
 * builder supplier), and then starts OneSignal and AppLovin. Both Fresco singletons are written
 * without an early return, so a repeated run replaces them rather than stopping.
 */
package com.solvatix.biblequoteswallpapers;

import android.app.Application;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.nativecode.NativeCodeSetup;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.SystemDelegate;
import com.onesignal.OneSignal;

import java.lang.reflect.InvocationTargetException;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, then holds the running application for static access.
     */
    public static MyApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Set before any other setup so that code running during the rest of onCreate can already
        // reach it.
        instance = this;

        // Fresco setup: drawee flag, native code and image pipeline
        // A second initialization does not stop here; the flag stays true and setup continues.
        if (Fresco.initialized) {
            FLog.w(Fresco.class,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            Fresco.initialized = true;
        }
        NativeCodeSetup.useNativeCode = true;
        boolean nativeLoaderReady;
        // The check is made while holding the NativeLoader class lock and copied to a local, so
        // the lock is released before the reflective init below runs.
        synchronized (NativeLoader.class) {
            nativeLoaderReady = NativeLoader.delegate != null;
        }
        // Native init is attempted only when no loader is registered yet. Each of the four
        // reflection failures registers a new SystemDelegate through NativeLoader.init instead of
        // aborting onCreate.
        if (!nativeLoaderReady) {
            try {
                // Looks up NativeCodeInitializer by name and calls its static init(Context) with
                // this application; calling it by reflection turns a missing class or method into
                // a caught exception rather than a crash.
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                        .getMethod("init", Context.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                NativeLoader.init(new SystemDelegate());
            } catch (IllegalAccessException e) {
                NativeLoader.init(new SystemDelegate());
            } catch (InvocationTargetException e) {
                NativeLoader.init(new SystemDelegate());
            } catch (NoSuchMethodException e) {
                NativeLoader.init(new SystemDelegate());
            }
        }
        Context applicationContext = getApplicationContext();
        // Builds a default pipeline config from the application context. An existing factory is
        // only logged and then replaced, so the last run wins.
        synchronized (ImagePipelineFactory.class) {
            ImagePipelineConfig.Builder configBuilder = new ImagePipelineConfig.Builder(applicationContext);
            ImagePipelineConfig config = new ImagePipelineConfig(configBuilder);
            synchronized (ImagePipelineFactory.class) {
                if (ImagePipelineFactory.instance != null) {
                    FLog.w(ImagePipelineFactory.class,
                            "ImagePipelineFactory has already been initialized! `ImagePipelineFactory.initialize(...)` should only be called once to avoid unexpected behavior.");
                }
                ImagePipelineFactory.instance = new ImagePipelineFactory(config);
            }
        }
        // SplashActivity reads Fresco.controllerBuilderSupplier to build its controller, so this
        // must be set before any activity starts.
        SimpleDraweeView.controllerBuilderSupplier = Fresco.controllerBuilderSupplier = new PipelineDraweeControllerBuilderSupplier(applicationContext);

        // The SDK gets its context before the app id is set, matching the order these calls appear
        // in.
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // The mediation provider is set before initializeSdk starts the SDK. Its completion goes
        // to SdkInitListener, which does nothing, so no code waits for it.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new SdkInitListener());

    }
}
