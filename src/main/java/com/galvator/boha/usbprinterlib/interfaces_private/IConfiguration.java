package com.galvator.boha.usbprinterlib.interfaces_private;

import com.galvator.boha.usbprinterlib.common.PrintJobParcel;
import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfoEx;
import com.galvator.boha.usbprinterlib.usbprint.JobModels;

/**
 * The print service's settings: job timeouts, queue size, log path, wireless setup and the
 * system info it reports.
 */
public interface IConfiguration {

    /**
     * When and from which source revision the library was built.
     */
    final class BuildInfo {
        public final String build_time;
        public final String build_hash;

        public BuildInfo(String build_time, String build_hash) {
            this.build_time = build_time;
            this.build_hash = build_hash;
        }

        @Override
        public String toString() {
            return build_time + " " + build_hash;
        }
    }

    BuildInfo getBuildInfo();

    float getJobTimeout();

    String getLogPath();

    int getMaxQueueSize();

    float getPrintJobTimeout();

    SystemInfoEx getSystemInfo();

    IWirelessConfig getWirelessConfig();

    boolean isTimeProfilerEnabled();

    JobModels.Print printJobModelFromParcel(PrintJobParcel parcel);

    void setSystemInfo(SystemInfoEx systemInfo);

    void setWirelessConfig(IWirelessConfig config);
}
