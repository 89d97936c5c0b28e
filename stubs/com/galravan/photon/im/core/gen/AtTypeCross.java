// Stands in for the IM client's native core (library photon_im_jni, not to be had): a message's mention type as the core hands it over (none are handed over here).
package com.galravan.photon.im.core.gen;

public enum AtTypeCross {
}
