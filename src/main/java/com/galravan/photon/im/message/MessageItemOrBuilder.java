/*
 * Shared read interface for the message and builder; adds no methods.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface MessageItemOrBuilder extends MessageOrBuilder {}
