/*
 * Keeps the raw binder on connection, while the library wraps it in its referrer-service
 * interface.
 */
package com.android.installreferrer.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.installreferrer.commons.InstallReferrerCommons;

/**
 * Stand-in for the install-referrer client: keeps the connection state (0 disconnected,
 * 1 connecting, 2 connected, 3 closed), the application context, the bound service and the
 * service connection.
 */
public class InstallReferrerClientImpl {

    public int clientState;
    public Context applicationContext;
    public IBinder service;
    public InstallReferrerServiceConnection serviceConnection;

    public InstallReferrerClientImpl(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    /** Connection to the referrer service; reports the result to the listener. */
    public final class InstallReferrerServiceConnection implements ServiceConnection {

        private final InstallReferrerStateListener listener;

        public InstallReferrerServiceConnection(InstallReferrerStateListener listener) {
            if (listener == null) {
                throw new RuntimeException("Please specify a listener to know when setup is done.");
            }
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            InstallReferrerCommons.logVerbose("Install Referrer service connected.");
            InstallReferrerClientImpl.this.service = service;
            clientState = 2;
            listener.onInstallReferrerSetupFinished(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            InstallReferrerCommons.logWarn("Install Referrer service disconnected.");
            // The library also tells the listener through onInstallReferrerServiceDisconnected,
            // and here only the state is reset.
            service = null;
            clientState = 0;
        }
    }
}
