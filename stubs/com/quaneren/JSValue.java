// Stands in for the QuickJS binding's (com.quaneren, not served) base of the values a script hands to Java. No engine runs here, so no value is ever undefined.
package com.quaneren;

public abstract class JSValue {
    public boolean isUndefined() {
        return false;
    }
}
