package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-side view shared by GroupMessage and its builder.
 */
public interface GroupMessageOrBuilder extends MessageOrBuilder {
}
