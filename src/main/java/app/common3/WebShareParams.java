/*
 * Carries the parameters of a share request, filled field by field after the empty constructor or
 * from a JSON string by the parsing constructor. That constructor reads only some fields, from
 * keys that differ from the field names, such as url, text and pic; the rest stay null or 0.
 * toString prints most fields for logging.
 */
package app.common3;

import java.util.List;

import org.json.JSONObject;

public class WebShareParams {

    public static final int MODE_WEB = 0;
    public static final int MODE_PIC = 1;

    public String shareUrl;
    public String sharePicUrl;
    public String shareText;
    public String currentUrl;
    public String callBack;
    public String name;
    public String shareTitle;
    public List<String> sharePicUrls;
    public String resource;
    /**
     * optInt("sdk") in the JSON constructor also yields 0, MODE_WEB, when the key is absent or not
     * a number.
     */
    public int shareMode = MODE_WEB;
    public int hideMode;
    public String siteId;
    public String parentSiteId;
    public String syncFriendList;
    public String defaultContent;
    public String webSource;
    public String quickChatChannelId;
    public String partyChannelId;
    public String shareTag;
    public String sharePlatform;
    public String shareSource;

    public String miniprogramOriginalId;
    public String miniprogramPath;
    public int miniprogramType;
    public String miniprogramThumb;

    public String feedId;
    public String pid;
    public String miniprogramAppId;
    public String miniprogramUserName;

    public WebShareParams() {

    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * False while the field is null after the empty constructor, or when JSON parsing set it to
     * "".
     */
    public boolean hasMiniprogramId() {
        return !isEmpty(miniprogramOriginalId);
    }

    @Override
    public String toString() {
        return "WebShareParams{" +
                "shareUrl='" + shareUrl + '\'' +
                ", sharePicUrl='" + sharePicUrl + '\'' +
                ", shareText='" + shareText + '\'' +
                ", currentUrl='" + currentUrl + '\'' +
                ", callBack='" + callBack + '\'' +
                ", name='" + name + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", sharePicUrls=" + sharePicUrls +
                ", resource='" + resource + '\'' +
                ", shareMode=" + shareMode +
                ", hideMode=" + hideMode +
                ", siteId='" + siteId + '\'' +
                ", parentSiteId='" + parentSiteId + '\'' +
                ", syncFriendList='" + syncFriendList + '\'' +
                ", defaultContent='" + defaultContent + '\'' +
                ", webSource='" + webSource + '\'' +
                ", quickChatChannelId='" + quickChatChannelId + '\'' +
                ", partyChannelId='" + partyChannelId + '\'' +
                ", miniprogram_original_id='" + miniprogramOriginalId + '\'' +
                ", miniprogram_path='" + miniprogramPath + '\'' +
                ", miniprogram_thumb='" + miniprogramThumb + '\'' +
                ", miniprogram_type='" + miniprogramType + '\'' +
                ", feedid='" + feedId + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }

    public WebShareParams(String json) {
        // Any exception, such as malformed JSON, is swallowed; fields assigned before the failure
        // keep their values and the rest keep defaults.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString gives "" rather than null for absent keys.
            shareUrl = jsonObject.optString("url");
            shareText = jsonObject.optString("text");
            sharePicUrl = jsonObject.optString("pic");
            callBack = jsonObject.optString("callback");
            shareTitle = jsonObject.optString("title");
            shareMode = jsonObject.optInt("sdk");

            defaultContent = jsonObject.optString("sdk_text");
            webSource = jsonObject.optString("web_source");

            miniprogramOriginalId = jsonObject.optString("miniprogram_original_id");
            miniprogramPath = jsonObject.optString("miniprogram_path");
            miniprogramThumb = jsonObject.optString("miniprogram_thumb");
            miniprogramType = jsonObject.optInt("miniprogram_type");
            feedId = jsonObject.optString("feedid");
            pid = jsonObject.optString("pid");

            // Stored as the object's JSON text; it is read last, so if this step fails every field
            // above is already set.
            if (jsonObject.has("resource")) {
                resource = jsonObject.optJSONObject("resource").toString();
            }
        } catch (Exception e) {
        }
    }
}
