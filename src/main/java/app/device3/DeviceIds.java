package app.device3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.obvavio.mmuid.android.Native;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.StringDecoder;
import app.util.ErrorLogger;
import app.util.HexEncoder;
import app.util.NetworkUtil2;
import app.util.StringUtil;
import app.util.SharedStore;

public class DeviceIds {
    public static String unknown = StringDecoder.decode(new byte[]{});
    public static String serialUnknown = StringDecoder.decode(new byte[]{});
    public static String error        = StringDecoder.decode(new byte[]{});
    public static String drmUnknown = StringDecoder.decode(new byte[]{});

    public static boolean isFallback(String str) {
        if (str.equals(unknown)
                || str.equals(error)) {
            return true;
        }

        return false;
    }

    public static String readIdFromFile()
    {
        String path = StringDecoder.decode(new byte[]{});

        try {
            File f = new File(path);
            if (f.exists()) {
                FileInputStream instream = new FileInputStream(f);
                BufferedReader buffreader = new BufferedReader(new InputStreamReader(instream));

                String line = buffreader.readLine().trim();

                return line;
            }
            else
            {
                return unknown;
            }

        } catch (Exception e) {
            return error;
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                StringDecoder.decode(new byte[]{}));
    }

    public static String getDrmId() {
        StringBuilder builder = new StringBuilder();
        try {

            long _UUID0 = -1301668207276963122L;
            long _UUID1 = -6645017420763422227L;
            UUID median_uuid = new UUID(_UUID0, _UUID1);
            MediaDrm drm = new MediaDrm(median_uuid);
            byte[] drmId = drm.getPropertyByteArray(
                    StringDecoder.decode(new byte[]{}));

            if (drmId != null) {
                builder.append(HexEncoder.encode(drmId));
            }
            drm.release();
        } catch (Exception e) {
            builder.append(
                    drmUnknown);
        }

        return builder.toString();

    }

    public static String getDrmIdWithTimeout() {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        Callable<String> callable = new Callable<String>() {
            public String call() throws Exception {
                return getDrmId();
            }
        };

        String drmId = "";

        Future<String> future = executor.submit(callable);
        try {
            drmId = future.get(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        } catch (TimeoutException e) {
        } finally {
            future.cancel(true);
            executor.shutdownNow();
        }

        return drmId;

    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return null;
        }

        String device_id = null;

        try {

            if (NetworkUtil2.canReadDeviceId == true) {

                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}));

