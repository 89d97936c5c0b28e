/*
 * Holds one popup menu entry, filled from a JSON object in which missing keys give empty strings
 * and an action of 0.
 */
package ui.popup;

import org.json.JSONObject;

public class MenuItemData {
    public String text;
    public String icon;
    public int action;
    public String callback;

    public static MenuItemData fromJson(JSONObject object) {
        MenuItemData data = new MenuItemData();
        data.text = object.optString("text");
        data.icon = object.optString("icon");
        data.action = object.optInt("action", 0);
        data.callback = object.optString("callback");
        return data;
    }
}
