// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) ad
// request parcel, which the ad manager binder loads.
package com.google.android.gms.ads.internal.client;

public class zzm {
}
