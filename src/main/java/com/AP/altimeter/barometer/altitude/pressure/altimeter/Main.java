/*
 * Shows altitude as text and on a dial of three rotating needles, plus pressure text when a
 * pressure sensor exists. onCreate picks the source: with the sensor, onSensorChanged turns each
 * reading into altitude via the standard atmosphere; without it, flag is set and the GPS listener
 * uses each fix's altitude. Both paths re-read the unit indices Settings saves, so a change
 * applies on the next reading. Per-unit counters let only the first reading after a unit switch
 * animate the needles, and the currentDegree fields carry each needle's last angle. onResume
 * registers both listeners; onPause removes them.
 */
package com.AP.altimeter.barometer.altitude.pressure.altimeter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.AP.altimeter.barometer.altitude.pressure.AdsHandling;
import com.AP.altimeter.barometer.altitude.pressure.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.List;

public class Main extends Activity implements SensorEventListener,Animation.AnimationListener {
	

	LocationManager lm;
	private double latitude;
	 Animation anim,anim1;
	 Animation animm,animm1;
	private double longitude;
	private double rawAltitude;
	int feetAltitude;
	double altitudeFeet;
	TextView getting_data, height_units,measuring_units;
	ImageView img,imageneedle,needlegreen,needlesmall;
	/**
	 * altitude holds metres on the sensor path; presure holds the last raw sensor reading in hPa.
	 */
	float altitude=0,presure;
	float angle;
	/**
	 * True when no pressure sensor exists; only then does the GPS listener update the display.
	 */
	boolean flag=false;
	private SensorManager sensorManager;
	private Sensor sensor;
	String output;
	int j=0;
	/**
	 * Each of these four counters gates its own unit and source: at zero, the next reading in that
	 * unit animates the needles, then the branch raises it and clears the other unit's counter, so
	 * later readings only change the text until the unit switches.
	 */
	int sensorFeetCount=0;
	int sensorMetreCount=0;
	int gpsFeetCount=0;
	int gpsMetreCount=0;
	
	/**
	 * Last angle each needle was sent to (currentDegree for imageneedle, currentDegree1 for
	 * needlesmall, currentDegree2 for needlegreen); every new rotation starts here, so a needle
	 * moves on from where it stopped instead of jumping back to zero.
	 */
	private float currentDegree = 0f;
	private float currentDegree1 = 0f;
	private float currentDegree2 = 0f;

	/**
	 * Same key strings, and below the same file names, that Settings writes; the stored value is a
	 * radio position, read as 0 feet or 1 metres for height and 0 inHg, 1 psi or 2 bar for
	 * pressure.
	 */
	final String KEY_SAVED_RADIO_BUTTON_INDEX1 = "SAVED_RADIO_BUTTON_INDEX1";
	final String KEY_SAVED_RADIO_BUTTON_INDEX2 = "SAVED_RADIO_BUTTON_INDEX2";

	SharedPreferences prefs2,prefs3;
	int heightUnitIndex,pressureUnitIndex;
	
	float pressureInHg=0;

	NumberFormat formatter;

	Button setting_button,referesh;
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		AdView adView = this.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		prefs2 = getSharedPreferences("MY_SHARED_PREF2", MODE_PRIVATE); 	

		prefs3 = getSharedPreferences("MY_SHARED_PREF3", MODE_PRIVATE); 	
		
		// A missing value gives 0, so feet and inHg are used until the user picks otherwise.
		heightUnitIndex =  prefs2.getInt(KEY_SAVED_RADIO_BUTTON_INDEX1, 0); 	

		pressureUnitIndex =  prefs3.getInt(KEY_SAVED_RADIO_BUTTON_INDEX2, 0); 	
		

		getting_data = findViewById(R.id.getting);
		height_units=findViewById(R.id.unit_txt);
		measuring_units=findViewById(R.id.units_txt);
		
		// needle 
		
