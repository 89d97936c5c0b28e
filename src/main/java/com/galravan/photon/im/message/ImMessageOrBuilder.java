package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-side view shared by GroupRecallMessage and its Builder; it adds no accessors of its own.
 */
public interface ImMessageOrBuilder extends MessageOrBuilder {
}
