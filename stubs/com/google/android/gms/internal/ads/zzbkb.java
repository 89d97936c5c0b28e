// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) ad
// metadata request, which the ad manager binder takes.
package com.google.android.gms.internal.ads;

public class zzbkb {
}
