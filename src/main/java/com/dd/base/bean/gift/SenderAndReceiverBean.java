/*
 * Plain public fields holding a gift participant's avatar, name and user id.
 */
package com.dd.base.bean.gift;

/**
 * 赠送者和收礼人信息实体
 */
public class SenderAndReceiverBean {

    public String avatar;
    public String name;
    public String uid;

}
