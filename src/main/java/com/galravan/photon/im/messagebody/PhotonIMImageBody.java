/*
 * An image: its url, thumbnail url, local file and whRatio.
 */
package com.galravan.photon.im.messagebody;

public class PhotonIMImageBody extends PhotonIMBaseBody {
    public String url;
    public String thumbUrl;
    public String localFile;
    public double whRatio;
}
