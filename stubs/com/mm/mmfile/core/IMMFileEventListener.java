// Stands in for MMFile (com.mm.mmfile, a native log-file library, not served): the listener of the
// library's events (a type and a message).
package com.mm.mmfile.core;

public interface IMMFileEventListener {
    void onEvent(int type, String msg);
}
