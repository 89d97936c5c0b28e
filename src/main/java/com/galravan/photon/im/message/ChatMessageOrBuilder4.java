/*
 * Marker interface for ChatMessage5 and its Builder, adding nothing to MessageOrBuilder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface ChatMessageOrBuilder4 extends MessageOrBuilder {
}
