package hu.jalbetec.acumap;

import android.os.Build;

import java.util.UUID;

/**
 * An id of this device that stays the same from run to run
 */
public class DeviceId {
    public static String getDeviceId() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // A name-based UUID of build fields: the same model always gives the same id.
        return UUID.nameUUIDFromBytes(device.getBytes()).toString();
    }
}
