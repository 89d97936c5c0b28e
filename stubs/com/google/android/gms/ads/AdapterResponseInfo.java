// Stands in for the Google Mobile Ads SDK's (com.google.android.gms.ads, not served) details of the
// ad source that filled an ad.
package com.google.android.gms.ads;

public interface AdapterResponseInfo {
    String getAdSourceName();
}
