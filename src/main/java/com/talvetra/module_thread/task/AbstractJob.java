/*
 * Base class for background work: a subclass supplies execute(), and the wrapping runnable runs it
 * on a pool thread, then reports back through a main-looper handler so that onComplete or onCancel
 * runs on the main thread. Jobs reach a pool through submit(), which hands them to the
 * BaseThreadPool held in pool. That pool's removeJob later clears the reference, on normal finish
 * and on cancel. The cancelled flag does not stop execute by itself; it is read only after execute
 * returns, to choose which callback fires.
 */
package com.talvetra.module_thread.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.log.Logger;

public abstract class AbstractJob {
    public String tag = "AbsJob";
    public String name;
    public boolean cancelled;
    public volatile static int jobCount;
    /**
     * Defaults to the shared ThreadPoolExecutor2 instance; removeJob sets it to null, after which
     * submit() does nothing until setPool supplies a pool again.
     */
    public BaseThreadPool pool = ThreadPoolExecutor2.getInstance();
    public boolean idle = true;
    public long startTime;

    public WeakHandler handler;

    public static final int MSG_EXECUTE = 0X01;
    public static final int MSG_FINISH = 0X02;
    public static final int MSG_FAILED = 0X04;

    public AbstractJob() {
        // The default name embeds the current jobCount, e.g. "Job_3" when jobCount is 3.
        this(String.format("Job_%1$d", jobCount));
    }

    public AbstractJob(String name) {
        this.name = name;
        this.tag = name;
        startTime = 0;

        // Bound to the main looper, so onComplete and onCancel run on the main thread whichever
        // pool thread finished the job; exceptions they throw are caught and logged under this
        // job's tag.
        handler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                try {
                    AbstractJob job = (AbstractJob) msg.obj;

                    switch (msg.what) {
                        case MSG_EXECUTE:
                            job.onComplete();
                            break;

                        case MSG_FINISH:
                            job.cancelled = true;
                            job.onCancel();
                            break;
                    }
                } catch (Exception e) {
                    Logger.warnf(tag, "job error", e);
                }
                if (msg.what == MSG_FAILED) {
                    throw new RuntimeException((Exception) msg.obj);
                }
                return false;
            }
        });
    }

    public abstract void execute();

    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Renames the pool thread to the job name so logs show which job is running; nothing
            // resets it, so the thread keeps that name until another job renames it.
            Thread.currentThread().setName(name);
            idle = false;
            try {
                execute();
            } catch (Exception e) {
                Logger.warnf(tag, "Job:" + name + " failed throw e", e);
            }

            // A job cancelled during execute skips the idle reset and removeJob here, because
            // cancel() already asked the pool to remove it; only MSG_FINISH is posted, so onCancel
            // runs.
            if (isCancelled()) {
                // 需要处理此job的话, 执行过程中调用cancel()
                handler.sendMessage(handler.obtainMessage(MSG_FINISH, AbstractJob.this));
                return;
            }

            // idle is restored before the completion message is posted, so onComplete sees
            // isIdle() return true.
            idle = true;
            handler.sendMessage(handler.obtainMessage(MSG_EXECUTE, AbstractJob.this));
            if (pool != null) {
                pool.removeJob(AbstractJob.this);
            }
        }
    };

    @Override
    public void finalize() throws Throwable {
        // If the job is collected while still attached to a pool, the pool's tracking entry is
        // removed first.
        if (pool != null) {
            pool.removeJob(this);
        }
        super.finalize();
    }

    public void cancel() {
        // Removal comes first: removeJob cancels the job's Future with interruption and sets pool
        // to null. The flag is set afterwards for the running body to read once execute returns.
        if (pool != null) {
            pool.removeJob(this);
        }

        cancelled = true;
    }

    public String getName() {
        return name;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public void onError() {
        String logContent = "job:" + getName() + " failed";
        Logger.errorWithStack(tag, logContent);
    }

    public void onPrepare() {
    }

    public void onComplete() {
    }

    public void onCancel() {
    }

    public void setName2(String name) {
        this.name = name;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isIdle() {
        return idle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPool(BaseThreadPool pool) {
        this.pool = pool;
    }

    public void setStartTime(long mProcessTime) {
        this.startTime = mProcessTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void submit() {
        // No-op once the pool reference is null, e.g. after the job finished or was cancelled,
        // since removeJob cleared it.
        if (pool == null) {
            return;
        }
        pool.submit(this);
    }
}
