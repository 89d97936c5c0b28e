package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

/**
 * Typed read-only view shared by FileMessage and its Builder. It declares nothing beyond
 * MessageOrBuilder.
 */
public interface ChatMessageOrBuilder2 extends
        MessageOrBuilder {

}
