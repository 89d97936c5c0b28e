// Stands in for the Google Mobile Ads SDK's (com.google.android.gms.ads, not served) media of a
// native ad.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    Drawable getDrawable();
}
