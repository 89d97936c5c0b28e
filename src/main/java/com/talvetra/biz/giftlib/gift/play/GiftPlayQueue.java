/*
 * Holds a FIFO of pending gift sets for one route and the players that draw from it. addGift first
 * tries to merge the bean into a player's current set, then into a pending set, and otherwise
 * starts a new set. It then hands the queue head to the first player that is neither playing nor
 * blocked. Players pull later sets through playerCallback when an animation ends. The gate, when
 * set and closed, makes the queue drop new beans.
 */
package com.talvetra.biz.giftlib.gift.play;

import com.talvetra.biz.giftlib.bean.ContinuityGiftBeanSet;
import com.talvetra.biz.giftlib.bean.ContinuityGiftPlayBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class GiftPlayQueue {
    public GiftPlayer.GiftPlayGate gate;

    public Queue<ContinuityGiftBeanSet> pendingQueue = new LinkedList<>();
    public List<GiftPlayer> players = new ArrayList<>();

    /**
     * One supplier is shared by every player of this queue, so clear() from any player empties the
     * whole pending queue.
     */
    public GiftPlayer.GiftSetSupplier playerCallback = new GiftPlayer.GiftSetSupplier() {

        @Override
        public void clear() {
            pendingQueue.clear();
        }

        @Override
        public ContinuityGiftBeanSet next() {
            return pendingQueue.size() > 0 ? pendingQueue.poll() : null;
        }
    };

    public void addGift(ContinuityGiftPlayBean bean) {

        // A null gate accepts every bean. A closed gate drops the bean without queuing it.
        if (isGated()) {
            return;
        }

        if (tryMergeIntoPlayer(bean)) {
            return;
        }
        addToQueue(pendingQueue, bean);
        // Only the first idle, unblocked player gets a set, and it gets the head of the queue
        // rather than the set just built. Example: with [S1] already waiting, a new bean forms S2
        // and the idle player receives S1. If every player is busy, the sets wait for the
        // supplier.
        for (GiftPlayer player : players) {
            if (player.isPlaying() || player.isBlocked()) {
                continue;
            }
            player.startSet(pendingQueue.poll());
            break;
        }

    }

    public void addPlayer(GiftPlayer player) {
        player.setSetSupplier(playerCallback);
        players.add(player);
    }

    /**
     * Players are tried in add order, and the first one to accept the bean wins.
     */
    public final boolean tryMergeIntoPlayer(ContinuityGiftPlayBean bean) {
        for (GiftPlayer player : players) {
            if (player.tryMerge(bean)) {
                return true;
            }
        }
        return false;
    }

    public void stopAll() {
        clearAll();
        for (GiftPlayer player : players) {
            player.stop();
        }
    }

    public void hideAll() {
        for (GiftPlayer player : players) {
            player.hide();
        }
    }

    /**
     * A bean joins the first pending non-empty set whose lead bean matches it. Otherwise it starts
     * a new set. A group gift is expanded by count: repeatTimes 3 adds entries 1, 2 and 3,
     * refreshing the description each time.
     */
    public final void addToQueue(Queue<ContinuityGiftBeanSet> queue, ContinuityGiftPlayBean bean) {
        for (ContinuityGiftBeanSet set : queue) {
            if (set == null || set.getGiftSetSize() <= 0) {
                continue;
            }
            if (ContinuityGiftPlayBean.matchContinuousPlay(set.getGiftBean(), bean)) {
                set.addGiftBean(bean);
                return;
            }
        }

        ContinuityGiftBeanSet set = new ContinuityGiftBeanSet(bean);
        if (bean.isGroupGift()) {
            for (int i = 1; i <= bean.getRepeatTimes(); i++) {
                set.addGiftBean(i);
                set.updateDesc(bean.getDesc());
            }
        } else {
            set.addGiftBean(bean);
        }
        queue.offer(set);
    }

    /**
     * Uses the same test as GiftPlayer.isGateOpen.
     */
    public final boolean isGated() {
        return gate != null && !gate.isOpen();
    }

    public void blockAll() {
        for (GiftPlayer player : players) {
            player.block();
        }
    }

    /**
     * Empties the pending queue and the beans of each player's current set, and clears the playing
     * and blocked flags.
     */
    public void clearAll() {
        pendingQueue.clear();
        for (GiftPlayer player : players) {
            player.reset();
        }
    }

    public void resumeAll() {
        for (GiftPlayer player : players) {
            player.resume();
        }
    }

    public void setPlayListener(GiftPlayer.GiftPlayListener listener) {
        for (GiftPlayer player : players) {
            player.setListener(listener);
        }
    }

    /**
     * The queue and each of its players share one gate reference.
     */
    public void setGate(GiftPlayer.GiftPlayGate gate) {
        this.gate = gate;
        for (GiftPlayer player : players) {
            player.setGate(gate);
        }
    }

    public void releaseAll() {
        for (GiftPlayer player : players) {
            player.release();
        }
    }
}
