package com.talvetra.miraimind.message.msg.imgpre;

/**
 * 图片预览功能接口
 */
public interface ImagePreviewer {

    /**
     * 当开始显示预览图时调用
     */
    void onPreviewShown();

    /**
     * 当取消预览图时调用
     */
    void onPreviewHidden();

    /**
     * 当重新尝试生成预览图时调用
     */
    void onPreviewRetry();

}