		imageneedle =findViewById(R.id.imageneedle);
		needlesmall =findViewById(R.id.imageneedlesmall);
		needlegreen =findViewById(R.id.imageneedlegreen);
		
		
		setting_button =findViewById(R.id.setbt);
		referesh=findViewById(R.id.refreshbt);
		sensorManager = (SensorManager)getSystemService(Main.SENSOR_SERVICE);
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
		// The list decides the source, while sensor from getDefaultSensor is what onResume
		// registers, after a null check.
		if(sensors.size()>0)
		{
			getting_data.setText("Altitude Source: Sensor");
			measuring_units.setVisibility(View.VISIBLE);

			
		}
		else
		{
			getting_data.setText("Altitude Source: GPS");
			
			flag=true;
			// Pressure text is hidden on the GPS path, because pressure comes only from the sensor
			// events.
			measuring_units.setVisibility(View.INVISIBLE);
		}
		
		
		
		setting_button.setBackgroundResource(R.drawable.settings_pre);
		// Swaps the pressed and normal backgrounds by hand and opens Settings on release;
		// returning true consumes every touch event, so no click listener on this button would
		// fire.
		setting_button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
		        case MotionEvent.ACTION_DOWN:

					setting_button.setBackgroundResource(R.drawable.settings_selector);

		            break;
		        case MotionEvent.ACTION_UP:
					setting_button.setBackgroundResource(R.drawable.settings_pre);

					Intent intent=new Intent(Main.this, Settings.class);
					startActivity(intent);
		            
