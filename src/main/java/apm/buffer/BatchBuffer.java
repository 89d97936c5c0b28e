/*
 * Subclasses implement flush. Items leave the buffer only through add, so fewer than threshold
 * items stay until enough further items arrive.
 */
package apm.buffer;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects items and hands them on in batches: once threshold items are in, they are flushed
 * together and the batch listener is told.
 */
public abstract class BatchBuffer<T> {

    public interface BatchListener<T> {
        void onBatch(List<T> list);
    }

    private final int threshold;
    private final List<T> items = new ArrayList<>();
    private BatchListener<T> batchListener;

    public BatchBuffer(int threshold) {
        this.threshold = threshold;
    }

    public void setBatchListener(BatchListener<T> batchListener) {
        this.batchListener = batchListener;
    }

    public void add(T item) {
        List<T> batch = null;
        // The batch is copied and the list cleared under the lock, while flush and the listener
        // run outside it, so another thread can add during a flush. With threshold 3, the third
        // add takes all three items.
        synchronized (items) {
            items.add(item);
            if (items.size() >= threshold) {
                batch = new ArrayList<>(items);
                items.clear();
            }
        }
        if (batch != null) {
            flush(batch);
            // flush gets the same list the listener gets next, so any change flush makes to it
            // reaches the listener.
            if (batchListener != null) {
                batchListener.onBatch(batch);
            }
        }
    }

    public abstract void flush(List<T> items);
}
