/*
 * Base for EventBus subscriber descriptors that turn a method name and event type into a
 * SubscriberMethod by reflection on the subscriber class. Subclasses provide getSubscriberMethods
 * and call the create helpers, which all go through createSubscriberMethodWithOptions. The two
 * short forms fill in POSTING delivery, priority 0 and non-sticky. The parent descriptor is
 * instantiated from its class on each getSuperSubscriberInfo call.
 */
package eventbus.subscriber;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.SubscriberMethod;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractSubscriberInfo implements SubscriberInfo {
    public final Class<?> subscriberClass;
    public final boolean checkSuperclass;
    public final Class<? extends SubscriberInfo> superclassInfoClass;

    public AbstractSubscriberInfo(Class<?> subscriberClass, Class<? extends SubscriberInfo> superclassInfoClass, boolean checkSuperclass){
        this.subscriberClass = subscriberClass;
        this.superclassInfoClass = superclassInfoClass;
        this.checkSuperclass = checkSuperclass;
    }

    @Override
    public Class<?> getSubscriberClass(){
        return subscriberClass;
    }
    @Override
    public boolean isCheckSuperclass(){
        return checkSuperclass;
    }

    @Override
    public SubscriberInfo getSuperSubscriberInfo(){
        // A null superclassInfoClass means there is no parent descriptor. Otherwise a new instance
        // is made on every call, which needs an accessible no-arg constructor; instantiation
        // errors are rethrown unchecked.
        if (superclassInfoClass == null){
            return null;
        }
        try {
            return superclassInfoClass.newInstance();
        }catch (InstantiationException e){
            throw new RuntimeException(e);
        }catch (IllegalAccessException e){
            throw new RuntimeException(e);
        }
    }

    public SubscriberMethod createDefaultSubscriberMethod(String methodName, Class<?> eventType){
        return createSubscriberMethodWithOptions(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    public SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode){
        return createSubscriberMethodWithOptions(methodName, eventType, threadMode, 0, false);
    }

    public SubscriberMethod createSubscriberMethodWithOptions(String methodName, Class<?> eventType,
                                                                ThreadMode threadMode, int priority, boolean sticky){
        try {
            // getDeclaredMethod finds only a method declared on this exact class whose single
            // parameter is exactly eventType. Inherited methods or a supertype parameter are not
            // matched and end in EventBusException.
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        }catch (NoSuchMethodException e){
            throw new EventBusException("Could not find subscriber method in " + subscriberClass +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }
}
