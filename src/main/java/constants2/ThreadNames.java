/*
 * Two fixed thread-name strings, one for a task queue, one for task execution.
 */
package constants2;

public interface ThreadNames {
    public static final String queueThreadName = "TaskQueueThread";
    public static final String executeThreadName = "TaskExecuteThread";
}
