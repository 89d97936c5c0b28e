/*
 * Defines the attachment record and the abstract uploader contract used when a chat message
 * carries files. ChatAttachment stores an attachment's kind, location, progress and upload state,
 * and converts to and from JSONObject with enum values written as ordinals. Concrete uploaders
 * expose their attachment list, start uploads per attachment and report through an UploadListener.
 * Error details reuse ARTCAIChatEngine.ChatError.
 */
package com.aliyun.auikits.aiagent;

import java.util.List;

import org.json.JSONObject;

public abstract class ARTCAIChatAttachmentUploader {

    /**
     * Written to JSON as its ordinal (None 0 through Other 4) and read back through values(), so
     * the order of these constants is part of the stored format.
     */
    public enum ARTCAIChatAttachmentType {
        None,   // 无效值
        Image,  // 图片
        Audio,  // 音频
        Video,  // 视频
        Other,  // 其它资源文件或应用文件
    }

    // 附件上传状态机
    public enum ARTCAIChatAttachmentState {
        Init,       // 初始化状态，未开始上传
        Uploading,  // 上传中
        Success,    // 上传成功
        Failed,     // 上传失败
    }

    public static class ChatAttachment {
        public ARTCAIChatAttachmentType type;              // 附件类型
        public String attachmentId;            // 附件ID
        public String path;                    // 附件路径，支持文件路径或文件URL
        public String name;                    // 附件名称,如图片名称和文件名称,可选
        public String extra;                   // 自定义参数, 可选参数
        public float progress;                 // 附件传输进度，range=[0,100]，0-100%
        public ARTCAIChatAttachmentState state = ARTCAIChatAttachmentState.Init;                   // 附件传输状态

        /**
         * Leaves progress at 0 and state at Init, the values of an attachment not yet uploaded.
         */
        public ChatAttachment(String attachmentId, ARTCAIChatAttachmentType type, String name, String path, String extra) {
            this.attachmentId = attachmentId;
            this.type = type;
            this.name = name;
            this.path = path;
            this.extra = extra;
        }

        /**
         * Shortcuts that fix the type; each delegates to the five-argument constructor.
         */
        public static ChatAttachment createImage(String attachmentId, String name, String path, String extra) {
            return new ChatAttachment(attachmentId, ARTCAIChatAttachmentType.Image, name, path, extra);
        }
        public static ChatAttachment createVideo(String attachmentId, String name, String path, String extra) {
            return new ChatAttachment(attachmentId, ARTCAIChatAttachmentType.Video, name, path, extra);
        }
        public static ChatAttachment createAudio(String attachmentId, String name, String path, String extra) {
            return new ChatAttachment(attachmentId, ARTCAIChatAttachmentType.Audio, name, path, extra);
        }

        public static ChatAttachment createOther(String attachmentId, String name, String path, String extra) {
            return new ChatAttachment(attachmentId, ARTCAIChatAttachmentType.Other, name, path, extra);
        }

        /**
         * Full form for rebuilding an attachment whose progress and state are already known.
         */
        public ChatAttachment(String attachmentId, ARTCAIChatAttachmentType type, String name, String path, String extra, float progress, ARTCAIChatAttachmentState state) {
            this.attachmentId = attachmentId;
            this.type = type;
            this.name = name;
            this.path = path;
            this.extra = extra;
            this.progress = progress;
            this.state = state;
        }

        /**
         * Returns null rather than a partial object if any step throws, for example ordinal() on a
         * null type or state.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("attachmentId", attachmentId);
                json.put("attachmentType", type.ordinal());
                json.put("attachmentName", name);
                json.put("path", path);
                json.put("extra", extra);
                json.put("progress", progress);
                json.put("state", state.ordinal());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return json;
        }

        /**
         * Accepts both the keys toJson writes and a second set (id, type, name, url, format),
         * preferring the toJson key when both exist. A null json leaves every field null, progress
         * 0 and state Init.
         */
        public ChatAttachment(JSONObject json) {
            if (json!=null){
                try {
                    if (json.has("attachmentId")) {
                        this.attachmentId = json.optString("attachmentId");
                    } else if (json.has("id")) {
                        this.attachmentId = json.optString("id");
                    }

                    if (json.has("attachmentType")) {
                        // An ordinal outside the enum throws and the catch swallows it; later
                        // fields keep their defaults, so name, path and extra stay null, progress
                        // 0 and state Init.
                        this.type = ARTCAIChatAttachmentType.values()[json.optInt("attachmentType")];
                    } else if (json.has("type")) {
                        this.type = ARTCAIChatAttachmentType.values()[json.optInt("type")];
                    }

                    if (json.has("attachmentName")) {
                        this.name = json.optString("attachmentName");
                    } else if (json.has("name")) {
                        this.name = json.optString("name");
                    }

                    if (json.has("path")) {
                        this.path = json.optString("path");
                    } else if (json.has("url")) {
                        this.path = json.optString("url");
                    }

                    if (json.has("extra")) {
                        this.extra = json.optString("extra");
                    } else if (json.has("format")) {
                        this.extra = json.optString("format");
                    }

                    // A missing progress means 100 and a missing state means Success, so a record
                    // without these keys counts as a completed upload.
                    if (json.has("progress")) {
                        this.progress = (float)json.optDouble("progress");
                    } else {
                        this.progress = 100.f;
                    }

                    if (json.has("state")) {
                        this.state = ARTCAIChatAttachmentState.values()[json.optInt("state")];
                    } else {
                        this.state = ARTCAIChatAttachmentState.Success;
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public abstract void setUploadListener(UploadListener listener);

    public abstract List<ChatAttachment> getAttachments();

    public abstract void startUpload(ChatAttachment attachment);

    public abstract void removeAttachment(String id);

    public abstract boolean isUploading();

    /**
     * Every method is empty, so a listener overrides only the events it needs; progress arrives as
     * an int, while ChatAttachment.progress is a float in [0,100].
     */
    public static class UploadListener {
        public void onUploadProgress(ChatAttachment attachment, int progress) {

        }

        public void onUploadError(ChatAttachment attachment, ARTCAIChatEngine.ChatError error) {

        }

        public void onUploadSuccess(ChatAttachment attachment) {

        }
    }
}
