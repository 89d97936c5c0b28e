/*
 * Empty read interface implemented by Record and RecordBuilder, adding nothing beyond
 * MessageOrBuilder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface RecordOrBuilder extends MessageOrBuilder {}
