package com.CydaLio;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen that shows how the camera screen is used.
 */
public class Help extends Activity{

	@Override
	public void onCreate(Bundle icicle)  {
		super.onCreate(icicle);
		setContentView(R.layout.help);
	}

}
