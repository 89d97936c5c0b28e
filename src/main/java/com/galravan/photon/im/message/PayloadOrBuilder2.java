/*
 * Declares a type extending protobuf's MessageOrBuilder that adds no members.
 */
package com.galravan.photon.im.message;

public interface PayloadOrBuilder2 extends
        com.google.protobuf.MessageOrBuilder {
}
