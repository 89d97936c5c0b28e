/*
 * Contract that LocationClient implements and passes on to its delegate: configuration, listener
 * registration, requests, shutdown and reading the current GeoPoint.
 */
package app.location;

public interface LocationService {

    void start(LocationConfig locationConfig);

    void updateConfig(LocationConfig locationConfig);

    void addListener(LocationListener processListener);

    void removeListener(LocationListener processListener);

    void requestLocation();

    void stop();

    void destroy();

    GeoPoint getLocation();
}
