/*
 * Read-side view of the message type, declaring no field accessors.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilder3 extends MessageOrBuilder {

}
