package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Material's snackbar manager: one current and one next record, and a main-looper
 * handler that dismisses the current bar when its duration runs out.
 */
public class SnackbarManager {

    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_MS = 1500;
    private static final int LONG_MS = 2750;
    private static SnackbarManager instance;

    /** Lock for currentSnackbar and nextSnackbar. */
    public final Object lock = new Object();
    /** Main-looper handler; timeout messages carry their record as token. */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what != MSG_TIMEOUT) {
                return false;
            }
            SnackbarRecord record = (SnackbarRecord) message.obj;
            synchronized (lock) {
                if (currentSnackbar == record || nextSnackbar == record) {
                    cancelSnackbarLocked(record, 2);
                }
            }
            return true;
        }
    });
    /** The record on screen. */
    public SnackbarRecord currentSnackbar;
    /** The record waiting for the current one to go. */
    public SnackbarRecord nextSnackbar;

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** Whether the callback belongs to the current record. */
    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && callback != null && currentSnackbar.callback.get() == callback;
    }

    /** Schedules the record's timeout (none for an indefinite one, -2). */
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == -2) {
            return;
        }
        int delay = record.duration > 0 ? record.duration : record.duration == -1 ? SHORT_MS : LONG_MS;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), delay);
    }

    /** Dismisses the record's bar; false when its callback is gone. */
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Called once a bar has left the screen: clears it and shows the next one. */
    void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                currentSnackbar = null;
                if (nextSnackbar != null) {
                    currentSnackbar = nextSnackbar;
                    nextSnackbar = null;
                    Callback next = currentSnackbar.callback.get();
                    if (next != null) {
                        next.show();
                    } else {
                        currentSnackbar = null;
                    }
                }
            }
        }
    }

    /** What the manager drives: a bar that can be shown and dismissed. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    /** A queued bar: its callback and duration (ms, or -1 short, 0 long, -2 indefinite). */
    public static class SnackbarRecord {
        public final WeakReference<Callback> callback;
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }
    }
}
