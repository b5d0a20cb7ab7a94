package d2;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for the install-referrer client: keeps the connection state (c: 0 disconnected,
 * 1 connecting, 2 connected, 3 closed), the context (d), the bound service (e) and the
 * service connection (f).
 */
public class a_2 {

    public int c;
    public Context d;
    public IBinder e;
    public a_3 f;

    public a_2(Context context) {
        Context app = context.getApplicationContext();
        d = app != null ? app : context;
    }

    /** Connection to the referrer service; reports the result to the listener. */
    public final class a_3 implements ServiceConnection {

        private final b_2 listener;

        public a_3(b_2 listener) {
            if (listener == null) {
                throw new RuntimeException("Please specify a listener to know when setup is done.");
            }
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            i2.a_2.n("Install Referrer service connected.");
            e = service;
            c = 2;
            listener.a(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            i2.a_2.o("Install Referrer service disconnected.");
            e = null;
            c = 0;
        }
    }
}