		            break;
		        }
				return true;
			}
		});
		
		referesh.setBackgroundResource(R.drawable.refresh);
		
	
		
		referesh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only closes this activity; onPause then unregisters the sensor and GPS
				// listeners.
				finish();

			}
		});
		
		lm = (LocationManager)getSystemService(LOCATION_SERVICE);
		// Called here and again from onResume, which runs right after onCreate on launch.
		request_updates();


	}
	public void request_updates()
    {

        // With GPS off, no listener is registered and the height text shows the off notice
        // instead; this is checked again on each onResume.
        if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
			// Returns without asking for permission when neither fine nor coarse location is
			// granted, so no fixes arrive.
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			// Zero minimum time and zero minimum distance ask for every fix the provider produces.
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,locationListener);
        }
        else{
            height_units.setText("GPS: OFF");
        }
                
        
    }
    
	LocationListener locationListener= new LocationListener(){
		
		@Override
		public void onLocationChanged(Location location){
			
			latitude=location.getLatitude();
			longitude=location.getLongitude();
			// GPS fixes do not touch the display while the pressure sensor is the source.
			if(flag==true)
			{

				// Read again on each fix, so a unit chosen in Settings applies without restarting
				// this screen.
				prefs2 = getSharedPreferences("MY_SHARED_PREF2", MODE_PRIVATE);
				heightUnitIndex = prefs2.getInt(KEY_SAVED_RADIO_BUTTON_INDEX1, 0);
				if (heightUnitIndex == 0) {

					// Metres to feet, rounded to the nearest foot: 100 m gives 328.084, kept as
					// 328, so the needles target 118.08, 11.808 and 1.312 degrees.
					altitudeFeet = Math.round(location.getAltitude() * 3.28084);

					int final_height = (int) altitudeFeet;
					height_units.setText(final_height + " ft");


					// At 0.36 degrees per unit the minute needle turns once per 1000 units, the
					// hour needle once per 10000 and the second needle once per 90000.
					minneedle = (float) (final_height * 0.36);    //minute needle
					hourneedle = (float) (final_height * 0.036);  // hour needle
					secondneedle = (float) (final_height * 0.004);  // second needle


					// Entering feet clears the metre counter so the next metre fix animates again;
					// once gpsFeetCount is raised below, later feet fixes change only the text and
					// the needles keep their angle.
					gpsMetreCount = 0;
					if (gpsFeetCount == 0) {
						// Rotates about the view's own centre, from its last recorded angle to the
						// new target.
						RotateAnimation rotateAnimation2 = new RotateAnimation(
								currentDegree,
								minneedle,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF,
								0.5f);
						rotateAnimation2.setDuration(7000L);
						// Keeps the needle at the end angle after the animation; without it the
						// view snaps back to its unrotated layout position.
						rotateAnimation2.setFillAfter(true);
						imageneedle.startAnimation(rotateAnimation2);
						currentDegree = minneedle;
						gpsFeetCount++;

						RotateAnimation rotateAnimation3 = new RotateAnimation(
								currentDegree1,
								hourneedle,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF,
								0.5f);
						rotateAnimation3.setDuration(7000L);
						rotateAnimation3.setFillAfter(true);
						needlesmall.startAnimation(rotateAnimation3);
						currentDegree1 = hourneedle;

						RotateAnimation rotateAnimation4 = new RotateAnimation(
								currentDegree2,
								secondneedle,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF,
								0.5f);
						// The second needle moves over 9 s, longer than the 7 s of the other two.
						rotateAnimation4.setDuration(9000L);
						rotateAnimation4.setFillAfter(true);
						needlegreen.startAnimation(rotateAnimation4);
						currentDegree2 = secondneedle;
					}
				}
				else if(heightUnitIndex==1)
				{
					altitudeFeet=Math.round(location.getAltitude() * 3.28084);
					// Metres are truncated toward zero rather than rounded: 99.9 m shows as 99 m.
					int final_height=(int)location.getAltitude();
					height_units.setText(final_height+" m");



					minneedle = (float) (final_height * 0.36);    //minute needle
					hourneedle = (float) (final_height * 0.036);  // hour needle
					secondneedle = (float) (final_height * 0.004);  // second needle



					// Mirror of the feet branch with the two counters swapped.
					gpsFeetCount=0;
					if(gpsMetreCount==0)
					{
						RotateAnimation rotateAnimation2 = new RotateAnimation(
								currentDegree,
								minneedle,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF,
								0.5f);
						rotateAnimation2.setDuration(7000L);
						rotateAnimation2.setFillAfter(true);
						imageneedle.startAnimation(rotateAnimation2);
						currentDegree = minneedle;

						gpsMetreCount++;

						RotateAnimation rotateAnimation3 = new RotateAnimation(
								currentDegree1,
								hourneedle,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF,
								0.5f);
						rotateAnimation3.setDuration(7000L);
						rotateAnimation3.setFillAfter(true);
						needlesmall.startAnimation(rotateAnimation3);
						currentDegree1 = hourneedle;

						RotateAnimation rotateAnimation4 = new RotateAnimation(
								currentDegree2,
								secondneedle,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF,
								0.5f);
						rotateAnimation4.setDuration(9000L);
						rotateAnimation4.setFillAfter(true);
						needlegreen.startAnimation(rotateAnimation4);
						currentDegree2 = secondneedle;

					}

				}

			}
			
		}
		
		@Override
		public void onProviderDisabled(String provider)
		{

		}
		
		@Override
		public void onProviderEnabled(String provider){

		}
		@Override
		public void onStatusChanged(String provider,int status, Bundle extras){
            
		}

	};











	
	 /**
	  * Accuracy changes are ignored.
	  */
	 @Override
	  public void onAccuracyChanged(Sensor sensor, int i) { }


	/**
	 * Needle targets in degrees from the latest reading; refresh animates toward these same
	 * values.
	 */
	float minneedle = 0;    //minute needle
	float hourneedle = 0;  // hour needle
	float secondneedle = 0;  // second needle

/**
 * Re-animates all three needles from their recorded angles to the stored targets, and advances
 * sensorFeetCount.
 */
