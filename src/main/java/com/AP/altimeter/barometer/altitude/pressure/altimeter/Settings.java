/*
 * Lets the user pick a height unit and a pressure unit with two radio groups, and saves each
 * choice as the checked button's position in its group to its own private preference file, which
 * Main reads on every reading. onCreate attaches both listeners, enables the pressure choices only
 * when a pressure sensor exists, then restores both saved positions. Because the listeners are
 * attached first, restoring a button fires its listener and writes the same index back.
 */
package com.AP.altimeter.barometer.altitude.pressure.altimeter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.AP.altimeter.barometer.altitude.pressure.AdsHandling;
import com.AP.altimeter.barometer.altitude.pressure.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.List;

public class Settings extends Activity {

	RadioGroup heightUnitGroup,pressureUnitGroup;
	
	 TextView  pres;
	
	private SensorManager sensorManager;

	/**
	 * Must match the key strings and file names Main reads; each group has its own file.
	 */
	final String KEY_SAVED_RADIO_BUTTON_INDEX1 = "SAVED_RADIO_BUTTON_INDEX1";

	final String KEY_SAVED_RADIO_BUTTON_INDEX2 = "SAVED_RADIO_BUTTON_INDEX2";

	private PublisherInterstitialAd interstitialAd;

	@Override
	@SuppressLint("NewApi")

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_layout);


		
		AdView adView = this.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		pres=findViewById(R.id.pres);
		sensorManager = (SensorManager)getSystemService(Settings.SENSOR_SERVICE);
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
		sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        heightUnitGroup = findViewById(R.id.radioGroup1);

		heightUnitGroup.setOnCheckedChangeListener(heightUnitOnCheckedChangeListener);

		

		pressureUnitGroup = findViewById(R.id.radioGroup2);

		pressureUnitGroup.setOnCheckedChangeListener(pressureUnitOnCheckedChangeListener);

		if(sensors.size()>0)

		{


			// Pressure units are selectable only when a pressure sensor exists.
			for (int i = 0; i < pressureUnitGroup.getChildCount(); i++) pressureUnitGroup.getChildAt(i).setEnabled(true);



		}else{
			

			for (int i = 0; i < pressureUnitGroup.getChildCount(); i++) pressureUnitGroup.getChildAt(i).setEnabled(false);

		}

		// Runs after both groups are found; a stored index beyond a group's children makes
		// getChildAt return null and the setChecked call throw.
		LoadPreferences2();

		LoadPreferences3();

		


	}
	
	/**
	 * Listener for first radio Button set.

	 */

	RadioGroup.OnCheckedChangeListener heightUnitOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			RadioButton radioButton = heightUnitGroup.findViewById(checkedId);

			// The position among the group's children is stored, not the view id, so the layout
			// order fixes the meaning: Main reads 0 as feet and 1 as metres.
			int index = heightUnitGroup.indexOfChild(radioButton);

			// Save the state of the first radio button set.

			SavePreferences2(KEY_SAVED_RADIO_BUTTON_INDEX1, index);

		}

	};

	/**
	 * Listener for second radio Button set.

	 */

	RadioGroup.OnCheckedChangeListener pressureUnitOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			RadioButton radioButton = pressureUnitGroup.findViewById(checkedId);

			// Main reads 0, 1 and 2 as inHg, psi and bar.
			int index = pressureUnitGroup.indexOfChild(radioButton);

			// Save the state of the second radio button set.

			SavePreferences3(KEY_SAVED_RADIO_BUTTON_INDEX2, index);

		}

	};




	

	/**
	 * Save the state of first radio Button set.

	 */

	private void SavePreferences2(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences("MY_SHARED_PREF2", MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putInt(key, value);

		// commit writes to disk before returning; its success result is not checked.
		editor.commit();

	}

	/**
	 * Save the state of second radio Button set.

	 */

	private void SavePreferences3(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences("MY_SHARED_PREF3", MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putInt(key, value);

		editor.commit();

	}
	
	/**
	 * Load the state of first radio Button set.

	 */

	private void LoadPreferences2() {

		SharedPreferences sharedPreferences = getSharedPreferences("MY_SHARED_PREF2", MODE_PRIVATE);

		int savedRadioIndex = sharedPreferences.getInt(KEY_SAVED_RADIO_BUTTON_INDEX1, 0);

		// A missing value gives 0; the cast requires every child of the group to be a RadioButton.
		RadioButton savedCheckedRadioButton = (RadioButton) heightUnitGroup.getChildAt(savedRadioIndex);

		savedCheckedRadioButton.setChecked(true);

	}

	/**
	 * Load the state of second radio Button set.

	 */

	private void LoadPreferences3() {

		SharedPreferences sharedPreferences = getSharedPreferences("MY_SHARED_PREF3", MODE_PRIVATE);

		int savedRadioIndex = sharedPreferences.getInt(KEY_SAVED_RADIO_BUTTON_INDEX2, 0);

		RadioButton savedCheckedRadioButton = (RadioButton) pressureUnitGroup.getChildAt(savedRadioIndex);

		savedCheckedRadioButton.setChecked(true);

	}
	
	@Override
	public void onBackPressed() {


		try{
            // Unlike Main, the ad is shown before leaving the screen; any exception is swallowed,
            // so Back still proceeds.
            AdsHandling.getInstance().showAds();

		}catch(Exception e){
		}
		super.onBackPressed();  
   }
	
	
}
