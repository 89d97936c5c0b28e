/*
 * Reads a device MAC address in three ways: from the wlan0 network interface, from WifiManager
 * connection info, or from the sysfs address file for wlan0. Each returns the fixed string
 * "02:00:00:00:00:00" when its source is unavailable, apart from the null and empty cases noted
 * below. getMacAddress uses only the network interface route.
 */
package app.util3;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacAddressUtils {

    /**
     * context is not used; the result comes from getNetworkInterfaceMac.
     */
    public static String getMacAddress(Context context) {

        return getNetworkInterfaceMac();
    }

    public static String getWifiMacAddress(Context context) {
        String macAddress = "02:00:00:00:00:00";
        if(context == null) return macAddress;
        try{
            WifiManager sService = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if(sService == null) {
                return macAddress;
            }
            // A null connection info returns null rather than the fallback string. A non-empty
            // address is upper-cased with the English locale.
            WifiInfo winfo = sService.getConnectionInfo();
            if(winfo == null){
                return null;
            }
            macAddress = winfo.getMacAddress();
            if(!TextUtils.isEmpty(macAddress)){
                macAddress = macAddress.toUpperCase(Locale.ENGLISH);
            }
        }catch (Exception e){
            //ignore
        }
        return macAddress;
    }


    /**
     * Returns the first line of the sysfs file, or null if that file is empty; an IOException
     * keeps the fallback string.
     */
    public static String readWlan0Address() {

        BufferedReader bufferedReader;
        String line = "02:00:00:00:00:00";
        try {

            File fl = new File("/sys/class/net/wlan0/address");
            bufferedReader = new BufferedReader(new FileReader(fl));
            line = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return line;
    }


    /**
     * 从 wlan0 网络接口读取Mac地址
     */
    public static String getNetworkInterfaceMac() {

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for(NetworkInterface networkInterface : all) {

                String name = networkInterface.getName();
                // Only the interface named wlan0, in any letter case, is used. If no such
                // interface exists the fallback is returned, and if it has no hardware address the
                // result is empty.
                if(!name.equalsIgnoreCase("wlan0")){
                    continue;
                }
                byte[] macByte = networkInterface.getHardwareAddress();
                if(macByte == null){
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (Byte e : macByte) {
                    // Each byte becomes two upper-case hex digits and a colon. For example, bytes
                    // 0xAB and 0x01 give "AB:01:", and the trailing colon is then removed.
                    res1.append(String.format("%02X:", e));
                }

                if(res1.length() > 0){
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
            return "02:00:00:00:00:00";
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }



}
