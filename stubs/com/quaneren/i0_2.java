// Stands in for the QuickJS binding's (com.quaneren, not served) script context, under the decompiler's name. No engine runs here: no Java object is exposed to script, no constructor is bound, no script is evaluated.
package com.quaneren;

import java.util.function.BiConsumer;

public class i0_2 {
    /** Exposes object to script as the global name; the script-side object, or null without an engine. */
    public JSObject f(Object object, String name) {
        return null;
    }

    /** Binds constructor as the script class name. */
    public void O(BiConsumer<JSObject, JSArray> constructor, String name) {
    }

    /** Evaluates script, reported as fileName; its result, or null without an engine. */
    public Object z0(String script, String fileName) {
        return null;
    }
}
