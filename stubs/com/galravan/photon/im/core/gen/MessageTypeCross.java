// Stands in for the IM client's native core (library photon_im_jni, not to be had): the type of a message the core hands over (none are handed over here).
package com.galravan.photon.im.core.gen;

public enum MessageTypeCross {
}
