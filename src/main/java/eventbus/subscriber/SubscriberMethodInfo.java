/*
 * Immutable description of one subscriber method by name, event type, thread mode, priority and
 * stickiness, resolved to a real method later by IndexedSubscriberInfo.
 */
package eventbus.subscriber;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethodInfo {
    public final String methodName;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;

    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode,
                                int priority, boolean sticky){
        this.methodName = methodName;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Defaults to posting-thread delivery, priority 0 and not sticky; the three-argument form
     * keeps only the last two defaults.
     */
    public SubscriberMethodInfo(String methodName, Class<?> eventType){
        this(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode){
        this(methodName, eventType, threadMode, 0, false);
    }
}
