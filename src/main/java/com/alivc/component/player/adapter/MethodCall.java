/*
 * A plain mutable holder whose public fields are set directly; toString names the class, method
 * and parameter types but leaves out the arguments and the target.
 */
package com.alivc.component.player.adapter;

import java.util.Arrays;

/**
 * Names a method to call by reflection, with its parameter types, arguments and target.
 */
public class MethodCall {
    public String className;
    public String methodName;
    public Class<?>[] parameterTypes;
    public Object[] arguments;
    public Object target;

    @Override
    public String toString() {
        return "fullClassName="+this.className+", methodName="+this.methodName+", parameterTypes="+Arrays.toString(this.parameterTypes);
    }
}
