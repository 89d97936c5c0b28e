/*
 * A video: its url, cover url, videoTime and whRatio.
 */
package com.galravan.photon.im.messagebody;

public class PhotonIMVideoBody extends PhotonIMBaseBody {
    public String url;
    public String coverUrl;
    public long videoTime;
    public double whRatio;
}
