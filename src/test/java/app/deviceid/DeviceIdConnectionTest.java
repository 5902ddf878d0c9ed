/*
 * Checks DeviceIdConnection against a local Binder that answers like the device-id service.
 * Connecting must give the holder a proxy whose calls reach that binder, and disconnecting must
 * set the holder's proxy back to null.
 */
package app.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdConnectionTest {

    // Answers as the device-id service would: code 1 the id, code 3 whether it is supported.
    static final class ServiceBinder extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws SecurityException unless the caller wrote this interface token first.
            data.enforceInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            // The proxy reads an exception header before the result, so the header is written
            // first.
            reply.writeNoException();
            if (code == 1) {
                reply.writeString("device-42");
            } else {
                // Code 3 answers 1, meaning supported; any other code except 1 answers 0.
                reply.writeInt(code == 3 ? 1 : 0);
            }
            return true;
        }
    }

    @Test
    public void connectGivesProxyAndDisconnectClearsIt() throws Exception {
        DeviceIdHolder holder = new DeviceIdHolder();
        DeviceIdConnection connection = new DeviceIdConnection(holder);
        connection.onServiceConnected(null, new ServiceBinder());
        assertEquals("device-42", holder.service.getDeviceId());
        assertTrue(holder.service.isSupported());
        connection.onServiceDisconnected(null);
        assertNull(holder.service);
    }
}
