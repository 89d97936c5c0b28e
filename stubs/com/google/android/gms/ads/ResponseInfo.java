// Stands in for the Google Mobile Ads SDK's (com.google.android.gms.ads, not served) details of the
// answer that brought an ad.
package com.google.android.gms.ads;

public interface ResponseInfo {
    AdapterResponseInfo getLoadedAdapterResponseInfo();
}
