package com.google.android.gms.internal.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Google Play services' base Binder stub (zzb is its own name there): attaches itself
 * as the local interface under its descriptor.
 */
public class zzb extends Binder implements IInterface {

    public zzb(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
