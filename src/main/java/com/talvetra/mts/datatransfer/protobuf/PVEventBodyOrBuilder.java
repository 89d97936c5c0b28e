package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by PVEventBody and its Builder, so callers can read fields from either
 * without knowing which one they hold.
 */
public interface PVEventBodyOrBuilder extends
        // @@protoc_insertion_point(interface_extends:PVEventBody)
        MessageLiteOrBuilder {

    /**
     * <pre>
     * 页面
     * </pre>
     *
     * <code>optional string page = 1;</code>
     */
    String getPage();
    /**
     * <pre>
     * 页面
     * </pre>
     *
     * <code>optional string page = 1;</code>
     */
    ByteString
    getPageBytes();

    /**
     * <pre>
     * 进入 或离开
     * </pre>
     *
     * <code>optional .PVType type = 2;</code>
     */
    int getTypeValue();
    /**
     * <pre>
     * 进入 或离开
     * </pre>
     *
     * <code>optional .PVType type = 2;</code>
     */
    PVType getType();

    /**
     * <pre>
     * 页面停留时长
     * </pre>
     *
     * <code>optional int64 duration = 3;</code>
     */
    long getDuration();

    /**
     * <pre>
     * 是否是退回
     * </pre>
     *
     * <code>optional int64 isBack = 4;</code>
     */
    long getIsBack();

    /**
     * <pre>
     * 是否是容器
     * </pre>
     *
     * <code>optional int64 isContainer = 5;</code>
     */
    long getIsContainer();

    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>optional string pageId = 6;</code>
     */
    String getPageId();
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>optional string pageId = 6;</code>
     */
    ByteString
    getPageIdBytes();
}
