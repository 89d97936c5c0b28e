/*
 * Defines a hook contract for intercepting thread-creating calls, and catalogs which calls count
 * as thread-creating. ThreadGuardHook pairs a yes/no filter, shouldHook, with the replacement
 * call, hook. Both receive the callee's owner, name and descriptor plus the caller's owner and
 * name. The nested Callee classes are stateless singletons. Each holds JVM-style keys of the form
 * owner#name+descriptor for thread-pool factories in RxJava, java.util.concurrent.Executors and
 * kotlinx.coroutines, and exposes each key singly and as an All set.
 */
package com.mm.rifle.hooks.threadguard;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

/**
 * The two methods take the same five leading strings, so a call site that one method accepts can
 * be described identically to the other. hook additionally receives the original call's arguments
 * as an Object array and returns whatever type the caller expects through the generic T.
 */
public interface ThreadGuardHook {

    /**
     * Returns if the given param should be hooked
     *
     * @param calleeClsName    the callee method's owner
     * @param calleeMethodName the callee method's name
     * @param calleeMethodDesc the callee method's desc
     * @param callerClsName    the caller method's owner
     * @param callerMethodName the caller method's name
     * @return if the given param should be hooked.
     */
    boolean shouldHook(
            @NotNull String calleeClsName, @NotNull String calleeMethodName, @NotNull String calleeMethodDesc,
            @NotNull String callerClsName, @NotNull String callerMethodName
    );

    /**
     * A hook method for ThreadGuardHook to hook to the given method
     *
     * @param calleeClsName    the callee method's owner
     * @param calleeMethodName the callee method's name
     * @param calleeMethodDesc the callee method's desc
     * @param callerClsName    the caller method's owner
     * @param callerMethodName the caller method's name
     * @param params           the params
     * @return the result type
     */
    <T> T hook(
            @NotNull String calleeClsName, @NotNull String calleeMethodName, @NotNull String calleeMethodDesc,
            @NotNull String callerClsName, @NotNull String callerMethodName,
            @NotNull Object... params
    );

    /**
     * Groups callee catalogs by library; each nested class follows the same pattern of one
     * singleton, one String per method, and an All set combining them.
     */
    interface Callee {
        /**
         * Catalogs the four RxJava Schedulers factory methods that hand out shared schedulers;
         * each takes no arguments and returns io/reactivex/Scheduler.
         */
        final class RxJavaSchedulers {
            /**
             * INSTANCE is created before the String fields below are assigned, because static
             * initializers run in textual order; the empty constructor therefore must not read
             * those fields.
             */
            public static final RxJavaSchedulers INSTANCE = new RxJavaSchedulers();

            /**
             * A key splits at '#' into the internal class name with slashes,
             * "io/reactivex/schedulers/Schedulers", followed by the method name "computation" with
             * its descriptor "()Lio/reactivex/Scheduler;" attached directly. These pieces line up
             * with the calleeClsName, calleeMethodName and calleeMethodDesc parameters above.
             */
            @NotNull
            private static String Computation = "io/reactivex/schedulers/Schedulers#computation()Lio/reactivex/Scheduler;";
            @NotNull
            private static String Io = "io/reactivex/schedulers/Schedulers#io()Lio/reactivex/Scheduler;";
            @NotNull
            private static String NewThread = "io/reactivex/schedulers/Schedulers#newThread()Lio/reactivex/Scheduler;";
            @NotNull
            private static String Single = "io/reactivex/schedulers/Schedulers#single()Lio/reactivex/Scheduler;";
            /**
             * Holds every key of this class so a caller can test membership once instead of
             * comparing against each getter.
             */
            @NotNull
            private static final Set<String> All;

            static {
                // Reassigns each field the same literal it was declared with, and does so before
                // All is built; setOf copies the current field values, so All must come after
                // these assignments to contain non-null keys.
                Computation = "io/reactivex/schedulers/Schedulers#computation()Lio/reactivex/Scheduler;";
                Io = "io/reactivex/schedulers/Schedulers#io()Lio/reactivex/Scheduler;";
                NewThread = "io/reactivex/schedulers/Schedulers#newThread()Lio/reactivex/Scheduler;";
                Single = "io/reactivex/schedulers/Schedulers#single()Lio/reactivex/Scheduler;";
                // Kotlin's setOf over an array keeps the listed order for iteration and collapses
                // duplicates; the four distinct keys here give a set of size four.
                All = SetsKt.setOf(
                        new String[]{
                                Computation,
                                Io,
                                NewThread,
                                Single
                        });
            }

