/*
 * Callback type that receives a connection state with a numeric code and message.
 */
package com.galravan.photon.im.core.gen;

public abstract class ConnectStateListenerCross {

    public abstract
    void method(ConnectStateCross state,long code,String msg);
}
