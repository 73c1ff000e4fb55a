/*
 * Text view that uses the bundled light Roboto font and white text color.
 */
package com.AP.altimeter.barometer.altitude.pressure.TextViews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.AP.altimeter.barometer.altitude.pressure.R;

public class RobotoLightTextview extends AppCompatTextView {

    public RobotoLightTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/roboto_light.ttf"));
        // Set after super, so this white replaces any textColor given in the layout XML.
        this.setTextColor(getResources().getColor(R.color.white));
    }
}