            /**
             * Private so that INSTANCE remains the only object of this class.
             */
            private RxJavaSchedulers() {
            }

            @NotNull
            public final Set<String> getAll() {
                // Returns the same shared set on every call, not a fresh copy.
                return All;
            }

            @NotNull
            public final String getComputation() {
                return Computation;
            }

            @NotNull
            public final String getIo() {
                return Io;
            }

            @NotNull
            public final String getNewThread() {
                return NewThread;
            }

            @NotNull
            public final String getSingle() {
                return Single;
            }
        }

        /**
         * Catalogs twelve java.util.concurrent.Executors factories, six method names in two
         * overloads each; the "2" suffix marks the overload with an extra parameter.
         */
        final class Executors {
            public static final Executors INSTANCE = new Executors();

            @NotNull
            private static String NewCachedThreadPool = "java/util/concurrent/Executors#newCachedThreadPool()Ljava/util/concurrent/ExecutorService;";
            @NotNull
            private static String NewCachedThreadPool2 = "java/util/concurrent/Executors#newCachedThreadPool(Ljava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ExecutorService;";
            /**
             * The descriptor "(I)" means a single int parameter, the pool size.
             */
            @NotNull
            private static String NewFixedThreadPool = "java/util/concurrent/Executors#newFixedThreadPool(I)Ljava/util/concurrent/ExecutorService;";
            /**
             * "(ILjava/util/concurrent/ThreadFactory;)" lists an int followed by a ThreadFactory,
             * so the extra parameter of this overload comes after the size.
             */
            @NotNull
            private static String NewFixedThreadPool2 = "java/util/concurrent/Executors#newFixedThreadPool(ILjava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ExecutorService;";
            /**
             * The return type in the descriptor is ScheduledExecutorService rather than
             * ExecutorService; a key only matches when its descriptor agrees exactly, return type
             * included.
             */
            @NotNull
            private static String NewScheduledThreadPool = "java/util/concurrent/Executors#newScheduledThreadPool(I)Ljava/util/concurrent/ScheduledExecutorService;";
            @NotNull
            private static String NewScheduledThreadPool2 = "java/util/concurrent/Executors#newScheduledThreadPool(ILjava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ScheduledExecutorService;";
            @NotNull
            private static String NewSingleThreadExecutor = "java/util/concurrent/Executors#newSingleThreadExecutor()Ljava/util/concurrent/ExecutorService;";
            @NotNull
            private static String NewSingleThreadExecutor2 = "java/util/concurrent/Executors#newSingleThreadExecutor(Ljava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ExecutorService;";
            @NotNull
            private static String NewSingleThreadScheduledExecutor = "java/util/concurrent/Executors#newSingleThreadScheduledExecutor()Ljava/util/concurrent/ScheduledExecutorService;";
            @NotNull
            private static String NewSingleThreadScheduledExecutor2 = "java/util/concurrent/Executors#newSingleThreadScheduledExecutor(Ljava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ScheduledExecutorService;";
            @NotNull
            private static String NewWorkStealingPool = "java/util/concurrent/Executors#newWorkStealingPool()Ljava/util/concurrent/ExecutorService;";
            /**
             * Unlike the other "2" overloads, this one adds an int parallelism parameter, "(I)",
             * rather than a ThreadFactory.
             */
            @NotNull
            private static String NewWorkStealingPool2 = "java/util/concurrent/Executors#newWorkStealingPool(I)Ljava/util/concurrent/ExecutorService;";
            @NotNull
            private static final Set<String> All;

