/*
 * Read-only view shared by EmptyMessage and its builder; adds no accessors.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilder extends MessageOrBuilder {
}
