/*
 * Shows Subscribe tip requests one at a time through a TipManager2. enqueue adds to a concurrent
 * FIFO queue and posts showNext through FilePathHelper.post. showNext takes the head into current,
 * sets showing, and builds the tip once showTip reports layout. This object is the tip's hide
 * listener, so onHide runs the item's hide task, clears showing and posts the next item. Once the
 * queue is empty, the mask color is set to transparent.
 */
package tip;

import android.graphics.Color;
import android.view.View;

import threads.FilePathHelper;
import tiplayout.TipLayoutCallback;
import ui.tooltip.OnHideListener;
import tooltip.Subscribe;
import ui.tooltip.TooltipBuilder;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TipQueue implements OnHideListener {

    public final TipManager2 manager;
    public final ConcurrentLinkedQueue<Subscribe> queue;
    public Subscribe current;
    /**
     * Passed as the second setAutoHide argument for every tip built after it is set.
     */
    public boolean touchBlocked = false;

    /**
     * True from polling an item until its tip hides or clearAll runs. While true, it keeps
     * postShowNext from starting a second tip.
     */
    public boolean showing;

    public TipQueue(TipManager2 manager) {
        this.manager = manager;
        this.queue = new ConcurrentLinkedQueue<>();
    }

    @Override
    public void onHide(TooltipBuilder builder) {
        if (current != null && current.getOnHideTask() != null) {
            FilePathHelper.post(current.getOnHideTask());
        }
        setShowing(false);
        postShowNext();
    }

    public final void postShowNext() {
        // Checked before posting and again inside the Runnable, because another posted run may
        // have started a tip in between.
        if (!showing) {
            FilePathHelper.post(new Runnable() {
                @Override
                public void run() {
                    if (!showing) {
                        showNext();
                    }
                }
            });
        }
    }

    public void clearAll() {
        if (manager != null) {
            // For current and then every queued item, removes a tip only if the manager reports
            // one for that anchor, before dropping all items.
            if (current != null && manager.hasTip(current.getAnchorView())) {
                manager.removeTip(current.getAnchorView());
            }
            for (Subscribe tipBuilder : queue) {
                if (manager.hasTip(tipBuilder.getAnchorView())) {
                    manager.removeTip(tipBuilder.getAnchorView());
                }
            }
        }
        current = null;
        queue.clear();

        setShowing(false);
    }

    public final void showNext() {
        if (manager == null) {
            return;
        }
        if ((current = queue.poll()) != null) {
            setShowing(true);
            manager.prepare();
            if (manager.isShowing()) {
                manager.setMaskColor(Color.parseColor("#59000000"));
            }
            manager.showTip(current.getAnchorView(), new TipLayoutCallback() {
                @Override
                public void onLayout(View view) {
                    // A positive duration schedules hideAfter; zero or negative instead sets
                    // dismiss on touch. In both branches this queue is the hide listener, which is
                    // how the next item gets shown.
                    if (current.getShowDuration() > 0) {
                        manager.setAutoHide(true, touchBlocked).setTouchable(true)
                                .makeTipWithPadding(current.getAnchorView(), current.getText(), current.getPosition(), current.getMarginInPx(), current.getGravity())
                                .setOnHideListener(TipQueue.this).hideAfter(current.getShowDuration());
                    } else {
                        manager.setAutoHide(true, touchBlocked).setDismissOnTouch(true).setTouchable(true)
                                .makeTipWithPadding(current.getAnchorView(), current.getText(), current.getPosition(), current.getMarginInPx(), current.getGravity())
                                .setOnHideListener(TipQueue.this);
                    }
                    if (current.getOnShowListener() != null) {
                        current.getOnShowListener().onShow();
                    }
                }
            });
        } else {
            setShowing(false);
            if (manager.isShowing()) {
                manager.setMaskColor(Color.TRANSPARENT);
            }
        }
    }

    public void enqueue(Subscribe tipBuilder) {
        queue.offer(tipBuilder);
        postShowNext();
    }

    public void enqueueAll(Collection<Subscribe> tipBuilders) {
        queue.addAll(tipBuilders);
        postShowNext();
    }

    public void setTouchBlocked(boolean touchBlocked) {
        this.touchBlocked = touchBlocked;
    }

    public final void setShowing(boolean showing) {
        this.showing = showing;
    }
}