            static {
                // Same ordering rule as the other catalogs: every field is assigned before All is
                // built from them.
                NewCachedThreadPool = "java/util/concurrent/Executors#newCachedThreadPool()Ljava/util/concurrent/ExecutorService;";
                NewCachedThreadPool2 = "java/util/concurrent/Executors#newCachedThreadPool(Ljava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ExecutorService;";
                NewFixedThreadPool = "java/util/concurrent/Executors#newFixedThreadPool(I)Ljava/util/concurrent/ExecutorService;";
                NewFixedThreadPool2 = "java/util/concurrent/Executors#newFixedThreadPool(ILjava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ExecutorService;";
                NewScheduledThreadPool = "java/util/concurrent/Executors#newScheduledThreadPool(I)Ljava/util/concurrent/ScheduledExecutorService;";
                NewScheduledThreadPool2 = "java/util/concurrent/Executors#newScheduledThreadPool(ILjava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ScheduledExecutorService;";
                NewSingleThreadExecutor = "java/util/concurrent/Executors#newSingleThreadExecutor()Ljava/util/concurrent/ExecutorService;";
                NewSingleThreadExecutor2 = "java/util/concurrent/Executors#newSingleThreadExecutor(Ljava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ExecutorService;";
                NewSingleThreadScheduledExecutor = "java/util/concurrent/Executors#newSingleThreadScheduledExecutor()Ljava/util/concurrent/ScheduledExecutorService;";
                NewSingleThreadScheduledExecutor2 = "java/util/concurrent/Executors#newSingleThreadScheduledExecutor(Ljava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ScheduledExecutorService;";
                NewWorkStealingPool = "java/util/concurrent/Executors#newWorkStealingPool()Ljava/util/concurrent/ExecutorService;";
                NewWorkStealingPool2 = "java/util/concurrent/Executors#newWorkStealingPool(I)Ljava/util/concurrent/ExecutorService;";
                // Twelve distinct keys, so the resulting set has size twelve.
                All = SetsKt.setOf(
                        new String[]{
                                NewCachedThreadPool,
                                NewCachedThreadPool2,
                                NewFixedThreadPool,
                                NewFixedThreadPool2,
                                NewScheduledThreadPool,
                                NewScheduledThreadPool2,
                                NewSingleThreadExecutor,
                                NewSingleThreadExecutor2,
                                NewSingleThreadScheduledExecutor,
                                NewSingleThreadScheduledExecutor2,
                                NewWorkStealingPool,
                                NewWorkStealingPool2
                        }
                );
            }

            private Executors() {
            }

            @NotNull
            public final Set<String> getAll() {
                // Callers share this one set instance across calls.
                return All;
            }

            @NotNull
            public final String getNewCachedThreadPool() {
                return NewCachedThreadPool;
            }

            @NotNull
            public final String getNewCachedThreadPool2() {
                return NewCachedThreadPool2;
            }

            @NotNull
            public final String getNewFixedThreadPool() {
                return NewFixedThreadPool;
            }

            @NotNull
            public final String getNewFixedThreadPool2() {
                return NewFixedThreadPool2;
            }

            @NotNull
            public final String getNewScheduledThreadPool() {
                return NewScheduledThreadPool;
            }

            @NotNull
            public final String getNewScheduledThreadPool2() {
                return NewScheduledThreadPool2;
            }

            @NotNull
            public final String getNewSingleThreadExecutor() {
                return NewSingleThreadExecutor;
            }

            @NotNull
            public final String getNewSingleThreadExecutor2() {
                return NewSingleThreadExecutor2;
            }

            @NotNull
            public final String getNewSingleThreadScheduledExecutor() {
                return NewSingleThreadScheduledExecutor;
            }

            @NotNull
            public final String getNewSingleThreadScheduledExecutor2() {
                return NewSingleThreadScheduledExecutor2;
            }

            @NotNull
            public final String getNewWorkStealingPool() {
                return NewWorkStealingPool;
            }

            @NotNull
            public final String getNewWorkStealingPool2() {
                return NewWorkStealingPool2;
            }
        }

        /**
         * Catalogs the kotlinx.coroutines functions that create dedicated thread-pool dispatchers;
         * ThreadPoolDispatcherKt is the JVM class that Kotlin generates to hold a source file's
         * top-level functions.
         */
        final class Coroutine {
            public static final Coroutine INSTANCE = new Coroutine();

            /**
             * The single parameter is the thread name, a String, and the result is an
             * ExecutorCoroutineDispatcher.
             */
            @NotNull
            private static String NewSingleThreadContext = "kotlinx/coroutines/ThreadPoolDispatcherKt#newSingleThreadContext(Ljava/lang/String;)Lkotlinx/coroutines/ExecutorCoroutineDispatcher;";
            /**
             * "(ILjava/lang/String;)" means an int thread count followed by a String name.
             */
            @NotNull
            private static String NewFixedThreadPoolContext = "kotlinx/coroutines/ThreadPoolDispatcherKt#newFixedThreadPoolContext(ILjava/lang/String;)Lkotlinx/coroutines/ExecutorCoroutineDispatcher;";
            @NotNull
            private static final Set<String> All;

            static {
                NewSingleThreadContext = "kotlinx/coroutines/ThreadPoolDispatcherKt#newSingleThreadContext(Ljava/lang/String;)Lkotlinx/coroutines/ExecutorCoroutineDispatcher;";
                NewFixedThreadPoolContext = "kotlinx/coroutines/ThreadPoolDispatcherKt#newFixedThreadPoolContext(ILjava/lang/String;)Lkotlinx/coroutines/ExecutorCoroutineDispatcher;";
                // Two distinct keys, giving a set of size two.
                All = SetsKt.setOf(
                        new String[]{
                                NewSingleThreadContext,
                                NewFixedThreadPoolContext
                        }
                );
            }

