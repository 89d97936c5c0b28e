/*
 * Declares the publishing and sharing operations an implementation supplies, together with the
 * parameter and result types they exchange. A caller fills a mutable WebShareParam,
 * PublishFeedParam or ShareParam and passes it to shareWeb, publishFeed or sendShare, while
 * parseFeedIntent goes the other way and turns an Intent into an immutable FeedIntentInfo. The
 * nested classes hold data only and perform no checks, so any nullable field may reach the
 * implementation as null. uploadFeed is the only method declared to throw, and its result may be
 * null.
 */
package com.talvetra.android.router.momo.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvetra.miraimind.share.bean.ShareData;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface PublishFeedRouter {
    @NotNull
    public abstract String getScheme();

    public abstract void shareWeb(@NotNull Context context, @NotNull WebShareParam param);

    @NotNull
    public abstract String getAppId();

    /**
     * The share type arrives here as an int in addition to the nullable shareType field of
     * ShareParam; the signature does not say which one an implementation reads, so set both
     * consistently.
     */
    public abstract void sendShare(@NotNull ShareParam param, int shareType);
    public abstract void publishFeed(@NotNull Context context, @NotNull PublishFeedParam param);

    @NotNull
    public abstract Intent createPublishIntent(@Nullable Activity activity);

    /**
     * Each region part may be null, but lat and lng are primitive doubles and always carry a
     * number; the resulting label itself may come back null.
     */
    @Nullable
    public abstract String buildLocationLabel(@NotNull PublishContext context, @Nullable String province, @Nullable String city, @Nullable String district, double lat, double lng);

    public abstract void shareFeed(@Nullable Activity activity, @Nullable ShareCallback callback, boolean showToast, boolean finishAfter);

    @NotNull
    public abstract FeedIntentInfo parseFeedIntent(@NotNull Intent intent);

    /**
     * Declared to throw any Exception and to return a possibly null JSONObject, so callers need
     * both a catch and a null check; the file map's value type is ? extends File, so a map of a
     * File subclass is accepted too.
     */
    @Nullable
    public abstract JSONObject uploadFeed(@Nullable String taskId, @Nullable Map<String, String> params, @Nullable Map<String, ? extends File> files) throws Exception;

    public abstract void publishImages(@NotNull Context context, @Nullable ArrayList<String> photos);

    /**
     * Immutable holder: every field is final and set only in the constructor, and each getter
     * returns its field unchanged.
     */
    public static final class FeedIntentInfo {
        /**
         * Four of the five arguments are Strings, so swapping feedId, sessionId, source or
         * extraInfo still compiles; keep this argument order at every call.
         */
        public FeedIntentInfo(@Nullable String feedId, @Nullable Integer feedType, @Nullable String sessionId, @Nullable String source, @Nullable String extraInfo) {
            super();
            this.feedId = feedId;
            this.feedType = feedType;
            this.sessionId = sessionId;
            this.source = source;
            this.extraInfo = extraInfo;
        }

        @Nullable
        public final String feedId;

        @Nullable
        public final Integer feedType;

        @Nullable
        public final String sessionId;

        @Nullable
        public final String source;

        @Nullable
        public final String extraInfo;

        @Nullable
        public final String getSessionId() {
            return this.sessionId;
        }

        @Nullable
        public final String getFeedId() {
            return this.feedId;
        }

        @Nullable
        public final String getExtraInfo() {
            return this.extraInfo;
        }

        @Nullable
        public final String getSource() {
            return this.source;
        }

        @Nullable
        public final Integer getFeedType() {
            return this.feedType;
        }
    }

    public static final class WebShareParam {
        @Nullable
        public String title;
        @Nullable
        public String url;
        @Nullable
        public String extra;
        @Nullable
        public String desc;
        @Nullable
        public Boolean isShowComment;
        @Nullable
        public Object data;
        /**
         * A new instance reports WebShare as its source until setSource is called, and
         * setSource(null) clears it because the setter accepts null.
         */
        @Nullable
        public Source source = Source.WebShare;

        public static enum Source {
            WebShare,
            OrderRoomChat,
            PartyHonor,
            BUSINESS_GAME
        }

        @Nullable
        public final Object getData() {
            return data;
        }

        public final void setData(@Nullable Object data) {
            this.data = data;
        }

        @Nullable
        public final Source getSource() {
            return source;
        }

        public final void setSource(@Nullable Source source) {
            this.source = source;
        }

        @Nullable
        public final String getTitle() {
            return title;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        @Nullable
        public final String getUrl() {
            return url;
        }

        public final void setUrl(@Nullable String url) {
            this.url = url;
        }

        @Nullable
        public final String getExtra() {
            return extra;
        }

        public final void setExtra(@Nullable String extra) {
            this.extra = extra;
        }

        @Nullable
        public final Boolean isShowComment() {
            return isShowComment;
        }

        public final void setShowComment(@Nullable Boolean isShowComment) {
            this.isShowComment = isShowComment;
        }

        @Nullable
        public final String getDesc() {
            return desc;
        }

        public final void setDesc(@Nullable String desc) {
            this.desc = desc;
        }
    }

    public static final class PublishFeedParam {
        @Nullable
        public String title;
        @Nullable
        public String content;
        @Nullable
        public String extras;
        @Nullable
        public Boolean isVideo;
        @Nullable
        public VideoType videoType;
        @Nullable
        public Boolean isSyncWeibo;
        @Nullable
        public Boolean isSyncQzone;
        @Nullable
        public Boolean isSyncWechat;
        @Nullable
        public Bundle bundle;
        /**
         * isPublic alone among the Boolean flags starts as false; isVideo and the three sync flags
         * start as null, so unboxing them needs a null check first.
         */
        @Nullable
        public Boolean isPublic = false;

        /**
         * Primitive, so it reads 0 when never set; this code attaches no unit to it.
         */
        public long duration;

        @Nullable
        public final Bundle getBundle() {
            return bundle;
        }

        public final void setBundle(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }

        @Nullable
        public final String getSubtitle() {
            return title;
        }

        public final void setSubtitle(@Nullable String title) {
            this.title = title;
        }

        @Nullable
        public final String getContent() {
            return content;
        }

        public final void setContent(@Nullable String content) {
            this.content = content;
        }

        @Nullable
        public final String getTitle() {
            return extras;
        }

        public final void setTitle(@Nullable String extras) {
            this.extras = extras;
        }

        @Nullable
        public final Boolean isVideo() {
            return isVideo;
        }

        public final void setVideo(@Nullable Boolean isVideo) {
            this.isVideo = isVideo;
        }

        @Nullable
        public final VideoType getVideoType() {
            return videoType;
        }

        public final void setVideoType(@Nullable VideoType videoType) {
            this.videoType = videoType;
        }

        @Nullable
        public final Boolean isSyncWeibo() {
            return isSyncWeibo;
        }

        public final void setSyncWeibo(@Nullable Boolean isSyncWeibo) {
            this.isSyncWeibo = isSyncWeibo;
        }

        @Nullable
        public final Boolean isSyncQzone() {
            return isSyncQzone;
        }

        public final void setSyncQzone(@Nullable Boolean isSyncQzone) {
            this.isSyncQzone = isSyncQzone;
        }

        @Nullable
        public final Boolean isSyncWechat() {
            return isSyncWechat;
        }

        public final void setSyncWechat(@Nullable Boolean isSyncWechat) {
            this.isSyncWechat = isSyncWechat;
        }

        @Nullable
        public final Boolean isPublic() {
            return isPublic;
        }

        public final void setPublic(@Nullable Boolean isPublic) {
            this.isPublic = isPublic;
        }
        public final long getDuration() {
            return this.duration;
        }

        public final void setDuration(long duration) {
            this.duration = duration;
        }
    }

    public static final class ShareParam {
        @Nullable
        public ShareData shareData;
        @Nullable
        public String subtitle;
        @Nullable
        public ChannelId channelId;
        @Nullable
        public String imageUrl;
        @Nullable
        public String linkUrl;
        /**
         * allowRepost and showComment are primitives that default to false, while shareType is a
         * boxed Integer that stays null until set.
         */
        public boolean allowRepost;
        @Nullable
        public Integer shareType;
        public boolean showComment;

        @Nullable
        public final ShareData getShareData() {
            return shareData;
        }

        public final void setShareData(@Nullable ShareData shareData) {
            this.shareData = shareData;
        }

        @Nullable
        public final String getSubtitle() {
            return subtitle;
        }

        public final void setSubtitle(@Nullable String subtitle) {
            this.subtitle = subtitle;
        }

        @Nullable
        public final ChannelId getChannel() {
            return channelId;
        }

        public final void setChannel(@Nullable ChannelId channelId) {
            this.channelId = channelId;
        }

        @Nullable
        public final String getImageUrl() {
            return imageUrl;
        }

        public final void setImageUrl(@Nullable String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Nullable
        public final String getLinkUrl() {
            return linkUrl;
        }

        public final void setLinkUrl(@Nullable String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public final boolean isAllowRepost() {
            return allowRepost;
        }

        public final void setAllowRepost(boolean allowRepost) {
            this.allowRepost = allowRepost;
        }

        @Nullable
        public final Integer getShareType() {
            return shareType;
        }

        public final void setShareType(@Nullable Integer shareType) {
            this.shareType = shareType;
        }

        public final boolean isShowComment() {
            return showComment;
        }

        public final void setShowComment(boolean showComment) {
            this.showComment = showComment;
        }
    }

    /**
     * The single constant carries a fixed string passed to the private constructor, and getValue
     * returns that string unchanged.
     */
    public static enum ChannelId {
        CHANNEL_ID_FRIEND("13098");

        @NotNull
        private final String value;

        @NotNull
        public final String getValue() {
            return this.value;
        }

        private ChannelId(String value) {
            this.value = value;
        }
    }

    /**
     * Only one constant exists, so a non-null PublishFeedParam videoType is always LIVE.
     */
    public static enum VideoType {
        LIVE
    }

    public static enum FeedFrom {
        USER("2");

        private FeedFrom(String value) {
        }
    }

    /**
     * Declares no methods and serves only as the type of buildLocationLabel's first argument, so
     * any class may implement it.
     */
    public interface PublishContext {

    }

    /**
     * Also empty; shareFeed takes it as nullable, so its signature allows passing null.
     */
    public interface ShareCallback {

    }
}
