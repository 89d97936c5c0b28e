/*
 * Builds the `chat.proto` schema for package `photon` at run time, entirely within the static
 * initializer, and exposes the resulting descriptors and field accessor tables as public
 * constants. Small helpers assemble `DescriptorProto` builders for plain fields, enum and message
 * references, string-keyed maps, the shared content oneof and the frame's payload oneof. The
 * helpers feed one `FileDescriptorProto`, which the library validates and links into `FILE`. Every
 * public descriptor and table is then looked up from `FILE` by name. `table` reads `FILE`, so
 * every lookup must come after `FILE` is assigned, and each accessor name list must follow the
 * declaration order of its message's fields and then its oneofs.
 */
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
    /**
     * Holds the single linked file descriptor. It is assigned once in the static initializer and
     * resolves every message and enum declared there. `getDescriptor` and `table` both read it.
     */
    private static final Descriptors.FileDescriptor FILE;

    /**
     * The descriptors and accessor tables below are final and assigned only in the static
     * initializer. Each descriptor is found by its exact type name in `FILE`, and each table pairs
     * that descriptor with a list of camel-case accessor names.
     */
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
    public static final Descriptors.Descriptor frameDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable frameFieldAccessorTable;
    public static final Descriptors.Descriptor apiEndpointDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable apiEndpointFieldAccessorTable;
    public static final Descriptors.Descriptor chatMessage5Descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable chatMessage5FieldAccessorTable;
    public static final Descriptors.Descriptor emptyMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable emptyMessageFieldAccessorTable;
    public static final Descriptors.Descriptor emptyMessage2Descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable emptyMessage2FieldAccessorTable;
    public static final Descriptors.Descriptor emptyMessage3Descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable emptyMessage3FieldAccessorTable;
    public static final Descriptors.Descriptor boolToggleMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable boolToggleMessageFieldAccessorTable;
    public static final Descriptors.Descriptor statusMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable statusMessageFieldAccessorTable;
    public static final Descriptors.Descriptor stringListDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable stringListFieldAccessorTable;
    public static final Descriptors.Descriptor counterMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable counterMessageFieldAccessorTable;
    public static final Descriptors.Descriptor stringLongMapDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable stringLongMapFieldAccessorTable;
    public static final Descriptors.Descriptor customMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable customMessageFieldAccessorTable;
    public static final Descriptors.Descriptor readMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable readMessageFieldAccessorTable;
    public static final Descriptors.Descriptor deleteMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable deleteMessageFieldAccessorTable;
    public static final Descriptors.Descriptor joinRoomMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable joinRoomMessageFieldAccessorTable;
    public static final Descriptors.Descriptor coordSystemMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable coordSystemMessageFieldAccessorTable;
    public static final Descriptors.Descriptor periodicReportDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable periodicReportFieldAccessorTable;
    public static final Descriptors.Descriptor reportConfigDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable reportConfigFieldAccessorTable;
    /**
     * The map entry descriptors are nested types that `addMap` adds inside their owning message.
     * They are found on that message's descriptor, not on `FILE`.
     */
    public static final Descriptors.Descriptor apiEndpointExtrasEntryDescriptor;
    public static final Descriptors.Descriptor customMessageExtrasEntryDescriptor;
    public static final Descriptors.Descriptor counterMessageCountsEntryDescriptor;
    public static final Descriptors.Descriptor stringLongMapEntriesDescriptor;

    /**
     * Every field starts as `LABEL_OPTIONAL` with no type name. `repeated`, `addMap` and the
     * builders that call `setLabel` rebuild it afterward to make it repeated. Under proto3 and
     * without the `proto3_optional` flag, scalar fields built here have no explicit presence, so
     * zero, empty and false values are the defaults.
     */
    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
    }

    /**
     * The `".photon."` prefix makes the reference fully qualified, so it resolves against the file
     * package however deeply the field is nested. For example, `"FileHashAlg"` becomes
     * `".photon.FileHashAlg"`.
     */
    private static FieldDescriptorProto enumField(String name, int number, String enumType) {
        return field(name, number, FieldDescriptorProto.Type.TYPE_ENUM).toBuilder().setTypeName(".photon." + enumType).build();
    }

    /**
     * Uses the same fully qualified scheme as `enumField`. A nested type is passed in dotted form,
     * as `addMap` does with `"ChatMessage.ExtraEntry"`, which becomes
     * `".photon.ChatMessage.ExtraEntry"`.
     */
    private static FieldDescriptorProto messageField(String name, int number, String type) {
        return field(name, number, FieldDescriptorProto.Type.TYPE_MESSAGE).toBuilder().setTypeName(".photon." + type).build();
    }

    /** A string-to-string map field and the entry type it needs inside its message. */
    private static DescriptorProto.Builder addStringMap(DescriptorProto.Builder message, String name, String entry, int number) {
        // A thin wrapper that fixes the value type to string, so `"extra"` on `ChatMessage`
        // becomes a repeated `ExtraEntry` of string key and string value.
        return addMap(message, name, entry, number, FieldDescriptorProto.Type.TYPE_STRING);
    }

    /** A map field from string to the given value type, with the entry type it needs inside its message. */
    private static DescriptorProto.Builder addMap(DescriptorProto.Builder message, String name, String entry, int number, FieldDescriptorProto.Type valueType) {
        // A protobuf map is a repeated nested message with key at number 1, value at number 2 and
        // the `map_entry` option set. This adds that entry type inside the message being built.
        message.addNestedType(DescriptorProto.newBuilder().setName(entry)
                .addField(field("key", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("value", 2, valueType))
                .setOptions(MessageOptions.newBuilder().setMapEntry(true)));
        // The entry is referenced through the owning message's name, which must already be set on
        // the builder. For example, `addMap` on `"CounterMessage"` with entry `"CountsEntry"`
        // points at `".photon.CounterMessage.CountsEntry"`, then marks the field repeated.
        return message.addField(messageField(name, number, message.getName() + "." + entry).toBuilder()
                .setLabel(FieldDescriptorProto.Label.LABEL_REPEATED));
    }

    /** The chat body oneof (content): fields 1 to 7, as the chat, group and room messages share it. */
    private static DescriptorProto.Builder withContent(DescriptorProto.Builder message) {
        // Each pair is a field name and its body type. Its position gives the field number, so raw
        // gets 1 and location gets 7. Reordering the rows renumbers fields on the wire.
        String[][] bodies = {{"raw", "Payload"}, {"text", "TextMessage"}, {"image", "MessageItem"}, {"audio", "ValueMessage"},
                {"video", "Record"}, {"file", "FileMessage"}, {"location", "GeoLocation"}};
        // Callers must not have declared another oneof first, because each body field below uses
        // oneof index 0 and would otherwise join the wrong oneof.
        message.addOneofDecl(OneofDescriptorProto.newBuilder().setName("content"));
        for (int i = 0; i < bodies.length; i++) {
            // Trace: at i = 3 this adds `"audio"` as number 4 of type `".photon.ValueMessage"`
            // inside `"content"`. Only one of the seven can be set at a time.
            message.addField(messageField(bodies[i][0], i + 1, bodies[i][1]).toBuilder().setOneofIndex(0));
        }
        return message;
    }

    /**
     * Returns a copy with only the label changed to repeated, keeping name, number and type.
     */
    private static FieldDescriptorProto repeated(FieldDescriptorProto field) {
        return field.toBuilder().setLabel(FieldDescriptorProto.Label.LABEL_REPEATED).build();
    }

    /** A message type of plain fields given as name, number and type, in that order. */
    private static DescriptorProto.Builder message(String name, Object... fields) {
        // The builder is returned unbuilt, so callers can chain more fields, maps or oneofs onto
        // it, as `ReportConfig` and `CustomMessage` do.
        DescriptorProto.Builder message = DescriptorProto.newBuilder().setName(name);
        // The arguments are read in triples of name, number and type. A length that is not a
        // multiple of three throws `ArrayIndexOutOfBoundsException`, and a value of the wrong
        // class throws `ClassCastException`, both during class initialization.
        for (int i = 0; i < fields.length; i += 3) {
            // `message("StatusMessage", "enabled", 1, BOOL, "interval", 2, INT32)` yields two
            // fields. The int literals arrive boxed as `Integer`, which is why the cast to
            // `Integer` works.
            message.addField(field((String) fields[i], (Integer) fields[i + 1], (FieldDescriptorProto.Type) fields[i + 2]));
        }
        return message;
    }

    /** The frame's payload oneof: each command's message under its command number. */
    private static DescriptorProto.Builder frame() {
        // Each row gives a oneof field name, its field number as text and its message type.
        // Numbers run 1 to 20 and 50 to 57. Several commands share one type, such as
        // `EmptyMessage` for `authRet`, `psh`, `sync`, `ack` and `fin`, which is allowed because
        // their field names and numbers differ.
        String[][] payloads = {{"auth", "1", "ApiEndpoint"}, {"authRet", "2", "EmptyMessage"}, {"ret", "3", "ChatMessage5"},
                {"disconnect", "4", "DisconnectMessage"}, {"psh", "5", "EmptyMessage"}, {"sync", "6", "EmptyMessage"},
                {"ack", "7", "EmptyMessage"}, {"fin", "8", "EmptyMessage"}, {"customMsg", "9", "CustomMessage"},
                {"msg", "10", "ChatMessage"}, {"gmsg", "11", "GroupMessage"}, {"recallMsg", "12", "RecallMessage"},
                {"recallGmsg", "13", "GroupRecallMessage"}, {"msgRead", "14", "ReadMessage"}, {"badge", "15", "CoordSystemMessage"},
                {"delMsg", "16", "DeleteMessage"}, {"delGmsg", "17", "GroupDeleteMessage"}, {"roomMsg", "18", "RoomMessage"},
                {"joinRoom", "19", "JoinRoomMessage"}, {"quitRoom", "20", "QuitRoomMessage"}, {"debugLogUpload", "50", "StringListMessage"},
                {"debugLogClear", "51", "EmptyMessage2"}, {"debugLogTagAdd", "52", "StringListMessage"},
                {"debugLogTagClear", "53", "EmptyMessage3"}, {"debugLogPrint", "54", "BoolToggleMessage"},
                {"debugLogLevel", "55", "CoordSystemMessage"}, {"imTraceConfig", "56", "StatusMessage"}, {"imStatLogConfig", "57", "ReportConfig"}};
        // `"payload"` is the only oneof on `Frame`, so index 0 used below refers to it.
        DescriptorProto.Builder message = DescriptorProto.newBuilder().setName("Frame")
                .addOneofDecl(OneofDescriptorProto.newBuilder().setName("payload"));
        for (String[] payload : payloads) {
            // The number text is parsed here, so a row with a non-numeric number fails class
            // initialization with `NumberFormatException`. For example, `{"joinRoom", "19",
            // "JoinRoomMessage"}` becomes field 19 in the oneof.
            message.addField(messageField(payload[0], Integer.parseInt(payload[1]), payload[2]).toBuilder().setOneofIndex(0));
        }
        // `packetId` and `sequence` are added after the oneof fields and carry no oneof index, so
        // they can be set alongside any payload. Their numbers 101 and 102 lie above every payload
        // number.
        return message.addField(field("packetId", 101, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("sequence", 102, FieldDescriptorProto.Type.TYPE_INT64));
    }

    /**
     * Numbers are taken from position, starting at zero, which meets proto3's rule that the first
     * enum value is 0. For example, `FileHashAlg` gives `NONE`=0, `MD5`=1, `SHA1`=2 and
     * `SHA256`=3.
     */
    private static EnumDescriptorProto enumType(String name, String... values) {
        EnumDescriptorProto.Builder type = EnumDescriptorProto.newBuilder().setName(name);
        for (int i = 0; i < values.length; i++) {
            type.addValue(EnumValueDescriptorProto.newBuilder().setName(values[i]).setNumber(i));
        }
        return type.build();
    }

    /**
     * The names are positional. The library pairs field i with name i and then each oneof with the
     * names after all fields, so the list must match declaration order exactly. The library
     * resolves the actual accessor methods only when `ensureFieldAccessorsInitialized` is later
     * called with the message and builder classes.
     */
    private static GeneratedMessageV3.FieldAccessorTable table(String message, String... fields) {
        // Reads `FILE`, so it works only after `FILE` is assigned in the static initializer.
        // `findMessageTypeByName` finds top-level types only and returns null for a name it does
        // not know.
        return new GeneratedMessageV3.FieldAccessorTable(FILE.findMessageTypeByName(message), fields);
    }

    /**
     * These shorthands must stay declared above the static block that uses them, because static
     * initialization runs in source order.
     */
    private static final FieldDescriptorProto.Type STR = FieldDescriptorProto.Type.TYPE_STRING;
    private static final FieldDescriptorProto.Type INT32 = FieldDescriptorProto.Type.TYPE_INT32;
    private static final FieldDescriptorProto.Type INT64 = FieldDescriptorProto.Type.TYPE_INT64;
    private static final FieldDescriptorProto.Type BOOL = FieldDescriptorProto.Type.TYPE_BOOL;

    static {
        // The package `"photon"` gives every type a full name starting with `"photon."`, which the
        // `".photon."` references built by the helpers depend on. Within one file, types may
        // reference types declared later, such as `Frame` referring to `ApiEndpoint`, because
        // linking resolves names across the whole file.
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
                .addMessageType(frame())
                .addMessageType(addStringMap(message("ApiEndpoint", "appId", 1, STR, "token", 2, STR, "userId", 3, STR,
                        "deviceId", 4, STR, "deviceInfo", 5, STR, "clientType", 6, INT32), "extras", "ExtrasEntry", 100))
                .addMessageType(message("ChatMessage5", "content", 1, STR, "sequence", 2, INT32, "timestamp", 3, INT64,
                        "type", 4, INT32, "extra", 5, STR, "priority", 6, INT32))
                .addMessageType(message("EmptyMessage"))
                .addMessageType(message("EmptyMessage2"))
                .addMessageType(message("EmptyMessage3"))
                .addMessageType(message("BoolToggleMessage", "enabled", 1, BOOL))
                .addMessageType(message("StatusMessage", "enabled", 1, BOOL, "interval", 2, INT32))
                .addMessageType(message("StringListMessage").addField(repeated(field("values", 1, STR))))
                .addMessageType(addMap(message("CounterMessage"), "counts", "CountsEntry", 1, INT64))
                .addMessageType(addMap(message("StringLongMap"), "entries", "EntriesEntry", 2, INT64))
                .addMessageType(addStringMap(message("CustomMessage", "id", 1, STR, "time", 2, INT64, "from", 3, STR, "to", 4, STR)
                        .addField(messageField("payload", 5, "Payload")), "extras", "ExtrasEntry", 100))
                .addMessageType(message("ReadMessage", "id", 1, STR, "time", 2, INT64, "from", 3, STR, "to", 4, STR)
                        .addField(repeated(field("msgIds", 5, STR))))
                .addMessageType(message("DeleteMessage", "id", 1, STR, "time", 2, INT64, "from", 3, STR, "to", 4, STR)
                        .addField(repeated(field("msgIds", 5, STR))))
                .addMessageType(message("JoinRoomMessage", "id", 1, STR, "roomId", 2, STR, "time", 3, INT64))
                .addMessageType(message("CoordSystemMessage", "count", 1, INT32))
                .addMessageType(message("PeriodicReport", "period", 1, INT32))
                .addMessageType(message("ReportConfig", "enabled", 1, BOOL).addField(messageField("settings", 2, "StringListMessage"))
                        .addOneofDecl(OneofDescriptorProto.newBuilder().setName("reportStrategy"))
                        .addField(messageField("realTimeReport", 3, "EmptyMessage").toBuilder().setOneofIndex(0))
                        .addField(messageField("periodicReport", 4, "PeriodicReport").toBuilder().setOneofIndex(0)))
                .build();
        // Validation covers the assembled schema as a whole, including duplicate field numbers or
        // names within a message, unresolved type names and bad oneof indexes.
        try {
            // The dependency array is empty because every referenced type lives in this file. A
            // reference to a type defined elsewhere would fail validation here.
            FILE = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            // Throwing from the static initializer turns into `ExceptionInInitializerError` on
            // first use of the class, and any later access then fails with `NoClassDefFoundError`.
            throw new IllegalStateException(e);
        }
        // From here on each descriptor is looked up by its exact name. A misspelled name yields
        // null, and the table built next would then pair its names with a null descriptor.
        payloadDescriptor = FILE.findMessageTypeByName("Payload");
        // Lists four names for four fields. `Payload` declares no oneof, so no name follows
        // `"Size"`.
        payloadFieldAccessorTable = table("Payload", "Arg1", "Arg2", "Data", "Size");
        chatMessageDescriptor = FILE.findMessageTypeByName("ChatMessage");
        // The map entry types are nested in `ChatMessage`, so they are found on its descriptor.
        // These names must match the entry argument passed to `addStringMap`.
        chatMessageExtraEntryDescriptor = chatMessageDescriptor.findNestedTypeByName("ExtraEntry");
        chatMessageFlagsEntryDescriptor = chatMessageDescriptor.findNestedTypeByName("FlagsEntry");
        // The order is the seven content fields from `withContent`, then id through to, then extra
        // and flags in the order the nested `addStringMap` calls added them, which is 13 fields.
        // `"Content"` comes 14th as the name for the oneof.
        chatMessageFieldAccessorTable = table("ChatMessage", "Raw", "Text", "Image", "Audio", "Video", "File", "Location",
                "Id", "Time", "From", "To", "Extra", "Flags", "Content");
        groupMessageDescriptor = FILE.findMessageTypeByName("GroupMessage");
        groupMessageExtraEntryDescriptor = groupMessageDescriptor.findNestedTypeByName("ExtraEntry");
        groupMessageFlagsEntryDescriptor = groupMessageDescriptor.findNestedTypeByName("FlagsEntry");
        // `"AtType"` and `"AtUserIds"` sit between `"To"` and `"Extra"` because fields 55 and 56
        // were added before the two map fields. That makes 15 field names, with the `"Content"`
        // oneof 16th.
        groupMessageFieldAccessorTable = table("GroupMessage", "Raw", "Text", "Image", "Audio", "Video", "File", "Location",
                "Id", "Time", "From", "To", "AtType", "AtUserIds", "Extra", "Flags", "Content");
        roomMessageDescriptor = FILE.findMessageTypeByName("RoomMessage");
        roomMessageExtraEntryDescriptor = roomMessageDescriptor.findNestedTypeByName("ExtraEntry");
        roomMessageFlagsEntryDescriptor = roomMessageDescriptor.findNestedTypeByName("FlagsEntry");
        // `RoomMessage` has the same field layout as `ChatMessage`, so its name list is identical.
        roomMessageFieldAccessorTable = table("RoomMessage", "Raw", "Text", "Image", "Audio", "Video", "File", "Location",
                "Id", "Time", "From", "To", "Extra", "Flags", "Content");
        recallMessageDescriptor = FILE.findMessageTypeByName("RecallMessage");
        // The eighth field of `RecallMessage` is `sequence`, whereas in `GroupRecallMessage` field
        // 8 is `timeout`, so the two name lists differ only in their last entry.
        recallMessageFieldAccessorTable = table("RecallMessage", "Id", "Time", "From", "To", "MsgId", "Notice", "Type", "Sequence");
        groupRecallMessageDescriptor = FILE.findMessageTypeByName("GroupRecallMessage");
        groupRecallMessageFieldAccessorTable = table("GroupRecallMessage", "Id", "Time", "From", "To", "MsgId", "Notice", "Type", "Timeout");
        groupDeleteMessageDescriptor = FILE.findMessageTypeByName("GroupDeleteMessage");
        // `GroupDeleteMessage` has no `from` field, so `"To"` is its third name and the repeated
        // `"MsgIds"` is its fourth.
        groupDeleteMessageFieldAccessorTable = table("GroupDeleteMessage", "Id", "Time", "To", "MsgIds");
        quitRoomMessageDescriptor = FILE.findMessageTypeByName("QuitRoomMessage");
        quitRoomMessageFieldAccessorTable = table("QuitRoomMessage", "Id", "RoomId", "Timestamp");
        disconnectMessageDescriptor = FILE.findMessageTypeByName("DisconnectMessage");
        disconnectMessageFieldAccessorTable = table("DisconnectMessage", "Code", "Reason", "Address");
        textMessageDescriptor = FILE.findMessageTypeByName("TextMessage");
        textMessageFieldAccessorTable = table("TextMessage", "Content");
        messageItemDescriptor = FILE.findMessageTypeByName("MessageItem");
        messageItemFieldAccessorTable = table("MessageItem", "Url", "ThumbUrl", "WhRatio");
        // The type name here is `"ValueMessage"` while the Java fields are named `value…`, and
        // only the string passed to the lookup has to match the schema.
        valueDescriptor = FILE.findMessageTypeByName("ValueMessage");
        valueFieldAccessorTable = table("ValueMessage", "Url", "AudioTime");
        recordDescriptor = FILE.findMessageTypeByName("Record");
        recordFieldAccessorTable = table("Record", "Url", "VideoTime", "WhRatio", "CoverUrl");
        fileMessageDescriptor = FILE.findMessageTypeByName("FileMessage");
        fileMessageFieldAccessorTable = table("FileMessage", "LocalFile", "Size", "HashAlg", "Hash", "Url");
        geoLocationDescriptor = FILE.findMessageTypeByName("GeoLocation");
        geoLocationFieldAccessorTable = table("GeoLocation", "CoordinateSystem", "Lng", "Lat", "Address", "DetailedAddress");
        frameDescriptor = FILE.findMessageTypeByName("Frame");
        // Gives the 28 payload names in the row order of `frame()`, then `"PacketId"` and
        // `"Sequence"`, which makes 30 field names. The `"Payload"` oneof name comes 31st. Adding
        // a command in `frame()` requires adding its name at the same position here.
        frameFieldAccessorTable = table("Frame", "Auth", "AuthRet", "Ret", "Disconnect", "Psh", "Sync", "Ack", "Fin", "CustomMsg",
                "Msg", "Gmsg", "RecallMsg", "RecallGmsg", "MsgRead", "Badge", "DelMsg", "DelGmsg", "RoomMsg", "JoinRoom", "QuitRoom",
                "DebugLogUpload", "DebugLogClear", "DebugLogTagAdd", "DebugLogTagClear", "DebugLogPrint", "DebugLogLevel",
                "ImTraceConfig", "ImStatLogConfig", "PacketId", "Sequence", "Payload");
        // `ApiEndpoint` carries a string map `"extras"` at number 100, so its nested `ExtrasEntry`
        // is looked up next.
        apiEndpointDescriptor = FILE.findMessageTypeByName("ApiEndpoint");
        apiEndpointExtrasEntryDescriptor = apiEndpointDescriptor.findNestedTypeByName("ExtrasEntry");
        // The six plain fields come first, in number order, and the map field `"Extras"` is last
        // because `addStringMap` appended it after them.
        apiEndpointFieldAccessorTable = table("ApiEndpoint", "AppId", "Token", "UserId", "DeviceId", "DeviceInfo", "ClientType", "Extras");
        chatMessage5Descriptor = FILE.findMessageTypeByName("ChatMessage5");
        chatMessage5FieldAccessorTable = table("ChatMessage5", "Content", "Sequence", "Timestamp", "Type", "Extra", "Priority");
        emptyMessageDescriptor = FILE.findMessageTypeByName("EmptyMessage");
        // The three empty types get tables with no names because they declare no fields and no
        // oneofs.
        emptyMessageFieldAccessorTable = table("EmptyMessage");
        emptyMessage2Descriptor = FILE.findMessageTypeByName("EmptyMessage2");
        emptyMessage2FieldAccessorTable = table("EmptyMessage2");
        emptyMessage3Descriptor = FILE.findMessageTypeByName("EmptyMessage3");
        emptyMessage3FieldAccessorTable = table("EmptyMessage3");
        boolToggleMessageDescriptor = FILE.findMessageTypeByName("BoolToggleMessage");
        boolToggleMessageFieldAccessorTable = table("BoolToggleMessage", "Enabled");
        statusMessageDescriptor = FILE.findMessageTypeByName("StatusMessage");
        statusMessageFieldAccessorTable = table("StatusMessage", "Enabled", "Interval");
        // The single repeated string field is named `"Values"` here, matching `values` at number
        // 1.
        stringListDescriptor = FILE.findMessageTypeByName("StringListMessage");
        stringListFieldAccessorTable = table("StringListMessage", "Values");
        counterMessageDescriptor = FILE.findMessageTypeByName("CounterMessage");
        // This map's value type is int64, as it was built with `addMap` rather than
        // `addStringMap`.
        counterMessageCountsEntryDescriptor = counterMessageDescriptor.findNestedTypeByName("CountsEntry");
        counterMessageFieldAccessorTable = table("CounterMessage", "Counts");
        stringLongMapDescriptor = FILE.findMessageTypeByName("StringLongMap");
        stringLongMapEntriesDescriptor = stringLongMapDescriptor.findNestedTypeByName("EntriesEntry");
        // The `entries` map sits at field number 2, not 1. Only the position in this list matters
        // to the table, not the wire number.
        stringLongMapFieldAccessorTable = table("StringLongMap", "Entries");
        customMessageDescriptor = FILE.findMessageTypeByName("CustomMessage");
        customMessageExtrasEntryDescriptor = customMessageDescriptor.findNestedTypeByName("ExtrasEntry");
        // `"Payload"` precedes `"Extras"` because the message field 5 was chained onto the builder
        // before `addStringMap` added the map at 100.
        customMessageFieldAccessorTable = table("CustomMessage", "Id", "Time", "From", "To", "Payload", "Extras");
        readMessageDescriptor = FILE.findMessageTypeByName("ReadMessage");
        readMessageFieldAccessorTable = table("ReadMessage", "Id", "Time", "From", "To", "MsgIds");
        deleteMessageDescriptor = FILE.findMessageTypeByName("DeleteMessage");
        deleteMessageFieldAccessorTable = table("DeleteMessage", "Id", "Time", "From", "To", "MsgIds");
        joinRoomMessageDescriptor = FILE.findMessageTypeByName("JoinRoomMessage");
        joinRoomMessageFieldAccessorTable = table("JoinRoomMessage", "Id", "RoomId", "Time");
        coordSystemMessageDescriptor = FILE.findMessageTypeByName("CoordSystemMessage");
        coordSystemMessageFieldAccessorTable = table("CoordSystemMessage", "Count");
        periodicReportDescriptor = FILE.findMessageTypeByName("PeriodicReport");
        periodicReportFieldAccessorTable = table("PeriodicReport", "Period");
        reportConfigDescriptor = FILE.findMessageTypeByName("ReportConfig");
        // Four fields come first, in declaration order, with `"ReportStrategy"` as the name for
        // the one oneof. Only one of `realTimeReport` and `periodicReport` can be set at a time.
        reportConfigFieldAccessorTable = table("ReportConfig", "Enabled", "Settings", "RealTimeReport", "PeriodicReport", "ReportStrategy");
    }

    /**
     * Returns the same linked file descriptor that every constant here was derived from. It is
     * non-null whenever the class has initialized.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return FILE;
    }
}
