/*
 * Stand-in for Google Mobile Ads' banner AdView, which no registry serves here: only the members
 * that the app calls. There is no ad network, so a load brings nothing and the banner stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
