/*
 * Holds a class name and field name pair that Reflector uses for public field lookup.
 */
package com.alivc.component.player.adapter;

public class ClassFieldRef {
    public String className;
    public String fieldName;

    @Override
    public String toString() {
        return "fullClassName="+this.className+", fieldName="+this.fieldName;
    }
}
