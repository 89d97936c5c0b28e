/*
 * Runs on the send handler and reports a read-receipt send result to the caller's callback,
 * passing the send time as the time and dropping the receive time.
 */
package com.galravan.photon.im;

final class PhotonIMClient$19$1$1 implements Runnable {
    final PhotonIMClient$19$1 outer;
    final int code;
    final String desc;
    final long time;

    public PhotonIMClient$19$1$1(PhotonIMClient$19$1 outer, int code, String desc, long time) {
        this.outer = outer;
        this.code = code;
        this.desc = desc;
        this.time = time;
    }

    @Override
    public final void run() {
        this.outer.outer.callback.onSent(this.code, this.desc, this.time);
    }
}
