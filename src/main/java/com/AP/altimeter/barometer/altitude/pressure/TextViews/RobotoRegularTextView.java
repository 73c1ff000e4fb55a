/*
 * Text view that draws its text with the bundled regular Roboto font asset.
 */
package com.AP.altimeter.barometer.altitude.pressure.TextViews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RobotoRegularTextView extends AppCompatTextView {

    /**
     * Only the XML-inflation constructor exists, and the typeface is set after super, so it
     * replaces any XML font.
     */
    public RobotoRegularTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/roboto_regular.ttf"));
    }
}
