/*
 * Runnable that passes one sync event code to the client's sync event listener, which it looks up
 * when it runs so that a listener removed in the meantime is skipped; exceptions thrown by the
 * listener are printed and not propagated.
 */
package com.galravan.photon.im;

final class PhotonIMClient$10 implements Runnable {
    final PhotonIMClient client;
    final int event;

    public PhotonIMClient$10(PhotonIMClient client, int event) {
        this.client = client;
        this.event = event;
    }

    @Override
    public final void run() {
        if (PhotonIMClient.getSyncEventListener(client) != null) {
            try {
                PhotonIMClient.getSyncEventListener(client).onSyncEvent(event);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
