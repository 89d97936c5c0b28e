/*
 * Queues the combo counts and captions that arrive for one ongoing gift combo and hands them out
 * smallest first. Counts and captions live in two sorted sets, so duplicates collapse and order
 * follows value rather than arrival. pollGiftBean writes the next of each onto the single shared
 * bean and returns that same instance every time.
 */
package com.talvetra.biz.giftlib.bean;

import android.text.TextUtils;

import java.util.TreeSet;

/**
 * @Description 同一个连送礼物的一组连送次数和文案 , 按顺序取出播放
 **/
public class ContinuityGiftBeanSet {
    private ContinuityGiftPlayBean giftBean;

    private TreeSet<Integer> giftBeanSet;

    private TreeSet<CharSequence> giftDescSet;

    public ContinuityGiftBeanSet(ContinuityGiftPlayBean giftBean){
        this.giftBean = giftBean;
        giftBeanSet = new TreeSet<>();
        giftDescSet = new TreeSet<>();
    }

    public void addGiftBean(ContinuityGiftPlayBean bean){
        if(giftBeanSet != null){
            giftBeanSet.add(bean.getRepeatTimes());
        }
        CharSequence s = bean.getDesc();
        if(giftDescSet != null && !TextUtils.isEmpty(s)){
            giftDescSet.add(s);
        }
    }

    public void addGiftBean(int repeatTimes){
        if(giftBeanSet != null){
            giftBeanSet.add(repeatTimes);
        }
    }

    public void clear(){
        // Only the queues are emptied; the shared bean keeps its last count and caption.
        giftBeanSet.clear();
        giftDescSet.clear();
    }

    /**
     * 取出最小的连送次数和文案 , 设置到礼物Bean上后返回
     */
    public ContinuityGiftPlayBean pollGiftBean(){
        if(giftBeanSet != null){
            // Setting the count through setRepeatTimes also recomputes the bean's combo level. For
            // example, polling 10 from {10, 20} moves the bean to level 2 when its level info has
            // a level-2 threshold of 10.
            giftBean.setRepeatTimes(giftBeanSet.pollFirst());
        }
        // When no captions are queued, the bean keeps its previous desc.
        if(giftDescSet != null && giftDescSet.size() > 0){
            giftBean.setDesc(giftDescSet.pollFirst());
        }
        return giftBean;
    }

    public ContinuityGiftPlayBean getGiftBean() {
        return giftBean;
    }

    /**
     * 更新文案内容
     */
    public void updateDesc(CharSequence s) {
        if (giftDescSet != null && !TextUtils.isEmpty(s)) {
            giftDescSet.add(s);
        }
    }

    public int getGiftSetSize(){
        if(giftBeanSet != null){
            return giftBeanSet.size();
        }
        return 0;
    }
}
