/*
 * Callback contract that receives either a JSON string result or an exception.
 */
package app.callback3;

public interface ResultCallback {

    void onSuccess(String json);

    void onFailure(Exception e);

}
