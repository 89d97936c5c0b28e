// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) in-app
// purchase listener, which the ad manager binder takes; no purchase is offered here.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzbhc extends IInterface {
}
