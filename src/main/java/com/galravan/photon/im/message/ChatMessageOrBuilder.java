package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-side view shared by ChatMessage and its builder.
 */
public interface ChatMessageOrBuilder extends MessageOrBuilder {
}
