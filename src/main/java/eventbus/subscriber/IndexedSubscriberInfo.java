/*
 * Subscriber descriptor built from a fixed array of SubscriberMethodInfo entries, with no parent
 * descriptor class.
 */
package eventbus.subscriber;

import org.greenrobot.eventbus.SubscriberMethod;

public class IndexedSubscriberInfo extends AbstractSubscriberInfo {
    public final SubscriberMethodInfo[] subscriberMethodInfos;

    public IndexedSubscriberInfo(Class<?> subscriberClass, boolean checkSuperclass,
                                 SubscriberMethodInfo[] subscriberMethodInfos){
        super(subscriberClass, null, checkSuperclass);
        this.subscriberMethodInfos = subscriberMethodInfos;
    }

    @Override
    public synchronized SubscriberMethod[] getSubscriberMethods(){
        int length = subscriberMethodInfos.length;
        SubscriberMethod[] methods = new SubscriberMethod[length];
        for (int i = 0; i < length; i++){
            SubscriberMethodInfo info = subscriberMethodInfos[i];
            methods[i] = createSubscriberMethodWithOptions(info.methodName, info.eventType, info.threadMode, info.priority, info.sticky);
        }
        return methods;
    }
}
