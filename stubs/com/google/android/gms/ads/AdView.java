// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a banner's view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
