/*
 * Gathers device facts for the printer library: MAC and IPv4 addresses come from Java
 * NetworkInterface lookups, the app version from PackageManager, and a serial number from a text
 * file under external storage. Each lookup is wrapped in a TextFileContent that carries the text,
 * an error code and an optional message. getSysNetInfo and loadSystemInfo bundle these results,
 * and makeSystemInfoText turns the bundles into a padded text page ending in a form feed. copySN
 * passes getMacAddress("eth0") to putSerialNumber, which writes it into the same DeviceInfo
 * directory. The only instance state is the Context, which the package lookups use.
 */
package com.galvator.boha.usbprinterlib.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.printerInfo.SysNetInfo;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfo;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfoEx;
import com.galvator.boha.usbprinterlib.printerInfo.TextFileContent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class SystemInfoUtil {
    /**
     * Supplies the package name and PackageManager to loadSystemInfo; no other method reads it.
     */
    final private Context context;

    public SystemInfoUtil(Context context) {
        this.context = context;
    }

    private void log(String msg) {
        Log.d("SystemInfoUtil", msg);
    }

    /**
     * Returns the fixed library version 3.5.6, which loadSystemInfo stores in every SystemInfoEx
     * it builds.
     */
    public static SystemInfo.Version  getLibVersion(){
        return new SystemInfo.Version(3,5,6);
    }

    /**
     * Builds one printable block: a blank line, a header using thisDevInfo (or a default title
     * when it is null), then the version, DB, MAC, serial and IP lines. si, ni, dbInfo and each ni
     * field are dereferenced directly, so all must be non-null.
     */
    public static String makeSystemInfoText(String thisDevInfo, SystemInfoEx si, SysNetInfo ni, TextFileContent dbInfo) {
        List<String> list = new ArrayList<>();

        list.add(" ");
        list.add("*** "+(thisDevInfo==null? "BOHA! TERMINAL 2!" :  thisDevInfo)+" ***");
        list.add("Print Service Version: "+si.versionName );
        list.add("Version Code: "+si.versionCode );
        list.add("DB Version Number: "+ dbInfo.shortString());
        list.add("Eth  MAC Addr: "+ ni.eth_mac.shortString() );
        list.add("WiFi MAC Addr: "+ ni.wlan_mac.shortString() );
        list.add("Serial Number: "+ si.getSerialNumberInfo().shortString() );
        list.add("Eth  IP Addr: "+ ni.eth_ip.shortString() );
        list.add("Wifi IP Addr: "+ ni.wlan_ip.shortString() );

        // Each line is indented by ten spaces and ended with a newline, and a single form feed
        // follows the last line; the 10 entries here give a leading newline, 10 indented lines and
        // one '\f'.
        StringBuilder text = new StringBuilder(1024);
        text.append("\n");
        for(String s: list) {
            text.append("          " + s + "\n");
        }
        text.append('\f');
        return text.toString();
    }

    /**
     * Reads the eth0 hardware address and stores it through putSerialNumber; a null result or a
     * nonzero errorCode returns before anything is written, and write failures are only logged.
     */
    public void copySN(){
        String eth0 = "eth0";
        TextFileContent text = getMacAddress(eth0);
        if ( text == null || text.errorCode !=0 ){
            log("cannot get mac");
            return;
        }
        int rc = putSerialNumber(text.text);
        if (rc!=0)
            log("putSerialNumber err: "+rc);
    }

    /**
     * Returns the last IPv4 address on the named interface. The error code is -1000 when getByName
     * finds no interface, -1001 if that lookup threw, -1002 if listing the addresses threw, and 0
     * once the address list was obtained.
     */
    public TextFileContent getIpAddress(final String eth) {
        String ipAddress = null;

        Throwable tr = null;
        int errorCode = -1000;
        NetworkInterface networkInterface = null;
        try{
            networkInterface = NetworkInterface.getByName(eth);
        } catch (Exception e) {
            tr = e;
            e.printStackTrace();
            errorCode = -1001;
        }

        Enumeration<InetAddress> inetAddresses = null;
        if (networkInterface!=null)
            try {
                inetAddresses = networkInterface.getInetAddresses();
            }catch (Exception e) {
                tr = e;
                e.printStackTrace();
                errorCode = -1002;
            }

        if (inetAddresses != null) {
            // Starts as an empty string, so an interface with no IPv4 address still reports
            // errorCode 0 with text "" rather than null; when there are several IPv4 addresses,
            // each later one overwrites the earlier.
            ipAddress = "";
            while (inetAddresses.hasMoreElements()) {
                InetAddress inetAddress = inetAddresses.nextElement();
                if (inetAddress instanceof Inet4Address) {
                    ipAddress = inetAddress.getHostAddress();
                }
            }
            errorCode = 0;
        }

        // Only the exception message travels with the result; the stack trace was already printed
        // where the exception was caught.
        return new TextFileContent(ipAddress, errorCode, tr == null ? null : tr.getMessage() );
    }

    /**
     * Defaults to the wired interface name eth0.
     */
    public TextFileContent getMacAddress() {
        return getMacAddress("eth0");
    }

    /**
     * Reads DeviceInfo/serialnumber.txt under external storage. A null storage directory gives
     * STAT_INTERNAL_ERROR; otherwise the status comes from getTextFileContent.
     */
    public TextFileContent getSerialNumber(){
        File parent = Environment.getExternalStorageDirectory();
        if (parent==null) {
            log("null dir");
            return new TextFileContent(PRNCommands.STAT_INTERNAL_ERROR);
        }
        File text = new File(parent, "DeviceInfo/serialnumber.txt");
        log(">"+text.getAbsolutePath());
        return getTextFileContent(text);
    }


    // executing shell command and get output
    public TextFileContent getShText(String shellCommand){
        // Collects the command's standard output line by line, each followed by "\n", so output
        // lines "a" and "b" yield "a\nb\n". The error code is -1001 if exec threw, -1002 if
        // wrapping the stream threw, -1003 if reading threw, and 0 after all output was read.
        StringBuffer buffer = new StringBuffer();

        Process process = null;
        BufferedReader reader = null;
        Throwable tr = null;
        int errorCode = -1000;
        try {
            process = Runtime.getRuntime().exec(shellCommand);
        } catch (Exception e) {
            e.printStackTrace();
            tr = e;
            errorCode = -1001;
        }
        try {
            if (process!=null) {
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            tr = e;
            errorCode = -1002;
        }
        String line = "";
        try {
            if (reader!=null) {
                while ((line = reader.readLine()) != null) {
                    buffer.append(line).append("\n");
                }
                errorCode = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // tr is not set on a read failure, so the result carries -1003, any partial output
            // already read, and no message.
            errorCode = -1003;
        } finally {
            if (reader!=null) try { reader.close(); } catch (Exception ignored) {}
            // The process is destroyed after the reader is closed, whether reading finished or
            // failed.
            if (process!=null) process.destroy();
        }
        return new TextFileContent(buffer.toString(), errorCode, tr==null? null: tr.getMessage());
    }

    /**
     * Runs four independent lookups, each with its own error code, so a failed wlan0 lookup leaves
     * the eth0 fields unaffected.
     */
    public SysNetInfo  getSysNetInfo(){
        SysNetInfo ni = new SysNetInfo();
        ni.eth_mac = getMacAddress("eth0");
        ni.wlan_mac = getMacAddress("wlan0");
        ni.eth_ip = getIpAddress("eth0");
        ni.wlan_ip = getIpAddress("wlan0");
        return ni;
    }

    /**
     * Separates a missing file (STAT_NO_FILE), an unreadable one (STAT_CANNOT_READ) and an I/O
     * failure while reading (PRN_ERR_FIO) from a successful read.
     */
    public TextFileContent getTextFileContent(File file) {
        if (!file.exists()) {
            log("file: does not exist");
            return new TextFileContent(PRNCommands.STAT_NO_FILE);
        }
        if (!file.canRead()) {
            log("file: cannot read");
            return new TextFileContent(PRNCommands.STAT_CANNOT_READ);
        }
        StringBuilder buffer = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped, so a file with the lines "AB" and "12" returns "AB12".
                buffer.append(line);
            }
        } catch (IOException e) {
            log("file: read error/"+e.getMessage());
            return new TextFileContent(PRNCommands.PRN_ERR_FIO);
        } finally {
            if (reader!=null) try { reader.close(); } catch (Exception ignored) {}
        }
        return new TextFileContent(buffer.toString());
    }

    /**
     * Combines the package version, the fixed library version, the caller's build info and mode,
     * and the serial-number file result into one SystemInfoEx.
     */
    public SystemInfoEx loadSystemInfo(SystemInfo.OperMode operMode, IConfiguration.BuildInfo buildInfo){
        String theAppVersionName = null;
        int theAppVersionCode = -1;
        try {
            String pkg = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            // The application info is fetched only to be logged; a failure here is swallowed and
            // does not change the version values.
            ApplicationInfo ai = null;
            try {
                ai = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
                log("ai:"+ai);
            } catch (Exception e) {
                e.printStackTrace();

            }
            theAppVersionName = pi.versionName;
            theAppVersionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SystemInfo.Version printServiceVer = SystemInfo.Version.fromString(theAppVersionName);

        // The serial text and its error code are passed on unchanged, so a missing file appears as
        // STAT_NO_FILE inside SystemInfoEx instead of raising an exception.
        TextFileContent ts = getSerialNumber();
        SystemInfoEx si = new SystemInfoEx(printServiceVer, getLibVersion(), buildInfo,
                theAppVersionName, theAppVersionCode,operMode,
                ts.text,
                ts.errorCode);
        return si;
    }

    /**
     * Writes mac to DeviceInfo/ethernetmac.txt, creating the directory and file as needed, and
     * returns 0 or a PRNCommands status. A null mac deletes the file instead and returns 0 when
     * the file was absent or was deleted.
     */
    public int putSerialNumber(String mac) {
        File parent = Environment.getExternalStorageDirectory();
        if (parent == null) {
            log("null dir");
            return PRNCommands.STAT_INTERNAL_ERROR;
        }
        File deviceInfoDir = new File(parent, "DeviceInfo");
        if (!deviceInfoDir.exists()) {
            boolean rc = deviceInfoDir.mkdirs();
            if (!rc) {
                log("cannot create dir");
                return PRNCommands.STAT_CANNOT_WRITE;
            }
        }

        File macFile = new File(parent, "DeviceInfo/ethernetmac.txt");

        if (mac==null) {
            if (macFile.exists()) {
                boolean rc = macFile.delete();
                if (!rc) {
                    log("cannot delete sn file");
                    return PRNCommands.PRN_ERR_FIO;
                }
            }
            return 0;
        }

        if (!macFile.exists()) {
            try {
                boolean rc = macFile.createNewFile();
                if (!rc) {
                    log("cannot create file");
                    return PRNCommands.STAT_CANNOT_WRITE;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return PRNCommands.STAT_CANNOT_WRITE;
            }
        }

        FileWriter writer = null;
        try {
            // FileWriter opened without append replaces any earlier contents, so the file holds
            // only the latest value.
            writer = new FileWriter(macFile);
            writer.write(mac);
            writer.flush();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer!=null) try { writer.close(); } catch (Exception ignored) {}
        }
        // Reached only when opening, writing or flushing threw an IOException.
        return PRNCommands.STAT_CANNOT_WRITE;
    }

    /**
     * Formats the hardware address with MemUtil.buf2Hex using ':' as the separator. The error code
     * is -1000 when there is no interface or getHardwareAddress returned null, -1001 or -1002 when
     * a lookup threw, -1004 for an empty byte array, and 0 with text on success.
     */
    public TextFileContent getMacAddress(final String eth) {
        String mac_addr = null;

        NetworkInterface networkInterface = null;
        Throwable tr = null;
        int errorCode = -1000;
        try {
            networkInterface = NetworkInterface.getByName(eth);
        } catch (Exception e) {
            tr = e;
            e.printStackTrace();
            errorCode = -1001;
        }

        byte[] bytes = null;
        if (networkInterface!=null)
            try {
                bytes = networkInterface.getHardwareAddress();
            } catch (Exception e) {
                e.printStackTrace();
                tr = e;
                errorCode = -1002;
            }

        if (bytes!=null) {
            int len = bytes.length;
            if (len < 1)
                errorCode = -1004;
            else {
                mac_addr = MemUtil.buf2Hex(bytes, ":");
                errorCode = 0;
            }
        }

        return new TextFileContent(mac_addr, errorCode, tr == null ? null : tr.getMessage());
    }
}
