// Stands in for the QuickJS binding's (com.quaneren, not served) script function. No engine runs here, so a call runs nothing and returns null.
package com.quaneren;

public class JSFunction extends JSObject {
    public JSFunction(i0_2 context) {
        super(context);
    }

    /** Calls the function with this and arguments. */
    public Object Y(JSObject thisObject, JSArray arguments) {
        return null;
    }
}
