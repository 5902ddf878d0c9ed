/*
 * Shared state: DeviceIdConnection writes the bound service here, and context starts out null.
 */
package app.deviceid;

import android.content.Context;

import deviceid.IDeviceId;

/**
 * 持有 com.zui.deviceidservice 服务及其连接。
 */
public final class DeviceIdHolder {

    public IDeviceId service;
    public DeviceIdConnection connection;
    public Context context;

    public DeviceIdHolder() {
        this.context = null;
    }
}
