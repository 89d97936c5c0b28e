/*
 * All fields are public and unchecked; the sender fills them in directly.
 */
package com.galravan.photon.im.messagebody;

/** Custom content: two numbers the app gives a meaning to, and the raw data. */
public class PhotonIMCustomBody extends PhotonIMBaseBody {
    public int arg1;
    public int arg2;
    public byte[] data;
    public int size;
}
