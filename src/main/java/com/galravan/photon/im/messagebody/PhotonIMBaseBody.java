/*
 * Every other body type in this package extends it and inherits srcDescription.
 */
package com.galravan.photon.im.messagebody;

/** The content of a PhotonIMMessage; srcDescription travels in the message flags. */
public class PhotonIMBaseBody {
    public String srcDescription;
}
