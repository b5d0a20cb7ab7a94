package j5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for a base Binder stub: attaches itself as the local interface under its descriptor. */
public class b_2 extends Binder implements IInterface {

    public b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
