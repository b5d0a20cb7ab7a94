package com.solvatix.biblequoteswallpapers;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.c0_2;

import b4.a_2;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.nativecode.NativeCodeInitializer;
import com.onesignal.i3_2;

import java.lang.reflect.InvocationTargetException;

import o2.c_2;

import q3.g_2;
import q3.j_2;

import y2.e_2;

import z3.b_2;

/**
 * onCreate runs once per process before any activity. SplashActivity depends on the image setup
 * done here.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public final void onCreate() {
        Class<j_2> factoryClass = j_2.class;
        super.onCreate();

        // Stays null until onCreate runs.
        instance = this;

        // Fresco setup: drawee flag, native code and image pipeline
        b_2.b();
        // A second initialization does not stop here; the flag stays true and setup continues.
        if (y2.b_2.b) {
            c0_2.h(y2.b_2.class,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            y2.b_2.b = true;
        }
        c_2.u = true;
        boolean nativeLoaderReady;
        synchronized (a_2.class) {
            nativeLoaderReady = a_2.a != null;
        }
        // Native init is attempted only when no loader is registered yet. Each of the four
        // reflection failures registers a new b4.c_2 through a_2.a instead of aborting onCreate.
        if (!nativeLoaderReady) {
            b_2.b();
            try {
                // keeps the ClassNotFoundException handler legal
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                NativeCodeInitializer.class.getMethod("init", Context.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                a_2.a(new b4.c_2());
            } catch (IllegalAccessException e) {
                a_2.a(new b4.c_2());
            } catch (InvocationTargetException e) {
                a_2.a(new b4.c_2());
            } catch (NoSuchMethodException e) {
                a_2.a(new b4.c_2());
            } finally {
                b_2.b();
            }
        }
        Context applicationContext = getApplicationContext();
        // The nested lock below is on the same class; Java monitors are reentrant, so it cannot
        // deadlock.
        synchronized (factoryClass) {
            b_2.b();
            g_2.b_2 configBuilder = new g_2.b_2(applicationContext);
            g_2 config = new g_2(configBuilder);
            synchronized (factoryClass) {
                // An existing factory only triggers the warning; it is replaced anyway.
                if (j_2.t != null) {
                    c0_2.h(j_2.class,
                            "ImagePipelineFactory has already been initialized! `ImagePipelineFactory.initialize(...)` should only be called once to avoid unexpected behavior.");
                }
                j_2.t = new j_2(config);
            }
            b_2.b();
        }
        b_2.b();
        // SplashActivity reads y2.b_2.a to build its controller, so this must be set before any
        // activity starts.
        SimpleDraweeView.j = y2.b_2.a = new e_2(applicationContext);
        b_2.b();
        b_2.b();

        i3_2.y(this);
        i3_2.O("YOUR_ONESIGNAL_APP_ID");

        // Set before initializeSdk so the SDK starts with MAX as the mediation provider.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new SdkInitListener());

    }
}