public void refresh()
{


		// Before any reading the targets are 0, so all three needles turn back to zero.
		RotateAnimation rotateAnimation2 = new RotateAnimation(
				currentDegree,
				minneedle,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation2.setDuration(7000L);
		rotateAnimation2.setFillAfter(true);
		imageneedle.startAnimation(rotateAnimation2);
		currentDegree = minneedle;
		sensorFeetCount++;

	RotateAnimation rotateAnimation3 = new RotateAnimation(
			currentDegree1,
			hourneedle,
			Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF,
			0.5f);
	rotateAnimation3.setDuration(7000L);
	rotateAnimation3.setFillAfter(true);
	needlesmall.startAnimation(rotateAnimation3);
	currentDegree1 = hourneedle;


	RotateAnimation rotateAnimation4 = new RotateAnimation(
			currentDegree2,
			secondneedle,
			Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF,
			0.5f);
	rotateAnimation4.setDuration(9000L);
	rotateAnimation4.setFillAfter(true);
	needlegreen.startAnimation(rotateAnimation4);
	currentDegree2 = secondneedle;



}

	@Override
	@SuppressLint("NewApi")
	public void onSensorChanged(SensorEvent event)
	{

		// Only pressure events are handled; the sensor registered in onResume is the pressure
		// sensor.
		if (event.sensor.getType() == Sensor.TYPE_PRESSURE )
		{
			prefs2 = getSharedPreferences("MY_SHARED_PREF2", MODE_PRIVATE);

			prefs3 = getSharedPreferences("MY_SHARED_PREF3", MODE_PRIVATE);

			heightUnitIndex = prefs2.getInt(KEY_SAVED_RADIO_BUTTON_INDEX1, 0);

			pressureUnitIndex = prefs3.getInt(KEY_SAVED_RADIO_BUTTON_INDEX2, 0);

			// Pressure in inHg, estimated from the current altitude; the other units convert from it.
			altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, event.values[0]);
			// Example: a reading that gives 1000 m yields 29.5301 times e to the minus 0.125,
			// about 26.06 inHg, shown as 26.1; at 0 m it gives 29.5.
			pressureInHg = (float) (29.5301 * (float) Math.exp(-(altitude / 1000 / 8)));

			// Indices other than 0, 1 or 2 leave the pressure text unchanged.
			if (pressureUnitIndex == 0)
			{

				// One fixed decimal in the default locale, so the separator may be a comma; a new
				// formatter is built for every event.
				formatter = NumberFormat.getNumberInstance();
				formatter.setMinimumFractionDigits(1);
				formatter.setMaximumFractionDigits(1);
				output = formatter.format(pressureInHg);
				measuring_units.setText(output + " inHg");

			} else if (pressureUnitIndex == 1) {
				//Convert to Pressure (inHg) value to Pressure (psi) value.

				double factor = 0.491154152227;

				// Example: 26.06 inHg times 0.4912 is about 12.8 psi.
				float result = (float) (pressureInHg * factor);

				formatter = NumberFormat.getNumberInstance();
				formatter.setMinimumFractionDigits(1);
				formatter.setMaximumFractionDigits(1);
				String output = formatter.format(result);

				measuring_units.setText(output + " " + "psi");


			} else if (pressureUnitIndex == 2) {
				//Convert to Pressure (inHg) value to Pressure (bar) value.

				double factor = 0.0338638866667;
				// Example: 26.06 inHg times 0.03386 is about 0.88 bar, shown as 0.9 since only one
				// decimal is kept.
				float result = (float) (pressureInHg * factor);

				formatter = NumberFormat.getNumberInstance();
				formatter.setMinimumFractionDigits(1);
				formatter.setMaximumFractionDigits(1);
				String output = formatter.format(result);

				measuring_units.setText(output + " " + "bars");


			}


			// Indices other than 0 or 1 leave the height text and needles unchanged.
			if (heightUnitIndex == 0) {
				presure = event.values[0];
				// Standard-atmosphere formula with sea-level pressure fixed at 1013.25 hPa, so
				// weather changes in pressure also shift the shown height.
				altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, presure);
				// Truncated, not rounded: 100 m gives 328.08, shown as 328 ft, and the needles
				// then scale that integer.
				feetAltitude = (int) (altitude * 3.2808);
				height_units.setText(feetAltitude + " ft");


				minneedle = (float) (feetAltitude * 0.36);    //minute needle
				hourneedle = (float) (feetAltitude * 0.036);  // hour needle
				secondneedle = (float) (feetAltitude * 0.004);  // second needle


				// This works the same way as the GPS path: sensorFeetCount gates feet animations,
				// sensorMetreCount gates metre animations, and each branch clears the other's counter.
				sensorMetreCount = 0;
				if (sensorFeetCount == 0) {
					RotateAnimation rotateAnimation2 = new RotateAnimation(
							currentDegree,
							minneedle,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF,
							0.5f);
					rotateAnimation2.setDuration(7000L);
					rotateAnimation2.setFillAfter(true);
					imageneedle.startAnimation(rotateAnimation2);
					currentDegree = minneedle;
					sensorFeetCount++;
						RotateAnimation rotateAnimation3 = new RotateAnimation(
								currentDegree1,
								hourneedle,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF,
								0.5f);
						rotateAnimation3.setDuration(7000L);
						rotateAnimation3.setFillAfter(true);
						needlesmall.startAnimation(rotateAnimation3);
						currentDegree1 = hourneedle;


						RotateAnimation rotateAnimation4 = new RotateAnimation(
								currentDegree2,
								secondneedle,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF,
								0.5f);
						rotateAnimation4.setDuration(9000L);
						rotateAnimation4.setFillAfter(true);
						needlegreen.startAnimation(rotateAnimation4);
						currentDegree2 = secondneedle;


				}
			} else if (heightUnitIndex == 1) {
				presure = event.values[0];
				altitude = SensorManager.getAltitude(
						SensorManager.PRESSURE_STANDARD_ATMOSPHERE, presure);

				int final_height = (int) altitude;
				height_units.setText(final_height + " m");

				// Unlike the feet branch, the needles use the unrounded altitude: 99.9 m targets
				// 35.964 degrees while the text shows 99 m.
				minneedle = (float) (altitude * 0.36);    //minute needle
				hourneedle = (float) (altitude * 0.036);  // hour needle
				secondneedle = (float) (altitude * 0.004);  // second needle


				sensorFeetCount = 0;
				if (sensorMetreCount == 0) {
					RotateAnimation rotateAnimation2 = new RotateAnimation(
							currentDegree,
							minneedle,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF,
							0.5f);
					// Metre animations run faster than the feet ones, 5 s for two needles and 7 s
					// for the second needle.
					rotateAnimation2.setDuration(5000L);
					rotateAnimation2.setFillAfter(true);
					imageneedle.startAnimation(rotateAnimation2);
					currentDegree = minneedle;
					sensorMetreCount++;

						RotateAnimation rotateAnimation3 = new RotateAnimation(
								currentDegree1,
								hourneedle,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF,
								0.5f);
						rotateAnimation3.setDuration(5000L);
						rotateAnimation3.setFillAfter(true);
						needlesmall.startAnimation(rotateAnimation3);
						currentDegree1 = hourneedle;


						RotateAnimation rotateAnimation4 = new RotateAnimation(
								currentDegree2,
								secondneedle,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF,
								0.5f);
						rotateAnimation4.setDuration(7000L);
						rotateAnimation4.setFillAfter(true);
						needlegreen.startAnimation(rotateAnimation4);
						currentDegree2 = secondneedle;


				}
			}
		}

	}
	@Override
	protected void onResume()
	{


		super.onResume();
		// sensor is null on devices without a pressure sensor, and only then is registration
		// skipped.
		if(sensor!=null)
		{
    	sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
		request_updates();
	}
	 @Override
	 protected void onPause() 
	 {
			super.onPause();
			// Stops sensor and GPS callbacks while paused. onResume registers them again.
			sensorManager.unregisterListener(this);
			lm.removeUpdates(locationListener);
		}
	 
		@Override
		public void onBackPressed() {
		   
		    // super runs first, so the activity is already finishing when the ad is shown; any
		    // exception from the ad call is swallowed.
		    super.onBackPressed();
            try{
                AdsHandling.getInstance().showAds();

            }catch(Exception e){
            }
        }

		/**
		 * Empty AnimationListener callbacks.
		 */
		@Override
		public void onAnimationEnd(Animation arg0) {


		}
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		@Override
		public void onAnimationStart(Animation arg0) {
			
		}


}
