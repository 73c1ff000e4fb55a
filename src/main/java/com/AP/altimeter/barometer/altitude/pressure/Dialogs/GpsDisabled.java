/*
 * Shows an untitled dialog with an exit button and an enable-GPS button, and forwards each tap to
 * a GpsEnableRequestListener. Neither button dismisses the dialog here, so it stays open unless
 * the listener or other code closes it. With no listener set, taps do nothing.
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
import com.AP.altimeter.barometer.altitude.pressure.interfaces.GpsEnableRequestListener;

public class GpsDisabled extends Dialog {

    Context context;
    GpsEnableRequestListener gpsEnableRequestListener;

    public GpsDisabled(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gps_disabled_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView exit = findViewById(R.id.exit);
        TextView enable_gps = findViewById(R.id.enableGps);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is read at tap time, so it can be set before or after the dialog is
                // shown, or not at all.
                if (gpsEnableRequestListener!=null)
                gpsEnableRequestListener.onDismiss();
            }
        });

        enable_gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gpsEnableRequestListener!=null)
                gpsEnableRequestListener.onEnableRequest();

            }
        });

    }

    /**
     * Replaces any earlier listener, and only the latest one receives taps.
     */
    public void setGpsEnableRequestListener(GpsEnableRequestListener gpsEnableRequestListener) {
        this.gpsEnableRequestListener = gpsEnableRequestListener;
    }
}
