/*
 * Read access to a message holding an int type plus pid and action strings, each also readable as
 * bytes.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ProduceEventBodyOrBuilder extends MessageLiteOrBuilder {

  int getType();

  String getPid();

  ByteString
      getPidBytes();

  String getAction();

  ByteString
      getActionBytes();
}
