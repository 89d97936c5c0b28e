package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

/** The common view of CustomMessage and its builder. */
public interface CustomMessageOrBuilder extends MessageOrBuilder {
}
