/*
 * List item view that shows one RSS Message's description in a bundled font next to an icon;
 * setModel must follow onFinishInflate, which binds both views.
 */
package com.pribeto.zombieinfo.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.RssParser.Message;

public class ZLeaksView extends LinearLayout {

    private Message mModel;

    private TextView tvDescription;

    private ImageView ivIcon;

    /**
     * Icons are picked by row position modulo the array length, so with five entries position 7
     * gets index 2, the third icon, and rows cycle through the set.
     */
    private final int[] iconsList = {
            R.drawable.zleaks1,
            R.drawable.zleaks2,
            R.drawable.zleaks3,
            R.drawable.zleaks4,
            R.drawable.zleaks5
    };

    public ZLeaksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/cyrillichover_normal.ttf");
        tvDescription = (TextView)findViewById(R.id.tvDescription);
        tvDescription.setTypeface(tf);
        ivIcon = (ImageView)findViewById(R.id.ivIcon);
    }

    public void setModel(Message model, int position) {
        mModel = model;
        tvDescription.setText(mModel.getDescription());
        ivIcon.setImageResource(iconsList[position % iconsList.length]);
    }
}
