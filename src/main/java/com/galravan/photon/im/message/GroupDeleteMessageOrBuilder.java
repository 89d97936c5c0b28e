package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-side view shared by GroupDeleteMessage and its builder.
 */
public interface GroupDeleteMessageOrBuilder extends MessageOrBuilder {
}
