/*
 * Callback that receives either a located GeoPoint or an error code with message.
 */
package app.location;

public interface LocationListener {

    void onLocated(GeoPoint geoPoint);

    void onError(int errorCode, String msg);
}
