// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) ad size
// parcel of the ad manager binder.
package com.google.android.gms.ads.internal.client;

public class zzr {
}
