// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) ad
// metadata listener, which the ad manager binder takes; no ad metadata arrives here.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzccn extends IInterface {
}
