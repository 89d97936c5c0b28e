/*
 * Empty marker interface that only inherits protobuf's MessageOrBuilder read contract.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface HeaderOrBuilder extends MessageOrBuilder {}
