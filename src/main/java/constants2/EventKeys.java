/*
 * String constants for two click-event names and for element, path, screen-name and title property
 * keys, each value beginning with a dollar sign.
 */
package constants2;

public class EventKeys {

    /**
     * App clicks and web clicks get distinct event names.
     */
    public static final String appClickEvent = "$AppClick";
    public static final String webClickEvent= "$WebClick";

    public static final String elementId = "$element_id";
    public static final String elementType = "$element_type";
    public static final String elementContent = "$element_content";
    public static final String elementPosition = "$element_position";
    public static final String elementSelector = "$element_selector";

    public static final String elementPath = "$element_path";
    public static final String screenName = "$screen_name";
    public static final String title = "$title";

}
