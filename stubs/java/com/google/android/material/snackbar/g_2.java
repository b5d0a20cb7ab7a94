package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Material's snackbar manager: one current and one next record, and a main-looper
 * handler that dismisses the current bar when its duration runs out.
 */
public class g_2 {

    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_MS = 1500;
    private static final int LONG_MS = 2750;
    private static g_2 instance;

    /** Lock for c and d. */
    public final Object a = new Object();
    /** Main-looper handler; timeout messages carry their record as token. */
    public final Handler b = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what != MSG_TIMEOUT) {
                return false;
            }
            c_2 record = (c_2) message.obj;
            synchronized (a) {
                if (c == record || d == record) {
                    a(record, 2);
                }
            }
            return true;
        }
    });
    /** The record on screen. */
    public c_2 c;
    /** The record waiting for the current one to go. */
    public c_2 d;

    public static synchronized g_2 b() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    /** Whether the callback belongs to the current record. */
    public boolean c(b_2 callback) {
        return c != null && callback != null && c.a.get() == callback;
    }

    /** Schedules the record's timeout (none for an indefinite one, -2). */
    public void d(c_2 record) {
        if (record.b == -2) {
            return;
        }
        int delay = record.b > 0 ? record.b : record.b == -1 ? SHORT_MS : LONG_MS;
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, MSG_TIMEOUT, record), delay);
    }

    /** Dismisses the record's bar; false when its callback is gone. */
    public boolean a(c_2 record, int event) {
        b_2 callback = record.a.get();
        if (callback == null) {
            return false;
        }
        b.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Called once a bar has left the screen: clears it and shows the next one. */
    void dismissed(b_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                if (d != null) {
                    c = d;
                    d = null;
                    b_2 next = c.a.get();
                    if (next != null) {
                        next.show();
                    } else {
                        c = null;
                    }
                }
            }
        }
    }

    /** What the manager drives: a bar that can be shown and dismissed. */
    public interface b_2 {
        void show();

        void dismiss(int event);
    }

    /** A queued bar: its callback and duration (ms, or -1 short, 0 long, -2 indefinite). */
    public static class c_2 {
        public final WeakReference<b_2> a;
        public int b;

        public c_2(int duration, b_2 callback) {
            a = new WeakReference<>(callback);
            b = duration;
        }
    }
}
