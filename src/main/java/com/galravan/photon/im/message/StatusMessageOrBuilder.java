/*
 * Common type of StatusMessage and its Builder; adds nothing to MessageOrBuilder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface StatusMessageOrBuilder extends MessageOrBuilder {
}
