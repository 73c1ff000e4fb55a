/*
 * Text view that draws its text with the bundled medium Roboto font asset.
 */
package com.AP.altimeter.barometer.altitude.pressure.TextViews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RobotoMediumTextview extends AppCompatTextView {

    /**
     * Only the XML-inflation constructor exists, and the font asset is loaded once per instance.
     */
    public RobotoMediumTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/roboto_medium.ttf"));
    }
}
