/*
 * Audio content: where the audio is, and its audioTime.
 */
package com.galravan.photon.im.messagebody;

public class PhotonIMAudioBody extends PhotonIMBaseBody {
    public String url;
    public long audioTime;
}
