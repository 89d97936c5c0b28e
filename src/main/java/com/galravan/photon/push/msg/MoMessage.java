/*
 * Serializable, so it can travel in an Intent or Bundle. data is stored as given, null included.
 */
package com.galravan.photon.push.msg;

import java.io.Serializable;

/** A pass-through push message: data the app reads itself, shown to no one. */
public class MoMessage implements Serializable {
    public String data;

    public MoMessage(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MoMessage{data=" + data + "}";
    }
}
