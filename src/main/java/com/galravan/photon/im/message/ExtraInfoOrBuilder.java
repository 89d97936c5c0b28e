package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

/** The common view of Frame and its builder. */
public interface ExtraInfoOrBuilder extends MessageOrBuilder {
}
