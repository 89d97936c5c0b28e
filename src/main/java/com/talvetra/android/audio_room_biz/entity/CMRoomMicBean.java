/*
 * Mutable state of one mic slot: an on flag, a mute flag and a public slot number, where 1 marks
 * the host slot. update either copies another slot's state or resets this one to its defaults.
 */
package com.talvetra.android.audio_room_biz.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmField;

/**
 * 单个麦位
 */
@Keep
public final class CMRoomMicBean implements Serializable {
    /**
     * 是否开启
     */
    private boolean isMicOn;
    /**
     * 是否静音
     */
    private boolean isMute;
    /**
     * 麦位置
     * 1 表示房主
     */
    @JvmField
    public int number;

    public CMRoomMicBean(boolean micOn, boolean mute) {
        this.isMicOn = micOn;
        this.isMute = mute;
    }

    public final boolean isMicOn() {
        return isMicOn;
    }

    public final void setMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
    }

    public final boolean isMute() {
        return isMute;
    }

    public final void setMute(boolean isMute) {
        this.isMute = isMute;
    }

    @Override
    @NotNull
    public String toString() {
        return "RoomMicBean{" +
                "is_on='" + isMicOn + "', mute='" + isMute + "', number=" + number +
                '}';
    }

    /**
     * True only when number is 1. The default 0, or any other number, gives false.
     */
    public final boolean isHostMicNumber() {
        return number == 1;
    }

    /**
     * A null argument resets the slot to off, unmuted and number 0. Otherwise all three fields are
     * copied; for example, a bean with number 3 makes this one number 3.
     */
    public final void update(@Nullable CMRoomMicBean mine) {
        if (mine == null) {
            isMicOn = false;
            isMute = false;
            number = 0;
        } else {
            isMicOn = mine.isMicOn;
            isMute = mine.isMute;
            number = mine.number;
        }
    }

    public CMRoomMicBean() {}
}
