/*
 * A file's remote and local location, its size, and a hash of its content.
 */
package com.galravan.photon.im.messagebody;

/** hashAlg: 0 none, 1 MD5, 2 SHA1, other SHA256. */
public class PhotonIMFileBody extends PhotonIMBaseBody {
    public String url;
    public String localFile;
    public String hash;
    public int hashAlg;
    public long size;
}
