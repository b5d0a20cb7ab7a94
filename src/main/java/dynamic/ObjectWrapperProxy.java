package dynamic;

import android.os.IBinder;

/**
 * The remote side of IObjectWrapper: wraps a binder that is not this process's own object.
 */
public final class ObjectWrapperProxy implements IObjectWrapper {

    public final IBinder remote;

    public ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
