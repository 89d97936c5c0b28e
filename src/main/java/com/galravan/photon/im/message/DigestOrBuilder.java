/*
 * Declares no members of its own; it only gives MessageOrBuilder a separate named type to
 * implement.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface DigestOrBuilder extends
    MessageOrBuilder {
}
