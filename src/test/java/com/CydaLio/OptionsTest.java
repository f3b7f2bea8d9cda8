/*
 * Checks that the Options screen loads six string settings from the "camgunsettings" preferences
 * into three checkboxes and three text fields. It also checks that "set" writes them back as
 * "on"/"off" and text, returns RESULT_OK and finishes. The last test confirms that the camera
 * activity reads the saved blood setting on its next shot.
 */
package com.CydaLio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	SharedPreferences settings;

	@Before
	public void prefs() {
		// This is the same preferences file the screens use, so values committed here are what a
		// screen built later reads.
		settings = RuntimeEnvironment.getApplication().getSharedPreferences("camgunsettings", Context.MODE_PRIVATE);
	}

	static boolean checked(Activity o, int id) {
		return ((CheckBox) o.findViewById(id)).isChecked();
	}

	static EditText text(Activity o, int id) {
		return (EditText) o.findViewById(id);
	}

	/**
	 * With nothing stored, only thermal starts checked, and each text field shows a single space.
	 */
	@Test
	public void showsDefaultsWhenNothingIsStored() {
		Options o = Robolectric.buildActivity(Options.class).setup().get();
		assertFalse(checked(o, R.id.damage));
		assertFalse(checked(o, R.id.geocoords));
		assertTrue(checked(o, R.id.thermal));
		assertEquals(" ", text(o, R.id.killname).getText().toString());
		assertEquals(" ", text(o, R.id.shootername).getText().toString());
		assertEquals(" ", text(o, R.id.tigercode).getText().toString());
	}

	/**
	 * Each setting is stored as "on" or "off" and shown as a checked or unchecked box; "set"
	 * converts the boxes back to those strings.
	 */
	@Test
	public void showsStoredValuesAndSetSavesWhatWasEnteredWithResultOk() {
		settings.edit().putString("blood", "on").putString("geocoords", "on").putString("thermal", "off")
				.putString("personkilled", "Alpha").putString("shooter", "Bravo").putString("tigercode", "abc").commit();
		Options o = Robolectric.buildActivity(Options.class).setup().get();
		assertTrue(checked(o, R.id.damage));
		assertTrue(checked(o, R.id.geocoords));
		assertFalse(checked(o, R.id.thermal));
		assertEquals("Alpha", text(o, R.id.killname).getText().toString());
		assertEquals("Bravo", text(o, R.id.shootername).getText().toString());
		assertEquals("abc", text(o, R.id.tigercode).getText().toString());

		((CheckBox) o.findViewById(R.id.damage)).setChecked(false);
		((CheckBox) o.findViewById(R.id.thermal)).setChecked(true);
		text(o, R.id.killname).setText("Charlie");
		text(o, R.id.shootername).setText("Delta");
		text(o, R.id.tigercode).setText("xyz");
		o.findViewById(R.id.set).performClick();

		assertEquals("off", settings.getString("blood", null));
		assertEquals("on", settings.getString("geocoords", null));
		assertEquals("on", settings.getString("thermal", null));
		assertEquals("Charlie", settings.getString("personkilled", null));
		assertEquals("Delta", settings.getString("shooter", null));
		assertEquals("xyz", settings.getString("tigercode", null));
		assertEquals(Activity.RESULT_OK, shadowOf(o).getResultCode());
		assertTrue(o.isFinishing());
	}

	@Test
	public void bloodTickedInOptionsShowsBloodOnTheNextShot() {
		Options o = Robolectric.buildActivity(Options.class).setup().get();
		((CheckBox) o.findViewById(R.id.damage)).setChecked(true);
		o.findViewById(R.id.set).performClick();

		// The camera activity's players need media info here too, or starting them would fail.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		AndroidCamera a = Robolectric.buildActivity(AndroidCamera.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.fullautobutton).performClick();
		// The first tap only raises the M4, so clearing the background makes any blood found
		// afterwards the result of the second tap's shot.
		a.findViewById(R.id.bloodView).setBackground(null);
		a.findViewById(R.id.fullautobutton).performClick();
		AnimationDrawable blood = (AnimationDrawable) a.findViewById(R.id.bloodView).getBackground();
		assertEquals(R.drawable.blood, shadowOf(blood).getCreatedFromResId());
		assertTrue(blood.isRunning());
	}
}
