/*
 * Read-side interface shared by GeoLocation and its builder, adding no methods.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface GeoLocationOrBuilder extends MessageOrBuilder {
}
