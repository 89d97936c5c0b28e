/*
 * Mutable latitude/longitude pair in which -1 in either coordinate means not yet set; isValid is
 * true only once both differ from -1.
 */
package app.location;

import androidx.annotation.NonNull;

public class GeoPoint {
    public double latitude = -1;

    public double longitude = -1;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isValid() {
        return latitude != -1 && longitude != -1;
    }

    @NonNull
    @Override
    public String toString() {
        // Produces text such as lat ==1.5lng =2.0.
        return "lat ==" + latitude + "lng =" + longitude;
    }
}
