package app.tracking;

import org.json.JSONObject;

public abstract class LogEvent {

    public static final String TYPE_KEY = "type";
    public static final String BID_KEY = "bid";
    public static final String NAME_KEY = "name";
    public static final String URL_KEY = "url";
    public static final String NET_KEY = "net";
    public static final String DATA_KEY = "data";
    public static final String LOG_TYPE_KEY = "log_type";
    public static final String T_ALL_KEY = "t_all";

    public static final String OPEN_URL_TYPE = "OpenURL";
    public static final String DOWNLOAD_PACKAGE_TYPE = "DownloadPackage";
    public static final String MK_LOG_TYPE = "MKLog";
    public static final String WOLFGAME_TIMESTAMP_TYPE = "WolfGameTimeStamp";
    public static final String WOLFGAME_TIMESTAMP_START_TYPE = "WolfGameTimeStampStart";


    public String bid;

    /**
     * Creation time in milliseconds as a decimal string, e.g. 1700000000000 becomes
     * "1700000000000".
     */
    public String timestamp = "" + System.currentTimeMillis();

    public String eventType;
    
    /**
     * getType() runs during this constructor, before subclass fields are initialized.
     */
    public LogEvent() {
        super();
        eventType = getType();
    }

    /**
     * Return whether this event can be recorded
     * @return true if the event can be recorded
     */
    abstract public boolean canRecord();

    /**
     * Return json object contains event data
     * @return json object
     */
    abstract public JSONObject toJson();

    /**
     * Return type of event
     * @return string type
     */
    abstract public String getType();

    /**
     * Return {@code true} if event should be uploaded
     *
     * @return {@code true} if event should be uploaded, otherwise {@code false}
     */
    public boolean shouldUpload() {
        // Events are not uploaded by default; subclasses override this to opt in.
        return false;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
