/*
 * Holds one audio-room member's state; the role checks only read it, while the profile and mic
 * methods change it in place as room events arrive. Roles are matched by exact string, and a null
 * roles list means the member has no role. The mic object is created the first time the member
 * goes on mic and is kept afterwards, so going off mic passes null to its update instead of
 * dropping it.
 */
package com.talvetra.android.audio_room_biz.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * A member of an audio room as the room server sends it: id, profile, roles ("owner", "manager",
 * "coordinator"), join time, text mute and, while seated, the mic.
 */
@Keep
public class CMRoomMemberInfo implements Serializable {
    private String userId;
    public String nickname;
    public String avatar;
    public List<String> roles;
    public long joinTime;
    private boolean textMute;
    public long textMuteDuration;
    public CMRoomMicBean mic;

    public String getUserId() {
        return userId;
    }

    public boolean getTextMute() {
        return textMute;
    }

    public void setTextMute(boolean textMute) {
        this.textMute = textMute;
    }

    public boolean isRoomOwner() {
        return roles != null && roles.contains("owner");
    }

    public boolean isRoomManager() {
        return roles != null && roles.contains("manager");
    }

    public boolean isRoomCoordinator() {
        return roles != null && roles.contains("coordinator");
    }

    /** Takes the profile of [other] where it has one. */
    public void updateProfile(CMRoomMemberInfo other) {
        if (other == null) return;
        // A null field in other keeps the current value, but an empty string still overwrites it.
        if (other.nickname != null) nickname = other.nickname;
        if (other.avatar != null) avatar = other.avatar;
    }

    public void handleMicOnline(int number, boolean mute) {
        // Later calls reuse this object and overwrite its on state, its mute flag and its seat
        // number.
        if (mic == null) mic = new CMRoomMicBean();
        mic.setMicOn(true);
        mic.setMute(mute);
        mic.number = number;
    }

    public void handleMicOffline() {
        // A member who was never on mic has a null mic, so nothing happens.
        if (mic != null) mic.update(null);
    }
}
