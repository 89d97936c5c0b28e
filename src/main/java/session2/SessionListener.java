/*
 * Callbacks for a session's lifecycle: open, incoming JSON, close, error and logout.
 */
package session2;

import org.json.JSONObject;

public interface SessionListener {

    void onOpen();

    void onJson(JSONObject jsonObject);

    void onClose();

    void onError();

    void logout();
}
