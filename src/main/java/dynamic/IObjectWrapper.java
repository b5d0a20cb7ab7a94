/*
 * Binder interface for a wrapped object. Its Stub's asInterface returns the local implementation
 * when the binder answers the lookup in-process, and otherwise wraps the binder in an
 * ObjectWrapperProxy.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.common.zzb;

public interface IObjectWrapper extends IInterface {

    public static abstract class Stub extends zzb implements IObjectWrapper{

        @RecentlyNonNull
        public static IObjectWrapper asInterface(@RecentlyNonNull IBinder iBinder) {
            if (iBinder == null)
                return null;

            IInterface queryLocalInterface =
                    iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }

        public Stub() {
            // The same descriptor string is the one asInterface passes to queryLocalInterface.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }

}
