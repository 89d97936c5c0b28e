/*
 * Gives one accessor type shared by a Protobuf message and its builder, adding nothing beyond
 * MessageOrBuilder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface PhotonMessageOrBuilder extends
        MessageOrBuilder {
}
