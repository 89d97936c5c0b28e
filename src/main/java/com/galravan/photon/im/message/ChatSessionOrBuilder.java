/*
 * Empty interface extending MessageOrBuilder; it declares no accessors itself.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface ChatSessionOrBuilder extends MessageOrBuilder {
}
