// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a native ad's image.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public interface Image {
        Drawable getDrawable();
    }
}
