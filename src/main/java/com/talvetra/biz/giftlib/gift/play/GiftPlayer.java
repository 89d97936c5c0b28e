/*
 * Drives one slot: it holds the current set of beans and plays them one at a time in a single
 * lazily created ContinuityGiftView2 added to the container. A bean without a drawable is first
 * loaded through Glide in a TaskController task tagged with lock, and then displayed. The view
 * reports back through animCallback. onNextRequired shows the set's next bean in the same view.
 * onAnimEnd moves to the next set from the supplier, or removes the view when none is left. The
 * playing and blocked flags gate startSet and loadNextSet. A closed gate ends play and empties the
 * shared pending queue.
 */
package com.talvetra.biz.giftlib.gift.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.talvetra.biz.giftlib.bean.ContinuityGiftBeanSet;
import com.talvetra.biz.giftlib.bean.ContinuityGiftPlayBean;

import app.diagnostics.AppContextHolder;

import app.util7.ResourceUtils;

import task.FilePathHelper;
import task.TaskController;

public class GiftPlayer {

    public GiftContainerLayout container;
    public int slot;
    public ContinuityGiftView2 view;

    /**
     * loadNextSet calls setSupplier.next(), so a supplier must be set first.
     * GiftPlayQueue.addPlayer sets it.
     */
    public void resume() {
        blocked = false;
        if (!playing) {
            loadNextSet();
        }
    }

    public interface GiftAnimCallback {
        void onAnimEnd();

        void onNextRequired();
    }

    /**
     * Passed to the view through addGiftView, so these callbacks run for whatever bean the view is
     * animating.
     */
    public GiftAnimCallback animCallback = new GiftAnimCallback() {
        @Override
        public void onAnimEnd() {
            currentBean = null;
            playing = false;

            // A closed gate discards everything waiting in the shared queue. A blocked player
            // stays idle until resume.
            if (isGateOpen()) {
                if (setSupplier != null) {
                    setSupplier.clear();
                }
                return;
            }
            if (isBlocked()) {
                return;
            }
            loadNextSet();

        }

        @Override
        public void onNextRequired() {
            // Steps within the current set. A closed gate or a blocked player removes the view
            // instead. With no beans left, the top plate is shown, which tryMerge checks before
            // replaying a bean in place.
            if (isGateOpen()) {
                release();
                if (setSupplier != null) {
                    setSupplier.clear();
                }
                return;
            }
            if (isBlocked()) {
                release();
                return;
            }
            if (hasCurrentSet()) {
                show(currentSet.pollGiftBean());
            } else {
                view.setTopPlateVisible(true);
            }
        }
    };
    /**
     * The bean on screen. It is cleared when the animation ends or on release.
     */
    public ContinuityGiftPlayBean currentBean;

    public interface GiftPlayListener {
        void onPlay(ContinuityGiftPlayBean bean);
    }

    public interface GiftSetSupplier {
        ContinuityGiftBeanSet next();

        void clear();
    }

    public interface GiftPlayGate {
        boolean isOpen();
    }

    /**
     * The tag for drawable-loading tasks. stop cancels every task queued under it.
     */
    public Object lock = new Object();

    public boolean playing;
    public boolean blocked;

    public ContinuityGiftBeanSet currentSet;
    public GiftSetSupplier setSupplier;
    public GiftPlayListener listener;
    public GiftPlayGate gate;

    public GiftPlayer(GiftContainerLayout container, int slot) {
        this.container = container;
        this.slot = slot;
    }

    public final void setSet(ContinuityGiftBeanSet set) {
        this.currentSet = set;
    }

    public void setListener(GiftPlayListener listener) {
        this.listener = listener;
    }

    public void setGate(GiftPlayGate gate) {
        this.gate = gate;
    }

    /**
     * Refuses when busy or blocked, so it is a no-op after the player has taken a set.
     */
    public void startSet(ContinuityGiftBeanSet set) {
        if (playing) {
            return;
        }
        if (blocked) {
            return;
        }
        setSet(set);
        play(set);
    }

    /**
     * Detaches the view and hides the container if it is now empty. currentSet is kept, so a later
     * loadNextSet can continue it.
     */
    public void release() {
        if (container != null && view != null) {
            view.stopAll();
            container.removeGiftView(view);
            container.hideIfEmpty();
        }
        playing = false;
        currentBean = null;
    }

    /**
     * Returns false when there is no set, leaving the queue to take the bean. If the bean
     * continues the one on screen while the top plate shows, that bean takes the new repeat count
     * and any non-empty description and is shown again in place. Otherwise the bean is appended to
     * the set, as is a bean matching the set's next waiting bean.
     */
    public boolean tryMerge(ContinuityGiftPlayBean bean) {
        if (currentSet == null) {
            return false;
        }
        if (ContinuityGiftPlayBean.matchContinuousPlay(currentBean, bean)) {
            if (view != null && view.isTopPlateShown()) {
                currentBean.setRepeatTimes(bean.getRepeatTimes());
                CharSequence charSequence = bean.getDesc();
                if (!TextUtils.isEmpty(charSequence)) {
                    currentBean.setDesc(charSequence);
                }
                show(currentBean);
            } else {
                currentSet.addGiftBean(bean);
            }
            return true;
        } else if (currentSet.getGiftSetSize() > 0
                && ContinuityGiftPlayBean.matchContinuousPlay(currentSet.getGiftBean(), bean)) {
            currentSet.addGiftBean(bean);
            return true;
        }

        return false;
    }