                device_id = telephonyManager.getDeviceId();

            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        return device_id;

    }

    public static InetAddress getLocalAddress() {
        InetAddress localAddress = null;

        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress()
                            && (ip.getHostAddress().indexOf(
                            StringDecoder.decode(
                                    new byte[]{}))
                            == -1)) {
                        localAddress = ip;
                        return localAddress;
                    }

                }
            }

        } catch (Exception ex) {
        }
        return localAddress;
    }

    // Picks between the interface-name lookup and the local-address lookup,
    // falling back to the id file when both fail the same way.
    public static String resolveMacAddress(Context context) {
        String byName = getMacAddress(context);
        String byAddress = getMacByInetAddress();
        if (byName.equals(unknown) && byAddress.equals(unknown)) {
            String fromFile = readIdFromFile();
            return fromFile.equals(unknown) ? unknown : fromFile;
        }
        if (byName.equals(error) && byAddress.equals(error)) {
            String fromFile = readIdFromFile();
            return fromFile.equals(error) ? unknown : fromFile;
        }
        if (!isFallback(byName) && !isFallback(byAddress) && !byName.equals(byAddress)) {
            return byAddress;
        }
        if (!isFallback(byName) && isFallback(byAddress)) {
            return byName;
        }
        return byAddress;
    }

    public static String getMacAddress(Context context) {

        String mac = unknown;

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                byte[] bytes = networkInterface.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : bytes) {
                    builder.append(String.format(
                            StringDecoder.decode(new byte[]{}), b));
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);

                }
                if (networkInterface.getName()
                        .equals(StringDecoder.decode(new byte[]{}))) {
                    mac = builder.toString();
                    break;
                }
            }

            if (!mac.equals(StringDecoder.decode(
                    new byte[]{}))
                    && !mac.equals(
                    StringDecoder.decode(
                            new byte[]{})
                    )) {
                return mac;
            } else {
                return unknown;
            }
        } catch (Exception e) {
            return error;
        }


    }

    public static String getMacByInetAddress() {

        String mac = StringDecoder.decode(
                new byte[]{}
        );

        try {
            byte[] mac_bytes = NetworkInterface.getByInetAddress(getLocalAddress()).getHardwareAddress();
            StringBuffer stringBuffer = new StringBuffer();
            int mac_setp = 0;
            for (int i = 0; i < mac_bytes.length; i++) {
                if (i != 0) {
                    stringBuffer.append(':');
                    mac_setp += 1;
                }

                String str_mac = Integer.toHexString(mac_bytes[i] & 0xFF);
                if (str_mac.length() == 1) {
                    str_mac = "0" + str_mac;
                }

                stringBuffer.append(str_mac);

            }
            if (mac_setp != 0) {
                mac = stringBuffer.toString().toUpperCase();
            } else {
                mac = unknown;
            }
        } catch (Exception ex) {
            mac = error;
        }

        return mac;

    }


    public static String buildInfoJson(Context context, String session_id) {
        StringBuilder fingerData = new StringBuilder();
        JSONObject infoJson = new JSONObject();
        Map<String, String> devMap = new LinkedHashMap<>();
        String deviceinfo = "";
        try {

            JSONObject eight = new JSONObject();
            eight.put(
                    StringDecoder.decode(new byte[]{}),
                    getStoragePath())
                    .put(
                    StringDecoder.decode(new byte[]{}), "")
                    .put(
                            StringDecoder.decode(new byte[]{}),
                            NetworkUtil2.getNetworkInfo(context, 1));

            String config = eight.toString();

            byte[] cfg_byte = config.getBytes();

            byte[] _tmp = Native.doCommand(cfg_byte, 103);
            deviceinfo = StringUtil.fromBytes(_tmp);
            fingerData.append(deviceinfo);

            devMap.put(
                    StringDecoder.decode(new byte[]{}),

                    getBuildInfo());
            devMap.put(StringDecoder.decode(new byte[]{}), getImei(context));

            devMap.put(StringDecoder.decode(new byte[]{}), getModel());

            devMap.put(StringDecoder.decode(new byte[]{}),
                    getAndroidId(context));
            devMap.put(
                    StringDecoder.decode(new byte[]{}),
                    fingerData.toString());
            devMap.put(StringDecoder.decode(new byte[]{}), readDeviceFile());


        } catch (Exception e) {
            ErrorLogger.log(e);
        }


        try {
            String deviceId = SharedStore.get(UidFetcher.storeName, UidFetcher.deviceKeyName);
            if (!StringUtil.isEmpty(deviceId)) {
                infoJson.put(StringDecoder.decode(new byte[]{}), deviceId);
            } else {
                infoJson.put(
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
            }


            infoJson.put(StringDecoder.decode(new byte[]{}),
                    devMap.toString().toLowerCase()
                    );

            infoJson.put(StringDecoder.decode(new byte[]{}), session_id);
            infoJson.put(
                    StringDecoder.decode(new byte[]{}),
                    getDrmIdWithTimeout());
            infoJson.put(StringDecoder.decode(new byte[]{}), getSerial());

            String imei = getImei(context);

            if (!StringUtil.isEmpty(imei)) {
                infoJson.put(
                        StringDecoder.decode(new byte[]{}),
                        imei);
            } else {
                infoJson.put(
                        StringDecoder.decode(new byte[]{}),
                        unknown);
            }

            infoJson.put(StringDecoder.decode(new byte[]{}), getBuildInfo());
            infoJson.put(
                    StringDecoder.decode(new byte[]{}),
                    getAndroidId(context));
            infoJson.put(StringDecoder.decode(new byte[]{}),
                    fingerData.toString());

            infoJson.put(StringDecoder.decode(new byte[]{}), session_id);
            String reflectChannel = UidFetcher.channel;

            if (StringUtil.isEmpty(reflectChannel)) {
                infoJson.put(StringDecoder.decode(new byte[]{}), unknown);
            } else {
                infoJson.put(
                        StringDecoder.decode(new byte[]{}), UidFetcher.channel);
            }

            String device_file = readDeviceFile();

            if (StringUtil.isEmpty(device_file)) {
                infoJson.put(StringDecoder.decode(
                        new byte[]{}),
                        unknown);
            } else {
                infoJson.put(
                        StringDecoder.decode(
                                new byte[]{}),
                        device_file);
            }

            String model = getModel();

            infoJson.put(StringDecoder.decode(new byte[]{}), model);

            infoJson.put(StringDecoder.decode(new byte[]{}),
                    getStoragePath());

            infoJson.put(StringDecoder.decode(new byte[]{}),
                    NetworkUtil2.getNetworkInfo(context, 1));

            int type = NetworkStatus.getType(context);

            if (type == 1) {
                infoJson.put(
                        StringDecoder.decode(new byte[]{}),
                        1);
            } else {
                infoJson.put(
                        StringDecoder.decode(new byte[]{}),
                        0);
            }

        } catch (JSONException e) {
            ErrorLogger.log(e);

        }

        return infoJson.toString();

    }

    public static String getModel() {

        return android.os.Build.MODEL;

    }

    public static String getStoragePath() {

        String path = null;
        try {

            if (Environment.getExternalStorageState().equals(
                    StringDecoder.decode(new byte[]{}))) {
                File externalindex = Environment.getExternalStorageDirectory();
                path = externalindex.toString();
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        return (path == null ? StringDecoder.decode(
                new byte[]{}) : path);

    }

    public static String readDeviceFile() {
        StringBuilder content = new StringBuilder();
        String firstPath = StringDecoder.decode(new byte[]{});
        String secondPath = StringDecoder.decode(new byte[]{});

        try {
            if (fileContains(firstPath, StringDecoder.decode(new byte[]{}))) {
                content.append(readFirstLine(StringDecoder.decode(new byte[]{})));
            } else if (fileContains(secondPath, StringDecoder.decode(new byte[]{}))) {
                content.append(readFirstLine(StringDecoder.decode(new byte[]{})));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return content.toString();
    }

    public static String getBuildInfo() {
        String result = SystemInfo.getName() + StringDecoder.decode(new byte[]{});
        result += SystemInfo.getVersion();

        return result;
    }

    public static String getSerial() {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append(android.os.Build.SERIAL);
        } catch (Exception e) {
            builder.append(
                    serialUnknown);
        }

        return builder.toString();

    }

    public static boolean fileContains(String filePath, final String content) throws IOException {
        boolean result = false;
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        } else {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                String line = bufferedReader.readLine();
                result = line != null && line.toLowerCase().contentEquals(content);
            }
        }
        return result;
    }

    public static String readFirstLine(String filePath) throws IOException {
        File file = new File(filePath);
        if (file.exists()) {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                String line = bufferedReader.readLine();
                return line;
            }
        }
        return "";
    }
}
