package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

/**
 * Marker view shared by RecallMessage and its builder; it declares no accessors of its own.
 */
public interface ChatMessageOrBuilder3 extends MessageOrBuilder {
}
