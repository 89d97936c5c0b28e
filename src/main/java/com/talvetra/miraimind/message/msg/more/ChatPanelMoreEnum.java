/*
 * Maps ten named options to fixed string keys, with getEntries exposing all constants in
 * declaration order and getType returning each key.
 */
package com.talvetra.miraimind.message.msg.more;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChatPanelMoreEnum {

    CREATE_SCENARIO("newScene"),
    SCENARIO("scenario"),
    SHARE("share"),
    BGM("bgm"),
    BG_IMAGE("bgImage"),
    MEMO("memo"),
    RESET("reset"),
    MORE("more"),
    TEXT_SIZE("fontSize"),
    OTHER("other");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    ChatPanelMoreEnum(@NotNull String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<ChatPanelMoreEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}
