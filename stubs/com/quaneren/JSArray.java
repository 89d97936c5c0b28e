// Stands in for the QuickJS binding's (com.quaneren, not served) script array, as Java functions get their arguments: elements kept in a list, a missing index reads null.
package com.quaneren;

import java.util.ArrayList;
import java.util.List;

public class JSArray extends JSObject {
    private final List<Object> elements = new ArrayList<>();

    public JSArray(i0_2 context) {
        super(context);
    }

    /** The length. */
    public int h0() {
        return elements.size();
    }

    public Object get(int index) {
        return index < elements.size() ? elements.get(index) : null;
    }

    public Object e0(int index) {
        return get(index);
    }

    /** The number at index, truncated to an int. */
    public int d0(int index) {
        return ((Number) get(index)).intValue();
    }

    public double getDouble(int index) {
        return ((Number) get(index)).doubleValue();
    }

    public String getString(int index) {
        return (String) get(index);
    }
}
