package eventbus.subscriber;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * Should be able to resolve methods which can receive events.
 */
public interface SubscriberInfo {
    Class<?> getSubscriberClass();
    SubscriberMethod[] getSubscriberMethods();
    /**
     * May be null when there is no superclass info to follow.
     */
    SubscriberInfo getSuperSubscriberInfo();
    boolean isCheckSuperclass();
}
