/*
 * Declares the read-only accessors shared by CommonHeader and its Builder, each string field
 * having both a String getter and a UTF-8 ByteString getter.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CommonHeaderOrBuilder extends MessageLiteOrBuilder {
    String getOs();

    ByteString getOsBytes();

    String getOsVer();

    ByteString getOsVerBytes();

    String getDevice();

    ByteString getDeviceBytes();

    String getDeviceId();

    ByteString getDeviceIdBytes();

    String getBrand();

    ByteString getBrandBytes();

    String getCarrier();

    ByteString getCarrierBytes();

    String getAppName();

    ByteString getAppNameBytes();
}
