// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) ad
// settings, which the ad manager binder takes.
package com.google.android.gms.ads.internal.client;

public class zzx {
}
