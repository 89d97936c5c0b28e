/*
 * Marker interface over MessageOrBuilder that adds no methods of its own.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface ReservedOrBuilder extends MessageOrBuilder {
}
