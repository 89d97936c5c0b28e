/*
 * Common read view for Payload and its builder; adds no members.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PayloadOrBuilder extends MessageOrBuilder
{
}
