/*
 * Describes a gift carried in an IM message through plain accessors. It holds the sender and
 * receiver ids, their profile beans, the gift details, a colour string, a chat type and a category
 * id.
 */
package com.dd.base.bean.gift;

/**
 * IM礼物消息
 */
public class ChatGiftBean {

    /**
     * Values for the public type field; that field stays null until a caller assigns one.
     */
    public enum ChatGiftType {
        CHAT,
        VIDEO,
        AUDIO
    }

    /*
     * 发送的用户 ID
     */
    public String from;
    /*
     * 接收的用户 ID
     */
    public String to;

    private String gift_color;

    /**
     * 赠送者信息
     */
    private SenderAndReceiverBean sender;

    /**
     * 收礼人信息
     */
    private SenderAndReceiverBean receiver;

    /*
     * 礼物详细信息
     */
    private VideoGiftInfo vgift_info;

    public ChatGiftType type;

    public int getCurrentCategoryId() {
        return currentCategoryId;
    }

    public void setCurrentCategoryId(int currentCategoryId) {
        this.currentCategoryId = currentCategoryId;
    }

    /**
     * Declared below its accessors; it is 0 until setCurrentCategoryId is called.
     */
    private int currentCategoryId;

    public String getGift_color() {
        return gift_color;
    }

    public SenderAndReceiverBean getReceiver() {
        return receiver;
    }

    public SenderAndReceiverBean getSender() {
        return sender;
    }

    public VideoGiftInfo getVgift_info() {
        return vgift_info;
    }

    public void setGift_color(String gift_color) {
        this.gift_color = gift_color;
    }

    public void setReceiver(SenderAndReceiverBean receiver) {
        this.receiver = receiver;
    }

    public void setSender(SenderAndReceiverBean sender) {
        this.sender = sender;
    }

    public void setVgift_info(VideoGiftInfo vgift_info) {
        this.vgift_info = vgift_info;
    }
}
