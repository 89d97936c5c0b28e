/*
 * Uses the shared ThreadPoolExecutor2 singleton through its static submit. The first test checks
 * the worker thread's priority and the queue's bound. The second checks that pauseQueue holds a
 * submitted job until resumeQueue lets it run.
 */
package com.talvetra.module_thread.task

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class ThreadPoolExecutor2Test {

    @Test
    fun theSharedPoolRunsJobsAtNormalPriorityWithAQueueOfEight() {
        val priority = AtomicInteger()
        val ran = CountDownLatch(1)
        ThreadPoolExecutor2.submit(object : AbstractJob() {
            override fun execute() {
                priority.set(Thread.currentThread().priority)
                ran.countDown()
            }
        }, "priority job")

        // The job runs on a pool thread, so the latch and atomic carry its result back to this
        // thread.
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertEquals(Thread.NORM_PRIORITY, priority.get())
        // With the job done the queue is empty, so its remaining capacity is its whole bound of 8.
        assertEquals(8, ThreadPoolExecutor2.getInstance().workQueue.remainingCapacity())
    }

    @Test
    fun aJobSubmittedWhileTheQueueIsPausedRunsOnceItResumes() {
        val pool = ThreadPoolExecutor2.getInstance()
        val ran = CountDownLatch(1)
        pool.pauseQueue()
        try {
            ThreadPoolExecutor2.submit(object : AbstractJob() {
                override fun execute() {
                    ran.countDown()
                }
            }, "paused job")
            // The latch staying up for 300 ms shows the job was held back by the pause, not merely
            // slow.
            assertFalse(ran.await(300, TimeUnit.MILLISECONDS))
        } finally {
            // Resumes in finally, so a failed check never leaves the shared singleton paused for
            // later tests.
            pool.resumeQueue()
        }

        assertTrue(ran.await(5, TimeUnit.SECONDS))
    }
}
