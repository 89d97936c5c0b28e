/*
 * Looks up the subscriber descriptor for a given subscriber class.
 */
package eventbus.subscriber;

public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
