/*
 * Searches every view in the window, so toolbar and drawer controls are found too. The first
 * clickable view whose text matches exactly wins, and no match throws AssertionError.
 */
package com.AP.altimeter.barometer.altitude.pressure;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/** Finds the control of a screen that shows exactly the given text, as a user picks it out. */
public class ViewText {

    public static View find(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            // The exact equals comparison keeps only views whose whole text is the given text.
            // isClickable skips plain labels with the same words.
            if (view.isClickable() && ((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no control shows " + text);
    }
}
