package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by QuitRoomMessage and its builder. It declares no accessors of its own.
 */
public interface ChatRecordOrBuilder extends MessageOrBuilder {
}
