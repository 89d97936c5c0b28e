package com.talvetra.miraimind.message.msg.imgpre;

/**
 * 图片预览点击监听器
 */
public interface ImagePreviewClickListener {

    /**
     * 当预览图片被点击时调用
     */
    void onPreviewClicked();

}
