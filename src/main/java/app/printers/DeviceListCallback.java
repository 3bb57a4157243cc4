/*
 * Single callback that receives the devices found as an untyped List.
 */
package app.printers;

import java.util.List;

public interface DeviceListCallback {
    void onDevicesFound(List devices);
}
