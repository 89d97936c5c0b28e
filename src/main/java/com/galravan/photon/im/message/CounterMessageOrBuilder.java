/*
 * Read-access interface implemented by CounterMessage and its Builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface CounterMessageOrBuilder extends MessageOrBuilder {

}