    public void setSetSupplier(GiftSetSupplier supplier) {
        this.setSupplier = supplier;
    }

    /**
     * Leftover beans of the current set take priority. Only an empty or missing set pulls from the
     * supplier. When nothing is left, removing the view is handed to FilePathHelper.execute and
     * the set is dropped.
     */
    public final void loadNextSet() {
        if (hasCurrentSet()) {
            play(currentSet);
            return;
        }
        ContinuityGiftBeanSet set = setSupplier.next();
        if (set != null && set.getGiftSetSize() > 0) {
            setSet(set);
            play(set);
        } else {

            FilePathHelper.execute(new Runnable() {
                @Override
                public void run() {
                    if (container != null) {
                        container.removeGiftView(view);
                        container.hideIfEmpty();
                    }
                }
            });

            currentSet = null;
        }
    }

    /**
     * After reset, pending loads are cancelled and the view is paused but stays attached.
     */
    public void stop() {
        reset();
        TaskController.cancel(lock);
        if (view != null) {
            view.pauseAll();
        }
    }

    /**
     * A null set and a set with zero or fewer beans both count as empty.
     */
    public final boolean hasGifts(ContinuityGiftBeanSet set) {
        return !(set == null || set.getGiftSetSize() <= 0);
    }

    public final boolean hasCurrentSet() {
        return hasGifts(currentSet);
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isPlaying() {
        return playing;
    }

    // true while a gate is set and reports closed
    public final boolean isGateOpen() {
        return gate != null && !gate.isOpen();
    }

    /**
     * Only sets the flag. The running animation continues, and its next callback releases the view
     * or leaves the player idle.
     */
    public void block() {
        blocked = true;
    }

    /**
     * Reuses the existing view. A missing drawable is loaded with playFlow false, so the bean then
     * plays in that view. The listener is told at once, before any load finishes.
     */
    public final void show(ContinuityGiftPlayBean bean) {
        if (bean.getGiftDrawable() != null) {
            view.playGift(bean);
        } else {
            TaskController.execute(lock, new GiftDrawableLoader(bean, false));
        }
        if (listener != null) {
            listener.onPlay(bean);
        }
    }

    /**
     * The view is created once and reused for later beans. Its tag carries the animation type that
     * the container uses to order children.
     */
    public final void display(ContinuityGiftPlayBean bean) {
        if (view == null) {
            Context context = container != null ? container.getContext() : AppContextHolder.getContext();
            view = new ContinuityGiftView2(context);

        }
        view.setTag(bean.getAnimType());

        if (container != null) {
            container.addGiftView(view, slot, bean, animCallback);
        }
    }

    /**
     * Fetches the gift image as a bitmap sized 40dp square. A null bitmap is turned into an error.
     * On success the drawable is stored on the bean, so later shows skip the load. On error the
     * bean still plays, without it. With playFlow true, the view is attached via display;
     * otherwise the bean plays in the current view.
     */
    public class GiftDrawableLoader extends TaskController.TaskHandle<Object, Object, Drawable> {

        public ContinuityGiftPlayBean bean;
        public boolean playFlow;

        public GiftDrawableLoader(ContinuityGiftPlayBean bean, boolean playFlow) {
            this.bean = bean;
            this.playFlow = playFlow;
        }

        @Override
        public Drawable doInBackground(Object... o) throws Exception {
            o2.g_2 options = new o2.g_2()
                    .C()
                    .g1(100, 100);

            // get() waits for Glide to finish, which is why this runs in doInBackground.
            Bitmap bitmap = Glide
                    .with(AppContextHolder.getContext())
                    .asBitmap()
                    .load(bean.getGiftUrl())
                    .apply(options)
                    .submit(ResourceUtils.dpToPx(40.0F), ResourceUtils.dpToPx(40.0F))
                    .get();

            if (bitmap == null) {
                throw new Exception();
            }

            return new BitmapDrawable(ResourceUtils.getResources2(), bitmap);
        }

        @Override
        public void onSuccess(Drawable o) {
            bean.setGiftDrawable(o);
            if (playFlow) {
                display(bean);
            } else if (view != null) {
                view.playGift(bean);
            }
        }

        @Override
        public void onError(Exception e) {
            if (playFlow) {
                display(bean);
            } else if (view != null) {
                view.playGift(bean);
            }
        }
    }

    /**
     * playing is set before any drawable load, so addGift cannot hand this player another set
     * while it waits. The first bean of the set is taken here.
     */
    public final void play(ContinuityGiftBeanSet set) {
        playing = true;
        currentBean = set.pollGiftBean();

        if (currentBean.getGiftDrawable() != null) {
            display(currentBean);
        } else {
            TaskController.execute(lock, new GiftDrawableLoader(currentBean, true));
        }

        if (listener != null) {
            // The listener gets the bean actually played.
            listener.onPlay(currentBean);
        }
    }

    /**
     * Empties the current set's beans but keeps the set object, currentBean and the view.
     */
    public void reset() {
        playing = false;
        blocked = false;
        if (currentSet != null) {
            currentSet.clear();
        }
    }
}
