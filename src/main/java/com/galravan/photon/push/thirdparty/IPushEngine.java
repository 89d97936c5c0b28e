/*
 * PhotonPushManager calls register from its register and unregister from its unRegister.
 */
package com.galravan.photon.push.thirdparty;

/** A third-party push channel (FCM) as PhotonPushManager drives it. */
public interface IPushEngine {
    void clearNotify();

    void register();

    void unregister();
}
