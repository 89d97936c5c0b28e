// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) full-
// screen content listener binder, which the ad manager binder takes.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzfw extends IInterface {
}
