/*
 * Turns goto strings into key/value maps and reports analytics data carried in them.
 * parseGotoString accepts either a JSON object or a bracketed "[title|key|params|logs]" form and
 * fills keys such as "title", "gotokey" and "params"; buildGotoInfo copies those keys into a
 * GotoRouter.RouteInfo. reportStatistic parses a JSON string and hands it to reportAnaParam, which
 * forwards the "ana_param" fields to the GotoRouter service obtained from AppAsm.
 */
package app.navigation;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetra.android.router.momo.GotoRouter;

import app.util3.StringUtils;

import info.torvemex.android.appasm.AppAsm;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class GotoParser {
    
    /**
     * Keys the map lacks are passed as null. Neither parseGotoString form sets the callback keys,
     * and the JSON form also sets no "logs".
     */
    public static GotoRouter.RouteInfo buildGotoInfo(Map<String, String> map) {
        return new GotoRouter.RouteInfo(map.get("title"), map.get("gotokey"), map.get("params"),
                map.get("logs"), map.get("callback"), map.get("callbackParams"),
                map.get("callbackPath"));
    }
    
    /**
     * Null or empty input is ignored, and text that is not a JSON object is caught and only
     * printed.
     */
    public static void reportStatistic(String pageParam) {
        if (TextUtils.isEmpty(pageParam)) {
            return;
        }
        
        try {
            reportAnaParam(new JSONObject(pageParam));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Forwards only when page, action and rid are all non-empty; logid defaults to "" and may stay
     * empty. Any failure inside is logged under the statistic tag and swallowed.
     */
    public static void reportAnaParam(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.has("ana_param")) {
            try {
                // has() passing does not guarantee an object: a non-object "ana_param" gives null
                // here, and the next call throws into the catch below.
                JSONObject anaParam = jsonObject.optJSONObject("ana_param");
                String page = anaParam.optString("page", "");
                String action = anaParam.optString("action", "");
                String rid = anaParam.optString("rid", "");
                String logId = anaParam.optString("logid", "");
                JSONObject paramObj = anaParam.optJSONObject("param");
                Gson gson = new Gson();
                Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                // A missing "param" makes String.valueOf produce "null", which Gson parses to a
                // null map, so forward can receive null.
                Map<String, String> map = gson.fromJson(String.valueOf(paramObj), type);
                if (StringUtils.isNotEmpty(page)
                        && StringUtils.isNotEmpty(action)
                        && StringUtils.isNotEmpty(rid)) {
                    AppAsm.g(GotoRouter.class).forward(page, action, rid, logId, (Map) map);
                }
            } catch (Exception e) {
                MDLog.e(GotoConstants.LogTags.STATISTIC_TAG, "goto statistic data error");
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Never returns null. Unrecognized input gives an empty map, and any exception also yields an
     * empty map, including a null argument reaching the matcher.
     */
    @NotNull
    public static HashMap<String, String> parseGotoString(@Nullable String pageParams) {
        try {
            HashMap<String, String> gotoMap = new HashMap<>();
            if (isJson(pageParams)) {
                JSONObject json = new JSONObject(pageParams);
                String tilte = json.optString("t", "");
                String pageKey = json.optString("pageName", "");
                // A missing "param" leaves the params entry empty.
                JSONObject paramObj = json.optJSONObject("param");
                String param = paramObj == null ? "" : paramObj.toString();
                gotoMap.put("title", tilte);
                gotoMap.put("gotokey", pageKey);
                gotoMap.put("params", param);
                // In the JSON form, websource always holds the same text as params.
                gotoMap.put("websource", StringUtils.isEmpty(param) ? "" : param);
            } else if (Pattern.compile("\\[.*?\\|.*?\\|.*?\\]").matcher(pageParams).matches()) {
                String content = pageParams.substring(1, pageParams.length() - 1);
                // Tracing "[a|b|c|d]": content is "a|b|c|d" and split gives four items, so logs
                // becomes "d". split drops trailing empty strings, so "[a|b|]" gives two items and
                // no params. "[||]" gives none, and items[0] throws into the catch.
                String[] items = content.split("\\|");
                
                gotoMap.put("title", items[0]);
                gotoMap.put("gotokey", items[1]);
                if (items.length > 2) {
                    gotoMap.put("params", items[2]);
                }
                if (items.length > 3) {
                    gotoMap.put("logs", items[3]);
                }
            }
            
            return gotoMap;
        } catch (Exception e) {
            return new HashMap<>();
        }
    }
    
    /**
     * True only when the whole text parses as a JSON object; arrays, null and malformed text give
     * false.
     */
    public static boolean isJson(String str) {
        try {
            new JSONObject(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
