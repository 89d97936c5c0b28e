/*
 * Mutable holder for intimacy data: two public avatar strings plus boxed Float values for the
 * current intimacy, its increase unit and the audio and video permission limits. The Float fields
 * start null and stay null until their setters run, so callers must check before unboxing.
 */
package com.talvetra.miraimind.message.bean;

public class IntimacyBean {

    public String avatar;
    public String remoteAvatar;
    private Float audioPermissionLimit;
    private Float currentIntimacy;
    private Float increaseUnit;
    private Float videoPermissionLimit;

    public Float getAudioPermissionLimit() {
        return audioPermissionLimit;
    }

    public Float getCurrentIntimacy() {
        return currentIntimacy;
    }

    public Float getIncreaseUnit() {
        return increaseUnit;
    }

    public Float getVideoPermissionLimit() {
        return videoPermissionLimit;
    }

    public void setAudioPermissionLimit(Float f) {
        this.audioPermissionLimit = f;
    }

    public void setCurrentIntimacy(Float f) {
        this.currentIntimacy = f;
    }

    public void setIncreaseUnit(Float f) {
        this.increaseUnit = f;
    }

    public void setVideoPermissionLimit(Float f) {
        this.videoPermissionLimit = f;
    }

}