            private Coroutine() {
            }

            @NotNull
            public final Set<String> getAll() {
                // Returns the shared two-element set.
                return All;
            }

            @NotNull
            public final String getNewFixedThreadPoolContext() {
                return NewFixedThreadPoolContext;
            }

            @NotNull
            public final String getNewSingleThreadContext() {
                return NewSingleThreadContext;
            }
        }

        /**
         * Catalogs the shared coroutine dispatchers; Kotlin compiles the Dispatchers.IO and
         * Dispatchers.Default properties into the getIO and getDefault getter methods, so those
         * getter names are what appears in the keys.
         */
        final class CoroutineDispatchers {
            public static final CoroutineDispatchers INSTANCE = new CoroutineDispatchers();

            /**
             * The empty "()" descriptor reflects that a property getter takes no arguments.
             */
            @NotNull
            private static String IO = "kotlinx/coroutines/Dispatchers#getIO()Lkotlinx/coroutines/CoroutineDispatcher;";
            @NotNull
            private static String Default = "kotlinx/coroutines/Dispatchers#getDefault()Lkotlinx/coroutines/CoroutineDispatcher;";
            @NotNull
            private static final Set<String> All;

            static {
                IO = "kotlinx/coroutines/Dispatchers#getIO()Lkotlinx/coroutines/CoroutineDispatcher;";
                Default = "kotlinx/coroutines/Dispatchers#getDefault()Lkotlinx/coroutines/CoroutineDispatcher;";
                // Built after both fields are assigned, so the set holds the two getter keys.
                All = SetsKt.setOf(
                        new String[]{
                                IO,
                                Default
                        }
                );
            }

            private CoroutineDispatchers() {
            }

            @NotNull
            public final Set<String> getAll() {
                // Returns the shared two-element set of dispatcher getter keys.
                return All;
            }

            @NotNull
            public final String getDefault() {
                return Default;
            }

            @NotNull
            public final String getIO() {
                return IO;
            }
        }

        /**
         * Catalogs the four RxJavaPlugins factories that build a scheduler from a caller-supplied
         * ThreadFactory, as opposed to the shared schedulers listed in RxJavaSchedulers.
         */
        final class RxJavaPlugins {
            public static final RxJavaPlugins INSTANCE = new RxJavaPlugins();

            /**
             * Each key here has the descriptor
             * "(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;", which is one
             * ThreadFactory in and one Scheduler out.
             */
            @NotNull
            private static String CreateComputationScheduler = "io/reactivex/plugins/RxJavaPlugins#createComputationScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;";
            @NotNull
            private static String CreateIoScheduler = "io/reactivex/plugins/RxJavaPlugins#createIoScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;";
            @NotNull
            private static String CreateNewThreadScheduler = "io/reactivex/plugins/RxJavaPlugins#createNewThreadScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;";
            @NotNull
            private static String CreateSingleScheduler = "io/reactivex/plugins/RxJavaPlugins#createSingleScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;";
            @NotNull
            private static final Set<String> All;

            static {
                // As in the other catalogs, the fields are assigned first and then All is built.
                CreateComputationScheduler = "io/reactivex/plugins/RxJavaPlugins#createComputationScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;";
                CreateIoScheduler = "io/reactivex/plugins/RxJavaPlugins#createIoScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;";
                CreateNewThreadScheduler = "io/reactivex/plugins/RxJavaPlugins#createNewThreadScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;";
                CreateSingleScheduler = "io/reactivex/plugins/RxJavaPlugins#createSingleScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;";
                // Four distinct keys, giving a set of size four.
                All = SetsKt.setOf(
                        new String[]{
                                CreateComputationScheduler,
                                CreateIoScheduler,
                                CreateNewThreadScheduler,
                                CreateSingleScheduler
                        }
                );
            }

            private RxJavaPlugins() {
            }

            @NotNull
            public final Set<String> getAll() {
                // Returns the shared four-element set of RxJavaPlugins keys.
                return All;
            }

            @NotNull
            public final String getCreateComputationScheduler() {
                return CreateComputationScheduler;
            }

            @NotNull
            public final String getCreateIoScheduler() {
                return CreateIoScheduler;
            }

            @NotNull
            public final String getCreateNewThreadScheduler() {
                return CreateNewThreadScheduler;
            }

            @NotNull
            public final String getCreateSingleScheduler() {
                return CreateSingleScheduler;
            }
        }
    }
}
