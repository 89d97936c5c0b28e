// Stands in for the IM client's native core (library photon_im_jni, not to be had): the chat type of a message in the core's
// store, in the client's chat type order (1 single, 2 group, 3 custom, 4 room).
package com.galravan.photon.im.core.gen;

public enum ChatTypeCross {
    SINGLE, GROUP, CUSTOM, ROOM
}
