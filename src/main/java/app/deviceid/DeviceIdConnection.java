/*
 * Receives the bind callbacks for the device-id service and keeps the current interface in the
 * owner's service field. The field is set on connect and cleared to null on disconnect.
 */
package app.deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import deviceid.IDeviceId;

public final class DeviceIdConnection implements ServiceConnection {
    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        IDeviceId service;
        if (binder == null) {
            service = null;
        } else {
            // A same-process binder returns its own object when the descriptor matches. Otherwise
            // calls cross processes through a Stub.Proxy that wraps the raw binder.
            IInterface obj = binder.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            if (obj != null && obj instanceof IDeviceId) {
                service = (IDeviceId) obj;
            } else {
                service = new IDeviceId.Stub.Proxy(binder);
            }
        }

        owner.service = service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        owner.service = null;
    }

    public final DeviceIdHolder owner;
    public DeviceIdConnection(DeviceIdHolder owner) {
        this.owner = owner;
    }
}
