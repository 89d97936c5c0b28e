// Stands in for the IM client's native core (library photon_im_jni, not to be had): receives the
// packets of the command types it is registered for.
package com.galravan.photon.im.core.gen;

public abstract class PacketReceiverCross {
    public abstract void method(int packetType, byte[] buffer, long sequence);
}
