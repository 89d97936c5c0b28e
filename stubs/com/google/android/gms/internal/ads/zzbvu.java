// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) mediation
// adapter creator. No mediation adapter is to be had here.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzbvu extends IInterface {
}
