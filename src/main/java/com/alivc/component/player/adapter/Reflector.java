/*
 * Static helpers that resolve classes, public fields and public methods by name at run time and
 * create interface proxies. Most failures are caught, printed and turned into a fallback value
 * (null, 0 or false) instead of being thrown, so callers see a failed call only as a default
 * result. The invoke helpers fill a MethodCall and share invoke2, and the field getters fill a
 * ClassFieldRef and share getClassField.
 */
package com.alivc.component.player.adapter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class Reflector {
    /**
     * className must name an interface. The proxy is defined in that interface's class loader, and
     * every call on it goes to handler. Any failure returns null instead of a holder.
     */
    static public ProxyHolder newProxy(String className, InvocationHandler handler)
    {
        ProxyHolder holder = new ProxyHolder();
        try {
            Class<?> classObject=Class.forName(className);
            holder.proxyClass = classObject;
            holder.proxy = Proxy.newProxyInstance(classObject.getClassLoader(), new Class[]{holder.proxyClass}, handler);
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("newProxyContextByClassName failed, fullClassName=").append(className);
            holder = null;
        }
        return holder;
    }

    /**
     * Returns 0 when the field is missing or unreadable, which cannot be told apart from a real 0.
     * Field.getInt also widens byte, short and char fields.
     */
    static public int getIntField(Object object, String className, String fieldName) {
        int value = 0;
        ClassFieldRef context = new ClassFieldRef();
        context.className = className;
        context.fieldName = fieldName;
        Field field=getClassField(context);
        if(field != null) {
            try {
                value = field.getInt(object);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                new StringBuilder().append("getIntField failed, e=").append(e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                new StringBuilder().append("getIntField failed, e=").append(e.getMessage());
            }
        }

        return value;
    }

    /**
     * Same fallback of 0 as getIntField. Field.getLong also accepts int and narrower fields,
     * widened.
     */
    static public long getLongField(Object object, String className, String fieldName) {
        long value = 0;
        ClassFieldRef context=new ClassFieldRef();
        context.className = className;
        context.fieldName = fieldName;
        Field field=getClassField(context);
        if(field!=null)
        {
            try {
                value=field.getLong(object);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                new StringBuilder().append("getLongField failed, e=").append(e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                new StringBuilder().append("getLongField failed, e=").append(e.getMessage());
            }
        }

        return value;
    }

    /**
     * Field.get returns primitive fields boxed. Returns null when the lookup or the read fails.
     */
    static public Object getObjectField(Object object, String className, String fieldName) {
        Object result = null;
        ClassFieldRef context=new ClassFieldRef();
        context.className = className;
        context.fieldName = fieldName;
        Field field=getClassField(context);
        if(field!=null)
        {
            try {
                result=field.get(object);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                new StringBuilder().append("getObjectField failed, e=").append(e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                new StringBuilder().append("getObjectField failed, e=").append(e.getMessage());
            }
        }
        return result;
    }

    /**
     * getField finds only public fields, including inherited ones. Returns null on failure.
     */
    static public Field getClassField(ClassFieldRef context)
    {
        Field field = null;
        try {
            field = Class.forName(context.className).getField(context.fieldName);
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("getClassField failed, field context=").append(context.toString());
        }
        return field;
    }

    /**
     * Class.newInstance needs an accessible no-argument constructor. Any failure, including one
     * thrown by the constructor, gives null.
     */
    static public Object newObject(String className)
    {
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("newObject: ").append(className).append(" failed");
        }

        return null;
    }

    /**
     * Sets no parameter types or arguments, so the lookup targets a method with no parameters.
     */
    public static Object invokeMethod(Object target, String className, String methodName) {
        final MethodCall context = new MethodCall();
        context.className = className;
        context.methodName = methodName;
        context.target = target;
        return invoke2(context);
    }

    /**
     * argType must be the exact declared parameter class, such as boolean.class for a primitive,
     * because getMethod matches types exactly. A primitive arg arrives boxed and invoke unboxes
     * it.
     */
    public static Object invokeMethodWithArg(Object target,String className, String methodName, Object argType, Object arg) {
        final MethodCall context = new MethodCall();
        context.className = className;
        context.methodName = methodName;
        context.parameterTypes = new Class[] {  (Class<?>) argType };
        context.arguments = new Object[] {  arg };
        context.target = target;
        return invoke2(context);
    }

    /**
     * argTypes and args must line up position by position, with primitive classes given for
     * primitive parameters.
     */
    public static Object invokeMethodWithArgs(Object target, String className,
                                     String methodName,
                                     Class<?>[] argTypes,
                                     Object[] args) {
        final MethodCall context = new MethodCall();
        context.className = className;
        context.methodName = methodName;
        context.parameterTypes = argTypes;
        context.arguments = args;
        context.target = target;
        return invoke2(context);
    }

    /**
     * A null target works only for static methods. getMethod sees public methods, including
     * inherited ones. The result is boxed for primitives and null for void methods. Failures,
     * including exceptions thrown inside the called method, are caught and also give null.
     */
    static public Object invoke2(MethodCall context) {
        Object ret = null;
        try {
            Class<?> classObject=Class.forName(context.className);
            Method method = classObject.getMethod(context.methodName, context.parameterTypes);
            ret =  method.invoke(context.target, context.arguments);
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("invoke failed, call context=").append(context.toString());
        }
        return ret;
    }

    /**
     * Returns true unless Class.forName throws an Exception. A successful lookup also initializes
     * the class.
     */
    static public boolean classExists(String className) {
        boolean result = true;
        try {
            Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("class[").append(className).append("] is not available");
            result = false;
        }
        return result;
    }
}
