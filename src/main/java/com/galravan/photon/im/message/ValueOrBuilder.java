/*
 * Declares no members beyond those inherited from MessageOrBuilder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface ValueOrBuilder extends MessageOrBuilder {
}
