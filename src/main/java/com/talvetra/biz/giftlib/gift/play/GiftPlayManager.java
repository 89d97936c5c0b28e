/*
 * Splits incoming gift beans into three play queues by animation type, and every player draws into
 * the one shared container. Each bulk method fans the same call out to all three queues.
 */
package com.talvetra.biz.giftlib.gift.play;

import com.talvetra.biz.giftlib.bean.ContinuityGiftPlayBean;

public class GiftPlayManager {

    public GiftContainerLayout container;
    public GiftPlayQueue queueA;
    public GiftPlayQueue queueB;
    public GiftPlayQueue queueC;

    /**
     * Example: baseSlot 0 gives queueA slots 140 and 70, queueB slot 210 and queueC slot 0. Each
     * slot is handed to the view's bindGift. queueA's two players let two type 0/1 sets play at
     * once.
     */
    public GiftPlayManager(GiftContainerLayout container, int baseSlot) {
        this.container = container;
        queueA = new GiftPlayQueue();
        queueA.addPlayer(new GiftPlayer(container, baseSlot + 140));
        queueA.addPlayer(new GiftPlayer(container, baseSlot + 70));

        queueB = new GiftPlayQueue();
        queueB.addPlayer(new GiftPlayer(container, baseSlot + 210));

        queueC = new GiftPlayQueue();
        queueC.addPlayer(new GiftPlayer(container, baseSlot));

    }

    public void dispatch(ContinuityGiftPlayBean bean) {

        // anim types are routed in pairs: 0/1, 2/3 and 4/5
        switch (bean.getAnimType()) {
            case 0:
            case 1:
                queueA.addGift(bean);
                break;
            case 2:
            case 3:
                queueB.addGift(bean);
                break;
            case 4:
            case 5:
                queueC.addGift(bean);
                break;
        }
    }

    public void resumeAll() {
        queueA.resumeAll();
        queueB.resumeAll();
        queueC.resumeAll();
    }

    public GiftContainerLayout getContainer() {
        return container;
    }

    /**
     * Queues are cleared and players reset, and the listener is removed. The views only go GONE
     * and stay attached to the container.
     */
    public void resetAll() {
        stopAll();
        setPlayListener(null);
        queueA.hideAll();
        queueB.hideAll();
        queueC.hideAll();
    }

    public void stopAll() {
        queueA.stopAll();
        queueB.stopAll();
        queueC.stopAll();
    }

    /**
     * Only sets the blocked flag on each player and does not touch view visibility. resumeAll
     * lifts the flag and starts players that are idle.
     */
    public void hideAll() {
        queueA.blockAll();
        queueB.blockAll();
        queueC.blockAll();
    }

    public void clearAll() {
        queueA.clearAll();
        queueB.clearAll();
        queueC.clearAll();
    }

    public void setPlayListener(GiftPlayer.GiftPlayListener listener) {
        queueA.setPlayListener(listener);
        queueB.setPlayListener(listener);
        queueC.setPlayListener(listener);
    }

    public void setGate(GiftPlayer.GiftPlayGate gate) {
        queueA.setGate(gate);
        queueB.setGate(gate);
        queueC.setGate(gate);
    }

    public void releaseAll() {
        queueA.releaseAll();
        queueB.releaseAll();
        queueC.releaseAll();
    }

    /**
     * Clears pending and current sets before release detaches the views, so no set is left to
     * resume.
     */
    public void clearAndRelease() {
        clearAll();
        releaseAll();
    }
}
