/*
 * Shared read interface for the message and its builder, declaring no methods.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface BoolToggleMessageOrBuilder extends MessageOrBuilder {
}
