package com.galravan.photon.im.message;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.DescriptorProtos.MessageOptions;
import com.google.protobuf.DescriptorProtos.OneofDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * The descriptors of the IM protocol's messages (chat.proto), built from the fields that each
 * message class writes (number, wire type, name), with each message's field accessor table.
 */
public final class ChatProto {
    private static final Descriptors.FileDescriptor FILE;

    public static final Descriptors.Descriptor payloadDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable payloadFieldAccessorTable;
    public static final Descriptors.Descriptor chatMessageDescriptor;
    public static final Descriptors.Descriptor chatMessageExtraEntryDescriptor;
    public static final Descriptors.Descriptor chatMessageFlagsEntryDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable chatMessageFieldAccessorTable;
    public static final Descriptors.Descriptor groupMessageDescriptor;
    public static final Descriptors.Descriptor groupMessageExtraEntryDescriptor;
    public static final Descriptors.Descriptor groupMessageFlagsEntryDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable groupMessageFieldAccessorTable;
    public static final Descriptors.Descriptor roomMessageDescriptor;
    public static final Descriptors.Descriptor roomMessageExtraEntryDescriptor;
    public static final Descriptors.Descriptor roomMessageFlagsEntryDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomMessageFieldAccessorTable;
    public static final Descriptors.Descriptor recallMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable recallMessageFieldAccessorTable;
    public static final Descriptors.Descriptor groupRecallMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable groupRecallMessageFieldAccessorTable;
    public static final Descriptors.Descriptor groupDeleteMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable groupDeleteMessageFieldAccessorTable;
    public static final Descriptors.Descriptor quitRoomMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable quitRoomMessageFieldAccessorTable;
    public static final Descriptors.Descriptor disconnectMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable disconnectMessageFieldAccessorTable;
    public static final Descriptors.Descriptor textMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable textMessageFieldAccessorTable;
    public static final Descriptors.Descriptor messageItemDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable messageItemFieldAccessorTable;
    public static final Descriptors.Descriptor valueDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable valueFieldAccessorTable;
    public static final Descriptors.Descriptor recordDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable recordFieldAccessorTable;
    public static final Descriptors.Descriptor fileMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fileMessageFieldAccessorTable;
    public static final Descriptors.Descriptor geoLocationDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable geoLocationFieldAccessorTable;

    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
    }

    private static FieldDescriptorProto enumField(String name, int number, String enumType) {
        return field(name, number, FieldDescriptorProto.Type.TYPE_ENUM).toBuilder().setTypeName(".photon." + enumType).build();
    }

    private static FieldDescriptorProto messageField(String name, int number, String type) {
        return field(name, number, FieldDescriptorProto.Type.TYPE_MESSAGE).toBuilder().setTypeName(".photon." + type).build();
    }

    /** A string-to-string map field and the entry type it needs inside its message. */
    private static DescriptorProto.Builder addStringMap(DescriptorProto.Builder message, String name, String entry, int number) {
        message.addNestedType(DescriptorProto.newBuilder().setName(entry)
                .addField(field("key", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("value", 2, FieldDescriptorProto.Type.TYPE_STRING))
                .setOptions(MessageOptions.newBuilder().setMapEntry(true)));
        return message.addField(messageField(name, number, message.getName() + "." + entry).toBuilder()
                .setLabel(FieldDescriptorProto.Label.LABEL_REPEATED));
    }

    /** The chat body oneof (content): fields 1 to 7, as the chat, group and room messages share it. */
    private static DescriptorProto.Builder withContent(DescriptorProto.Builder message) {
        String[][] bodies = {{"raw", "Payload"}, {"text", "TextMessage"}, {"image", "MessageItem"}, {"audio", "ValueMessage"},
                {"video", "Record"}, {"file", "FileMessage"}, {"location", "GeoLocation"}};
        message.addOneofDecl(OneofDescriptorProto.newBuilder().setName("content"));
        for (int i = 0; i < bodies.length; i++) {
            message.addField(messageField(bodies[i][0], i + 1, bodies[i][1]).toBuilder().setOneofIndex(0));
        }
        return message;
    }

    private static EnumDescriptorProto enumType(String name, String... values) {
        EnumDescriptorProto.Builder type = EnumDescriptorProto.newBuilder().setName(name);
        for (int i = 0; i < values.length; i++) {
            type.addValue(EnumValueDescriptorProto.newBuilder().setName(values[i]).setNumber(i));
        }
        return type.build();
    }

    private static GeneratedMessageV3.FieldAccessorTable table(String message, String... fields) {
        return new GeneratedMessageV3.FieldAccessorTable(FILE.findMessageTypeByName(message), fields);
    }

    static {
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("chat.proto").setPackage("photon").setSyntax("proto3")
                .addEnumType(enumType("CoordSystem", "WGS84", "GCJ02", "BD09"))
                .addEnumType(enumType("FileHashAlg", "NONE", "MD5", "SHA1", "SHA256"))
                .addMessageType(DescriptorProto.newBuilder().setName("Payload")
                        .addField(field("arg1", 1, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("arg2", 2, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("data", 3, FieldDescriptorProto.Type.TYPE_BYTES))
                        .addField(field("size", 4, FieldDescriptorProto.Type.TYPE_INT32)))
                .addMessageType(addStringMap(addStringMap(withContent(DescriptorProto.newBuilder().setName("ChatMessage"))
                        .addField(field("id", 51, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("time", 52, FieldDescriptorProto.Type.TYPE_INT64))
                        .addField(field("from", 53, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("to", 54, FieldDescriptorProto.Type.TYPE_STRING)), "extra", "ExtraEntry", 100), "flags", "FlagsEntry", 101))
                .addMessageType(addStringMap(addStringMap(withContent(DescriptorProto.newBuilder().setName("GroupMessage")
                        .addEnumType(enumType("AtType", "AtTypeDefault", "AtTypeNotAll", "AtTypeAll")))
                        .addField(field("id", 51, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("time", 52, FieldDescriptorProto.Type.TYPE_INT64))
                        .addField(field("from", 53, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("to", 54, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("atType", 55, FieldDescriptorProto.Type.TYPE_ENUM).toBuilder().setTypeName(".photon.GroupMessage.AtType"))
                        .addField(field("atUserIds", 56, FieldDescriptorProto.Type.TYPE_STRING).toBuilder()
                                .setLabel(FieldDescriptorProto.Label.LABEL_REPEATED)), "extra", "ExtraEntry", 100), "flags", "FlagsEntry", 101))
                .addMessageType(addStringMap(addStringMap(withContent(DescriptorProto.newBuilder().setName("RoomMessage"))
                        .addField(field("id", 51, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("time", 52, FieldDescriptorProto.Type.TYPE_INT64))
                        .addField(field("from", 53, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("to", 54, FieldDescriptorProto.Type.TYPE_STRING)), "extra", "ExtraEntry", 100), "flags", "FlagsEntry", 101))
                .addMessageType(DescriptorProto.newBuilder().setName("RecallMessage")
                        .addField(field("id", 1, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("time", 2, FieldDescriptorProto.Type.TYPE_INT64))
                        .addField(field("from", 3, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("to", 4, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("msgId", 5, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("notice", 6, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("type", 7, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("sequence", 8, FieldDescriptorProto.Type.TYPE_INT64)))
                .addMessageType(DescriptorProto.newBuilder().setName("GroupRecallMessage")
                        .addField(field("id", 1, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("time", 2, FieldDescriptorProto.Type.TYPE_INT64))
                        .addField(field("from", 3, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("to", 4, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("msgId", 5, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("notice", 6, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("type", 7, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("timeout", 8, FieldDescriptorProto.Type.TYPE_INT64)))
                .addMessageType(DescriptorProto.newBuilder().setName("GroupDeleteMessage")
                        .addField(field("id", 1, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("time", 2, FieldDescriptorProto.Type.TYPE_INT64))
                        .addField(field("to", 3, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("msgIds", 4, FieldDescriptorProto.Type.TYPE_STRING).toBuilder()
                                .setLabel(FieldDescriptorProto.Label.LABEL_REPEATED)))
                .addMessageType(DescriptorProto.newBuilder().setName("QuitRoomMessage")
                        .addField(field("id", 1, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("roomId", 2, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("timestamp", 3, FieldDescriptorProto.Type.TYPE_INT64)))
                .addMessageType(DescriptorProto.newBuilder().setName("DisconnectMessage")
                        .addField(field("code", 1, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("reason", 2, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("address", 3, FieldDescriptorProto.Type.TYPE_STRING)))
                .addMessageType(DescriptorProto.newBuilder().setName("TextMessage")
                        .addField(field("content", 1, FieldDescriptorProto.Type.TYPE_STRING)))
                .addMessageType(DescriptorProto.newBuilder().setName("MessageItem")
                        .addField(field("url", 1, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("thumbUrl", 2, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("whRatio", 3, FieldDescriptorProto.Type.TYPE_FLOAT)))
                .addMessageType(DescriptorProto.newBuilder().setName("ValueMessage")
                        .addField(field("url", 1, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("audioTime", 2, FieldDescriptorProto.Type.TYPE_INT64)))
                .addMessageType(DescriptorProto.newBuilder().setName("Record")
                        .addField(field("url", 1, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("videoTime", 2, FieldDescriptorProto.Type.TYPE_INT64))
                        .addField(field("whRatio", 3, FieldDescriptorProto.Type.TYPE_FLOAT))
                        .addField(field("coverUrl", 4, FieldDescriptorProto.Type.TYPE_STRING)))
                .addMessageType(DescriptorProto.newBuilder().setName("FileMessage")
                        .addField(field("localFile", 1, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("size", 2, FieldDescriptorProto.Type.TYPE_INT64))
                        .addField(enumField("hashAlg", 3, "FileHashAlg"))
                        .addField(field("hash", 4, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("url", 5, FieldDescriptorProto.Type.TYPE_STRING)))
                .addMessageType(DescriptorProto.newBuilder().setName("GeoLocation")
                        .addField(enumField("coordinateSystem", 1, "CoordSystem"))
                        .addField(field("lng", 2, FieldDescriptorProto.Type.TYPE_DOUBLE))
                        .addField(field("lat", 3, FieldDescriptorProto.Type.TYPE_DOUBLE))
                        .addField(field("address", 4, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("detailedAddress", 5, FieldDescriptorProto.Type.TYPE_STRING)))
                .build();
        try {
            FILE = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        payloadDescriptor = FILE.findMessageTypeByName("Payload");
        payloadFieldAccessorTable = table("Payload", "Arg1", "Arg2", "Data", "Size");
        chatMessageDescriptor = FILE.findMessageTypeByName("ChatMessage");
        chatMessageExtraEntryDescriptor = chatMessageDescriptor.findNestedTypeByName("ExtraEntry");
        chatMessageFlagsEntryDescriptor = chatMessageDescriptor.findNestedTypeByName("FlagsEntry");
        chatMessageFieldAccessorTable = table("ChatMessage", "Raw", "Text", "Image", "Audio", "Video", "File", "Location",
                "Id", "Time", "From", "To", "Extra", "Flags", "Content");
        groupMessageDescriptor = FILE.findMessageTypeByName("GroupMessage");
        groupMessageExtraEntryDescriptor = groupMessageDescriptor.findNestedTypeByName("ExtraEntry");
        groupMessageFlagsEntryDescriptor = groupMessageDescriptor.findNestedTypeByName("FlagsEntry");
        groupMessageFieldAccessorTable = table("GroupMessage", "Raw", "Text", "Image", "Audio", "Video", "File", "Location",
                "Id", "Time", "From", "To", "AtType", "AtUserIds", "Extra", "Flags", "Content");
        roomMessageDescriptor = FILE.findMessageTypeByName("RoomMessage");
        roomMessageExtraEntryDescriptor = roomMessageDescriptor.findNestedTypeByName("ExtraEntry");
        roomMessageFlagsEntryDescriptor = roomMessageDescriptor.findNestedTypeByName("FlagsEntry");
        roomMessageFieldAccessorTable = table("RoomMessage", "Raw", "Text", "Image", "Audio", "Video", "File", "Location",
                "Id", "Time", "From", "To", "Extra", "Flags", "Content");
        recallMessageDescriptor = FILE.findMessageTypeByName("RecallMessage");
        recallMessageFieldAccessorTable = table("RecallMessage", "Id", "Time", "From", "To", "MsgId", "Notice", "Type", "Sequence");
        groupRecallMessageDescriptor = FILE.findMessageTypeByName("GroupRecallMessage");
        groupRecallMessageFieldAccessorTable = table("GroupRecallMessage", "Id", "Time", "From", "To", "MsgId", "Notice", "Type", "Timeout");
        groupDeleteMessageDescriptor = FILE.findMessageTypeByName("GroupDeleteMessage");
        groupDeleteMessageFieldAccessorTable = table("GroupDeleteMessage", "Id", "Time", "To", "MsgIds");
        quitRoomMessageDescriptor = FILE.findMessageTypeByName("QuitRoomMessage");
        quitRoomMessageFieldAccessorTable = table("QuitRoomMessage", "Id", "RoomId", "Timestamp");
        disconnectMessageDescriptor = FILE.findMessageTypeByName("DisconnectMessage");
        disconnectMessageFieldAccessorTable = table("DisconnectMessage", "Code", "Reason", "Address");
        textMessageDescriptor = FILE.findMessageTypeByName("TextMessage");
        textMessageFieldAccessorTable = table("TextMessage", "Content");
        messageItemDescriptor = FILE.findMessageTypeByName("MessageItem");
        messageItemFieldAccessorTable = table("MessageItem", "Url", "ThumbUrl", "WhRatio");
        valueDescriptor = FILE.findMessageTypeByName("ValueMessage");
        valueFieldAccessorTable = table("ValueMessage", "Url", "AudioTime");
        recordDescriptor = FILE.findMessageTypeByName("Record");
        recordFieldAccessorTable = table("Record", "Url", "VideoTime", "WhRatio", "CoverUrl");
        fileMessageDescriptor = FILE.findMessageTypeByName("FileMessage");
        fileMessageFieldAccessorTable = table("FileMessage", "LocalFile", "Size", "HashAlg", "Hash", "Url");
        geoLocationDescriptor = FILE.findMessageTypeByName("GeoLocation");
        geoLocationFieldAccessorTable = table("GeoLocation", "CoordinateSystem", "Lng", "Lat", "Address", "DetailedAddress");
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return FILE;
    }
}
