/*
 * Plain text content, carried in the single content field.
 */
package com.galravan.photon.im.messagebody;

public class PhotonIMTextBody extends PhotonIMBaseBody {
    public String content;
}
