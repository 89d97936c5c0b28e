/*
 * Holds the options for a media picking and recording screen as one mutable bag of properties.
 * Most are nullable, so an unset option stays distinct from an explicit value, while showAlbum,
 * theme, autoStart, isShowGuide, isFront and requestCode start with defaults. Nested enums and
 * constant objects supply the allowed values for modes, tabs, themes, send labels and crop keys.
 */
package com.talvetra.android.router.momo.business

import android.os.Bundle
import android.os.Parcelable

class VideoRecordParam {

    var maxCount: Int? = null
    var sessionId: String? = null
    /**
     * Typed as Long, unlike the Int-typed minVideoDuration and maxVideoDuration.
     */
    var minDuration: Long? = null
    var maxDuration: Long? = null
    var maxVideoDuration: Int? = null

    var showCamera: Boolean? = null
    var isMultiSelect: Boolean? = null
    /**
     * Non-null and true by default, unlike the nullable flags around it, so it reads as true
     * unless set to false.
     */
    var showAlbum = true
    var allowEdit: Boolean? = null
    var cacheKey: String? = null
    var sendText: SendText? = null
    var enableCrop: Boolean? = null
    var isShowCrop: Boolean? = null
    var musicPath: String? = null
    var enableFilter: Boolean? = null
    var recordState: State? = null
    var enableTrim: Boolean? = null
    var enableEdit: Boolean? = null


    /**
     * Starts as Light rather than null.
     */
    var theme: ThemeStyle = ThemeStyle.Light
    var showTabs: ShowTabs? = null
    var videoQuality: Int? = null
    var mediaType: MediaType? = null
    var minVideoDuration: Int? = null
    var cropParam: String? = null

    var autoStart = false

    var isShowGuide = false
    var isFront = false
    var videoWidth: Int? = null
    var videoHeight: Int? = null

    //for original selected
    var originalMode: OriginalMode? = null
    var tag: String? = null
    var maxSelect: Int? = null
    var minSelect: Int? = null
    var bottomText: String? = null
    /**
     * Both the list and each of its elements may be null.
     */
    var selectedItems: ArrayList<Parcelable?>? = null

    var enableCache: Boolean? = null
    var callbackId: String? = null
    var hint: String? = null
    var placeholder: String? = null
    var extra: Any? = null

    enum class OriginalMode {
        Default, Global, Forbidden
    }

    enum class Mode {
        Default, StyleOne, BackResultImmediately, BackResultImmediatlyChoose
    }

    enum class SendText {
        Send, Next, Complete
    }

    enum class State {
        ChooseMedia, DefaultRecord, AdvancedRecord;

        companion object {
            /**
             * Maps -1 to ChooseMedia, 0 to DefaultRecord and 1 to AdvancedRecord. Any other code,
             * such as 7, also falls back to ChooseMedia, so the call never throws.
             */
            fun fromCode(value: Int): State {
                return when (value) {
                    -1 -> ChooseMedia
                    0 -> DefaultRecord
                    1 -> AdvancedRecord
                    else -> ChooseMedia
                }
            }
        }
    }

    enum class MediaType {
        Image, Video, Mixed
    }

    enum class AlbumTabs {
        Picture,
        Album,
        Video,
        PictureAlbumVideoCollect
    }

    enum class ShowTabs {
        STATE_PICTURE_ALBUM,
        STATE_ALBUM,
        STATE_VIDEO,
        STATE_ALL
    }

    enum class ThemeStyle {
        Light, Dark
    }

    /**
     * Groups the crop key strings so every caller uses the same spellings.
     */
    object CropExtras {
        const val ASPECT_X = "aspectX"
        const val ASPECT_Y = "aspectY"
        const val MIN_SIZE = "minsize"
    }

    /**
     * Uses the same three numbers that State.fromCode accepts: -1, 0 and 1.
     */
    object ResultCodes {
        const val CODE_NONE = -1
        const val CODE_FIRST = 0
        const val CODE_SECOND = 1
    }

    var defaultTab: AlbumTabs? = null
    var secondTab: AlbumTabs? = null
    var recordMode: Mode? = null

    var filterName: String? = null
    /**
     * Starts at -1, the same value as ResultCodes.CODE_NONE.
     */
    var requestCode: Int = -1
    var filePath: String? = null
    var outputPath: String? = null

    var extras: Bundle? = null
    var resultParcel: Parcelable? = null

    companion object {
        /**
         * A compile-time constant of 300 shared by all instances. The per-instance duration fields
         * are set separately from it.
         */
        const val MAX_RECORD_SECONDS = 300
    }
}
