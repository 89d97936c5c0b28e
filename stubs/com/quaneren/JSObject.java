// Stands in for the QuickJS binding's (com.quaneren, not served) script object: its properties kept in a map, bound Java functions kept as properties of their name, a tag numbering each object.
package com.quaneren;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public class JSObject extends JSValue {
    private static final AtomicLong nextTag = new AtomicLong();
    private final i0_2 context;
    private final long tag = nextTag.incrementAndGet();
    private final Map<String, Object> properties = new HashMap<>();

    public JSObject(i0_2 context) {
        this.context = context;
    }

    public i0_2 getContext() {
        return context;
    }

    public long getTag() {
        return tag;
    }

    /** The property's value, or null when it has none. */
    public Object B(String name) {
        return properties.get(name);
    }

    public void T(String name, Object value) {
        properties.put(name, value);
    }

    /** Binds a Java function that returns nothing under name. */
    public void Q(BiConsumer<JSObject, JSArray> function, String name) {
        properties.put(name, function);
    }

    /** Binds a Java function whose result goes back to script under name. */
    public void P(BiFunction<JSObject, JSArray, Object> function, String name) {
        properties.put(name, function);
    }
}
