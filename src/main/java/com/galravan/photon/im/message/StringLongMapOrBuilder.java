/*
 * Declares nothing beyond MessageOrBuilder; StringLongMap and its builder both implement it.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageOrBuilder;

public interface StringLongMapOrBuilder extends
    MessageOrBuilder {
}
