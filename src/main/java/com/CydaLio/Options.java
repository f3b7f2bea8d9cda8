/*
 * Lets the user edit settings kept in the private SharedPreferences file "camgunsettings".
 * onCreate reads three on/off flags and three text values and copies them into checkboxes and text
 * fields. The set button's listener writes the widget states back, then returns RESULT_OK to the
 * caller and closes, so the caller can reload the settings.
 */
package com.CydaLio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public class Options extends Activity{
	
	@Override
	public void onCreate(Bundle icicle)  {
		super.onCreate(icicle);
		setContentView(R.layout.options);
		Button setButton = (Button) findViewById(R.id.set);
		
		Typeface.createFromAsset(getAssets(),"digital-7mono.ttf");

// ----------------- CREATE AND SET APPLICATION PREFERENCES --------------
		final SharedPreferences AppSettings = getSharedPreferences
		("camgunsettings", MODE_PRIVATE);
		// Defaults apply only when a key was never saved: blood and geocoords start off, thermal
		// starts on, and the three text values start as a single space.
		final String bloodonoff = AppSettings.getString("blood",  "off");
		String personkilled  = AppSettings.getString("personkilled", " ");
		String geocoords  = AppSettings.getString("geocoords", "off");
		String thermal  = AppSettings.getString("thermal", "on");
		String tigercode  = AppSettings.getString("tigercode", " ");
		final EditText personkilledtext = (EditText) findViewById(R.id.killname);
		String shooter  = AppSettings.getString("shooter", " ");
		final EditText shootertext = (EditText) findViewById(R.id.shootername);
		final EditText tigercodetext = (EditText) findViewById(R.id.tigercode);
		final CheckBox checkbox = (CheckBox)this.findViewById(R.id.damage);
		final CheckBox checkboxcoord = (CheckBox)this.findViewById(R.id.geocoords);
		final CheckBox checkboxthermal = (CheckBox)this.findViewById(R.id.thermal);

		 // Only the exact string "off" clears a box; any other stored value, whether "on" or
		 // something unexpected, checks it.
		 if (bloodonoff.equals("off") ){
			 checkbox.setChecked(false);}
		 else {checkbox.setChecked(true);}
		 
		 if (geocoords.equals("off") ){
			 checkboxcoord.setChecked(false);}
		 else {checkboxcoord.setChecked(true);}
		 
		 if (thermal.equals("off") ){
			 checkboxthermal.setChecked(false);}
		 else {checkboxthermal.setChecked(true);}
		 
		 personkilledtext.setText(personkilled);
		 shootertext.setText(shooter);
		 tigercodetext.setText(tigercode);

		setButton.setOnClickListener(new
				View.OnClickListener() {
				public   void onClick(View   v) {
				 
						
					 // Each flag gets its own editor and commit, so each write reaches storage
					 // before the next starts; a checked box stores "on" and an unchecked one
					 // stores "off".
					 if (checkbox.isChecked() ) {
						 //this will be checked
						 SharedPreferences.Editor prefEditor = AppSettings.edit();
							  prefEditor.putString("blood", "on");
							  prefEditor.commit();
					 }
					 else {
						 //this will be unchecked
						 SharedPreferences.Editor prefEditor1 = AppSettings.edit();
							  prefEditor1.putString("blood", "off");
							  prefEditor1.commit();
					 }
					 
					 if (checkboxcoord.isChecked() ) {
						 //this will be checked
						 SharedPreferences.Editor prefEditor = AppSettings.edit();
							  prefEditor.putString("geocoords", "on");
							  prefEditor.commit();
					 }
					 else {
						 //this will be unchecked
						 SharedPreferences.Editor prefEditor1 = AppSettings.edit();
							  prefEditor1.putString("geocoords", "off");
							  prefEditor1.commit();
					 }
					 
					 if (checkboxthermal.isChecked() ) {
						 //this will be checked
						 SharedPreferences.Editor prefEditor = AppSettings.edit();
							  prefEditor.putString("thermal", "on");
							  prefEditor.commit();
					 }
					 else {
						 //this will be unchecked
						 SharedPreferences.Editor prefEditor1 = AppSettings.edit();
							  prefEditor1.putString("thermal", "off");
							  prefEditor1.commit();
					 }
	    		            // The three text fields are saved together in one commit, exactly as
	    		            // typed; an empty field stores an empty string, which replaces the
	    		            // single-space default.
	    		            SharedPreferences.Editor prefEditor = AppSettings.edit();
							  prefEditor.putString("personkilled",
									  personkilledtext.getText().toString());
							  prefEditor.putString("shooter",
									  shootertext.getText().toString());
							  prefEditor.putString("tigercode",
									  tigercodetext.getText().toString());
							  prefEditor.commit();
			             			    		     
					 		// setResult must come before finish so the caller receives RESULT_OK;
					 		// leaving with the back button skips this listener and saves nothing.
					 		setResult(RESULT_OK);
							finish(); //go back to main to set
						 
					}   } );
		 
 // ----------------- END APPLICATION PREFERENCES --------------
		
	}

}
