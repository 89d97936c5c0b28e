package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

/**
 * Marker view shared by ChatMessage4 and its builder; it declares no accessors of its own.
 */
public interface ChatMessageOrBuilder3 extends MessageOrBuilder {
}
