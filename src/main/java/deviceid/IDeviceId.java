/*
 * Client side of a Binder interface that asks a remote service for a device identifier and whether
 * the service supports one. Proxy wraps an IBinder. Each call writes the interface token into a
 * request Parcel, makes a blocking transact with a fixed code, rethrows any remote exception and
 * then reads the result. Both Parcels are recycled afterward.
 */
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

            /**
             * The binder every call goes through; it is also what asBinder hands back.
             */
            public final IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDeviceId()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String deviceId;
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Code 1 selects the identifier request, and flags 0 make the call wait for
                    // the reply.
                    remote.transact(1, data, reply, 0);
                    // An exception that the service wrote into the reply is rethrown here, before
                    // the payload is read.
                    reply.readException();
                    deviceId = reply.readString();
                } finally {
                    // The finally block returns both Parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return deviceId;
            }

            @Override
            public boolean isSupported()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean supported = false;
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Code 3 selects the support query.
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The service replies with an int, and any nonzero value counts as supported.
                    supported = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return supported;
            }

            public Proxy(IBinder remote) {
                this.remote = remote;
            }
        }

    }
}
