/*
 * A place: lng and lat in the given coordinateSystem, plus two address texts.
 */
package com.galravan.photon.im.messagebody;

/** coordinateSystem: 0 WGS84, 1 GCJ02, other BD09. */
public class PhotonIMLocationBody extends PhotonIMBaseBody {
    public int coordinateSystem;
    public double lng;
    public double lat;
    public String address;
    public String detailedAddress;
}
