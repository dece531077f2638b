/*
 * Stand-in for the old Google ads SDK's banner view, which no registry serves. A layout can hold
 * it; it shows a plain placeholder label and loads nothing.
 */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("ads");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Empty here, so nothing is released, whereas the real AdView's destroy frees its ad
     * resources.
     */
    public void destroy() {
    }
}
