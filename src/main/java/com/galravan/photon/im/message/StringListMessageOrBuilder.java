/*
 * Common read type for the string-list message and its builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface StringListMessageOrBuilder extends MessageOrBuilder {
}
