/*
 * Shows an untitled dialog on a transparent background with an OK button and a "don't show"
 * button. The "don't show" button is visible only while PrefManager's calibration flag reads true.
 * Pressing it stores false before closing, so the next dialog built from this class hides that
 * button. OK only closes the dialog.
 */
package com.AP.altimeter.barometer.altitude.pressure.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.AP.altimeter.barometer.altitude.pressure.R;
import com.AP.altimeter.barometer.altitude.pressure.SharedPreferences.PrefManager;

public class CaliberationDialog extends Dialog {

    Context context;
    PrefManager pref;

    public CaliberationDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.caliberation_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pref = new PrefManager(context);
        TextView btn_ok = findViewById(R.id.btn_ok);
        TextView btn_dont_show = findViewById(R.id.btn_dont_show);

        // The flag reads true when it was never stored, so the first dialog offers the button.
        if (pref.getCaliberateDialog()){
            btn_dont_show.setVisibility(View.VISIBLE);
        }
        else{
            btn_dont_show.setVisibility(View.GONE);
        }

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });


        btn_dont_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses PrefManager's apply-based setter, so the value is visible in memory at once
                // even before it reaches disk.
                pref.setCaliberateDialog(false);
                dismiss();
            }
        });
    }




}
