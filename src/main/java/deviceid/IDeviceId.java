package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceId extends IInterface {

    public abstract String getDeviceId()
            throws RemoteException;

    public abstract boolean isSupported()
            throws RemoteException;

    public static abstract class Stub extends Binder
            implements IDeviceId {

        public static final int TRANSACTION_getDeviceId = 0;

        public static final class Proxy implements IDeviceId {

            public final IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDeviceId()
                    throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                String s;
                try {
                    // The interface token must be written first; the receiving side checks it
                    // before reading anything else, and a mismatch makes the call fail.
                    parcel.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Flag 0 makes a blocking two-way call that waits for the reply parcel.
                    remote.transact(1, parcel, parcel1, 0);
                    // Rethrows any exception the remote side reported, so the reply is read only
                    // after a successful call.
                    parcel1.readException();
                    s = parcel1.readString();
                } finally {
                    // Both parcels come from a shared pool and are recycled even when transact or
                    // readException throws.
                    parcel1.recycle();
                    parcel.recycle();
                }
                return s;
            }

            @Override
            public boolean isSupported()
                    throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                boolean flag1 = false;
                int i;
                try {
                    parcel.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(3, parcel, parcel1, 0);
                    parcel1.readException();
                    // The boolean is sent as an int; any nonzero value means supported.
                    i = parcel1.readInt();
                    boolean flag = false;
                    if (i != 0)
                        flag = true;
                    flag1 = flag;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return flag1;
            }

            public Proxy(IBinder ibinder) {
                remote = ibinder;
            }
        }

    }
}
