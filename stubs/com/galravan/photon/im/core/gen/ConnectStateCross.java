// Stands in for the IM client's native core (library photon_im_jni, not to be had): a connection's states, as its listener hears them.
package com.galravan.photon.im.core.gen;

public enum ConnectStateCross {
    CONNECTING, CONNECTED, CONNECTFAILED, DISCONNECTING, DISCONNECTED, SERVERCLOSE, ERRORDISCONNECT
}
