/*
 * Decides per event, given as JSON text and a JSONObject, whether tracking proceeds.
 */
package app.tracking2;

import org.json.JSONObject;

public interface EventFilter {

    boolean shouldTrack(String eventJson, JSONObject jsonObject);
}
