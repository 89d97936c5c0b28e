/*
 * Names the screens where a queued popup may appear, with ANYWHERE listed first. getEntries
 * returns one list built from values() at class load.
 */
package com.talvetra.miraimind.dialogqueue;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PopupSceneEnum {
    /**
     * Constant names mix styles, such as creator_detail, and name() returns them exactly as
     * spelled, so renaming changes any string derived from them.
     */
    ANYWHERE, SingleValriRiaPage, CreateOrEditArtworks, BotDetailPage, ChatDetailPage, CreateCharacter, GroupChatDetailPage,
    PictureGeneration,WKWebController,CharacterImagePicker,LoginPage,MultiImageAlbumsPage, GenerateResult, LiveRoomPage,
    ChatMemoPage, creator_detail,PreferencePage, MultiImagePage, UnlockImagePage, HomeMainPage, HomeMainPageMain, HomeMainPageFeed, HomeMainPageSession, HomeMainPageMine, ImagePreviewPage, MultiImagePreviewPage,
    CreateCharacterCards;

    @NotNull
    public static EnumEntries<PopupSceneEnum> getEntries() {
        return entries;
    }

    PopupSceneEnum() {
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
