/*
 * Forwards ad callbacks from the remote listener stub to one local AdListener, and does nothing
 * when no listener was supplied. Each notify method reads the field once and calls the matching
 * AdListener method. notifyAdEvent and notifyAdEventEmpty have no local counterpart, so their
 * calls are dropped.
 */
package ads.remote;

import com.google.android.gms.ads.internal.client.zze;
import listener.AdListener;

public final class AdListenerAdapter extends AdListenerStub {
  public final AdListener listener1;

  public AdListenerAdapter(AdListener adListener) {
    this.listener1 = adListener;
  }

  public final AdListener getListener() {
    return this.listener1;
  }

  @Override
  public final void notifyAdClosed() {
    // The field is read into a local once, so the null check and the call use the same reference.
    AdListener adListener = this.listener1;
    if (adListener != null) {
      adListener.onAdClosed();
    }
  }

  @Override
  public final void notifyAdEvent(int i) {
  }

  @Override
  public final void notifyAdFailedToLoad(zze error) {
    AdListener adListener = this.listener1;
    if (adListener != null) {
      // The error is converted through P0 before it reaches the listener; it is dereferenced only
      // when a listener is set, so a null error throws only in that case.
      adListener.onAdFailedToLoad(error.P0());
    }
  }

  @Override
  public final void notifyAdEventEmpty() {
  }

  @Override
  public final void notifyAdLoaded() {
    AdListener adListener = this.listener1;
    if (adListener != null) {
      adListener.onAdLoaded();
    }
  }

  @Override
  public final void notifyAdOpened() {
    AdListener adListener = this.listener1;
    if (adListener != null) {
      adListener.onAdOpened();
    }
  }

  @Override
  public final void notifyAdClicked() {
    AdListener adListener = this.listener1;
    if (adListener != null) {
      adListener.onAdClicked();
    }
  }

  @Override
  public final void notifyAdSwipeGestureClicked() {
    AdListener adListener = this.listener1;
    if (adListener != null) {
      adListener.onAdSwipeGestureClicked();
    }
  }

  @Override
  public final void notifyAdImpression() {
    AdListener adListener = this.listener1;
    if (adListener != null) {
      adListener.onAdImpression();
    }
  }
}
