package app.device3;

import android.content.Context;

import com.obvavio.mmuid.android.Native;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.http.HttpClient;
import app.codec.StringDecoder;
import app.util.ErrorLogger;
import app.util.HexEncoder;
import app.util.NetworkUtil2;
import app.util.SessionIds;
import app.util.SharedStore;
import app.util.StringUtil;

public class UidFetcher {

    public static String storeName      = StringDecoder.decode(new byte[]{});
    public static String deviceKeyName   = StringDecoder.decode(new byte[]{});

    public static String sessionKeyName = StringDecoder.decode(new byte[]{});

    public static String channel = null;

    public static String fetchUid(Context ctx, String channel) {
        AppContext.init(ctx);
        String uid = null;
        String sessionIdValue = SessionIds.create();

        NetworkUtil2.init(ctx);

        try {
            UidFetcher.channel = channel;
            String sessionString = SharedStore.get(storeName, sessionKeyName);
            String infoString = DeviceIds.buildInfoJson(ctx, sessionIdValue);

            uid = (!StringUtil.isEmpty(sessionString) ? new String(
                    Native.doCommand(sessionString.getBytes(), 107)) : null);


            if (StringUtil.isEmpty(uid) || uid.equals(
                            StringDecoder.decode(
                            new byte[]{}))) {

                byte infoEnc[] = Native.doCommand(infoString.getBytes(), 101);
                String infoHex = HexEncoder.encode(infoEnc);

                Map<String, String> info = new HashMap<String, String>();
                info.put(
                        StringDecoder.decode(new byte[]{}),
                        infoHex);
                String baseUrl = StringDecoder.decode(
                        new byte[]{});
                // Retries only while the server answers with an error code of 0
                for (int i = 0; i < 3; i++) {
                    try {
                        String response = HttpClient.request(baseUrl, sessionIdValue, info);
                        if (StringUtil.isEmpty(response)) {
                            break;
                        }
                        if (response.contains(
                                StringDecoder.decode(new byte[]{}))
                                && response.contains(
                                StringDecoder.decode(new byte[]{}))) {

                            int errCode = new JSONObject(response).optInt(
                                    StringDecoder.decode(
                                            new byte[]{}));
                            if (errCode != 0) {
                                break;
                            }
                            continue;
                        }

                        uid = new String(Native.doCommand(response.getBytes(), 107));

                        SharedStore.put(storeName, sessionKeyName, response);
                        break;
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                        break;
                    }

                }

            }

            String deviceIdString = SharedStore.get(storeName, deviceKeyName);

            byte[] deviceIdNativeEncry = Native.doCommand(infoString.getBytes(), 108);

            String deviceIdInfo = new String(deviceIdNativeEncry);

            if (StringUtil.isEmpty(deviceIdString)) {
                if (!StringUtil.isEmpty(deviceIdInfo) && !deviceIdInfo.equals(
                        StringDecoder.decode(
                        new byte[]{})
                )) {
                    SharedStore.put(storeName, deviceKeyName, deviceIdInfo);

                }

            } else {

                byte[] DeviceIdNativeDencypt = Native.doCommand(deviceIdString.getBytes(), 109);
                if (StringUtil.isEmpty(new String(DeviceIdNativeDencypt)) || (new String(
                        DeviceIdNativeDencypt)).equals(
                                StringDecoder.decode(
                        new byte[]{}))) {
                    if (!StringUtil.isEmpty(deviceIdInfo) && !deviceIdInfo.equals(
                            StringDecoder.decode(
                            new byte[]{}))) {
                        SharedStore.put(storeName, deviceKeyName, deviceIdInfo);
                    }

                }

            }

            if (StringUtil.isEmpty(uid) || (uid.equals(
                    StringDecoder.decode(
                            new byte[]{}))
            )) {

                byte[] UidNativeEncry = Native.doCommand(deviceIdInfo.getBytes(), 100);

                String UidNativeStr = new String(UidNativeEncry);

                if (!StringUtil.isEmpty(UidNativeStr) && !UidNativeStr.equals(
                                StringDecoder.decode(
                        new byte[]{}))) {

                    uid = UidNativeStr;
                }
            }


        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return uid;

    }
}
