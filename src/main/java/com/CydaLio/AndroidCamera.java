package com.CydaLio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Camera activity. Holds the weapon state flags and the picture-taken callback,
 * which composes the captured photo with the weapon and blood overlays, saves it
 * and offers to share it.
 */
public class AndroidCamera extends Activity implements SurfaceHolder.Callback {

	private static final int SELECT_PICTURE = 1;
	private String selectedImagePath;
	
	Camera camera;
	SurfaceHolder surfaceHolder;
	SurfaceView surfaceView;
	/**
	 * Tracks whether the camera preview is running.
	 */
	boolean previewing = false;
	LayoutInflater controlInflater = null;

	// Flag for weapon states
	String m16up = "false";
	/**
	 * Weapon state is held as the strings "true" and "false". Every check uses equals against one
	 * of those two literals, so any other value matches neither the "true" nor the "false" test.
	 */
	String mark23up = "false";
	String m4sightsup = "false";
	String mark23sightsup = "false";
	String spas12up = "false";
	String spas12sightsup = "false";
	String blueup = "false";
	String sr25isup = "false";
	String sr25sightsup = "false";
	String playlockandloadonce = "false";
	String grenadeup = "false";
	String minigunup = "false";
	String dual_m23 = "false";
	String pistol_right_fire = "false";
	String redsaberup = "false";
	/**
	 * saber_right starts as "true", unlike the other flags.
	 */
	String saber_right = "true";
	String ak47up = "false";
	String ak47sightsup = "false";
	String ak47sigtsup = "false";
	String tiger_code_entered = "false";
	String crossbow_up = "false";
	String crossbow_sightsup = "false";
	String knifeisup = "false";
	String knifeonce = "false";
	String pbgisup = "false";
	String pbgonce = "false";
	String spas12once = "false";
	String lightsaberonce = "false";
	String minigunonce = "false";
	String SR25once = "false";
	String AK74once = "false";
	String crossbowonce = "false";
	String sawisup = "false";
	String sawsightsup = "false";
	String sawonce = "false";
	String sawuponce = "false";
	/**
	 * Static, so one player reference is shared by every instance of this activity.
	 */
	private static MediaPlayer mp = null;
	private static MediaPlayer mp1 = null;
	private SoundManager mSoundManager;

	final int surfaceViewHT = 0;
	final int surfaceViewWD = 0;
	/**
	 * Only holds the decoded frame briefly inside the picture callback; it is recycled and set
	 * back to null there.
	 */
	Bitmap camBitmap = null;
	final Bitmap scaledcam = null;
	final String firstime = "true";
	/**
	 * scaledblood is reused across shots. The blood branches assign a new bitmap before drawing it
	 * and clear the field after recycling.
	 */
	Bitmap scaledblood = null;
	Bitmap bloodBitmap = null;

	final Random r = new Random();
	final String imageUrl = "http://www.photoapp.example/wp-content/uploads/";

	/**
	 * The shutter callback is empty, so nothing happens at the moment of capture.
	 */
	Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback() {
		@Override
		public void onShutter() {
		}
	};

	/**
	 * The raw callback is empty: raw data is ignored, and only the JPEG callback handles the
	 * picture.
	 */
	Camera.PictureCallback myPictureCallback_RAW = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] arg0, Camera arg1) {
		}
	};

	/**
	 * The JPEG callback does all the work for one capture. It plays the voice line, shrinks the
	 * photo and resets the on-screen weapon. Then it composes photo, optional blood, firing
	 * weapon, demo overlay and captions into one 480x308 image, saves it as JPEG, offers it for
	 * sharing and restarts the preview. It runs once per captured picture.
	 */
	Camera.PictureCallback myPictureCallback_JPG = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] arg0, Camera arg1) {
			// Plays Tango voice 'Tango Down'
			mp = MediaPlayer.create(getBaseContext(), R.raw.tangodown);
			// mp is static, so it is shared by all instances of this activity, and each shot
			// replaces it with a new player. start() returns at once, so the voice plays while the
			// bitmap work below runs.
			mp.start();

			final BitmapFactory.Options o = new BitmapFactory.Options();
			// inSampleSize 2 halves each side while decoding, so a 2592x1944 capture arrives as
			// 1296x972, a quarter of the pixels. This keeps the intermediate bitmap small before
			// it is scaled to the fixed output size.
			o.inSampleSize = 2;

			// The byte array has to hold decodable JPEG data. decodeByteArray returns null when it
			// cannot decode, and the scaling call below would then fail.
			camBitmap = BitmapFactory.decodeByteArray(arg0, 0, arg0.length, o);
			// Every layer in this callback is scaled to the same 480x308 and drawn at 0,0, so the
			// layers line up pixel for pixel. The source aspect ratio is not kept: a 1296x972
			// frame is 4:3 (about 1.33), while 480/308 is about 1.56, so the photo is stretched
			// sideways. This local shadows the field of the same name, and that field stays null.
			final Bitmap scaledcam = Bitmap.createScaledBitmap(camBitmap, 480,
					308, true);
			// The decoded frame is freed as soon as the scaled copy exists, and the field is
			// cleared so nothing later reaches a recycled bitmap. Only the local scaledcam is used
			// from here on.
			camBitmap.recycle();
			camBitmap = null;
			// Collection hint right after the full-size frame is freed, before more bitmaps are
			// decoded.
			System.gc();

			// Check state of view and change gun view based on state
			if (m16up.equals("true")) {
				// The first flag found "true" in this order decides the on-screen weapon, so m16up
				// takes priority over all others. The view goes back to the non-firing still.
				// setImageBitmap(null) clears any foreground image so only the background drawable
				// shows. This runs before composing the saved image, which uses the separate
				// firing drawables.
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.gunm16_sm);
				mp16upanim.setImageBitmap(null);
			} else if (mark23up.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				if (dual_m23.equals("false")) {
					mp16upanim.setBackgroundResource(R.drawable.hkussocommark23);
					mp16upanim.setImageBitmap(null);
				} else {
					mp16upanim.setBackgroundResource(R.drawable.hkussocommark23);
					mp16upanim.setImageBitmap(null);
				}
			}

			else if (m4sightsup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.m4sites4);
				mp16upanim.setImageBitmap(null);
			} else if (spas12up.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.spas12);
				mp16upanim.setImageBitmap(null);
			} else if (spas12sightsup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.spas12up);
				mp16upanim.setImageBitmap(null);
			} else if (mark23sightsup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				if (dual_m23.equals("false")) {
					mp16upanim.setBackgroundResource(R.drawable.mark23sights);
					mp16upanim.setImageBitmap(null);
				} else {
					// Any dual_m23 value other than "false" picks the dual sights frame for the
					// preview.
					mp16upanim
							.setBackgroundResource(R.drawable.mark23sights_dual);
					mp16upanim.setImageBitmap(null);
				}
			}

			else if (blueup.equals("true")) {
				// redsaberup only matters while blueup is "true"; it picks the red saber frame
				// over the blue one.
				if (redsaberup.equals("true")) {
					final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.redsaber);
					mp16upanim.setImageBitmap(null);
				} else {
					final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.blue_up);
					mp16upanim.setImageBitmap(null);
				}
			} else if (sr25isup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.sr25);
				mp16upanim.setImageBitmap(null);
			} else if (sr25sightsup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.sr25upslight1);
				mp16upanim.setImageBitmap(null);
			} else if (ak47up.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.ak47redtigerup);
				mp16upanim.setImageBitmap(null);
			} else if (ak47sightsup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.ak47redtigesight);
				mp16upanim.setImageBitmap(null);
			} else if (crossbow_up.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.cb_up);
				mp16upanim.setImageBitmap(null);
			} else if (crossbow_sightsup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.cb_sights);
				mp16upanim.setImageBitmap(null);
			} else if (knifeisup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.knifeup3);
				mp16upanim.setImageBitmap(null);
			} else if (minigunup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.minigun);
				mp16upanim.setImageBitmap(null);
			} else if (grenadeup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.grenadeup);
				mp16upanim.setImageBitmap(null);
			} else if (pbgisup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.pbg);
				mp16upanim.setImageBitmap(null);
			} else if (sawisup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.saw);
				mp16upanim.setImageBitmap(null);
			} else if (sawsightsup.equals("true")) {
				final ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.saw_up);
				mp16upanim.setImageBitmap(null);
			}

			// A hint to the runtime to reclaim freed bitmap memory before the large allocations of
			// the compose step; it does not guarantee a collection.
			System.gc();
			// ---------- M16 NO HK -----------------
			if (m16up.equals("true") & (m4sightsup.equals("false"))
					& (mark23up.equals("false"))) {
				// This branch runs only when m16up is "true" and both m4sightsup and mark23up are
				// exactly "false". If m16up and m4sightsup are both "true", none of the first
				// three branches match, and the chain falls through to the later checks. The
				// single & evaluates all three equals calls; they have no side effects, so the
				// result matches &&.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				// Blood is drawn only when the stored value is exactly "on"; a missing key reads
				// as "off". personkilled and shooter default to a single space, so with nothing
				// stored the caption reads "  shot by  ". Stored names "Alpha" and "Bravo" give
				// "Alpha shot by Bravo".
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				// geocoords also needs the exact value "on" before coordinates are added. Any
				// other value, or a missing key, gives the plain caption.
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blood1);
					// The blood layer is scaled to the common 480x308 so it lines up with the
					// photo. Its source is recycled at once, because only the scaled copy is
					// drawn.
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					// With blood off, emptyframe is decoded at its own size without scaling and
					// drawn at 0,0 in the same slot. This keeps scaledblood non-null for the draw
					// and recycle calls below.
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				// The firing variant of the gun is composed into the saved image; the preview
				// above shows the still.
				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.gunm16_sm_fire);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				// The output canvas takes its size and pixel config from the scaled gun, so it is
				// always 480x308. The photo drawn with an identity matrix at the origin then fills
				// it exactly.
				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				// Draw order sets the stacking: photo, then blood, then gun, then the demo
				// overlay. Each later layer covers the earlier ones wherever it is opaque, so the
				// blood sits under the gun and the demo overlay stays on top.
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				// The font is loaded from the app assets on every shot. A file with exactly this
				// name must be present under assets.
				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				// Text size 18 is in pixels of the 480x308 image. Baseline y=300 leaves 8 pixels
				// below for descenders, and baseline y=25 leaves room above the caption for the
				// tallest glyphs.
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				// Date.toString gives the default date format in the device's local time zone. It
				// is drawn along the bottom edge, starting at x=0.
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				// Only the last known GPS fix is read; no new fix is requested. It can be null or
				// stale. A null fix falls back to the caption without coordinates, even when
				// geocoords is "on".
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						// No separator is placed between the latitude value and "Lon". Latitude
						// 48.85 and longitude 2.35 print as "... at: Lat = 48.85Lon = 2.35". The
						// line starts at baseline y=25, and anything wider than 480 pixels is cut
						// off at the right edge.
						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				// The milliseconds since the epoch make the file name unique per millisecond, for
				// example CamGunImage1300000000000.jpg. Two saves in the same millisecond get the
				// same name, and FileOutputStream truncates an existing file, so the second save
				// replaces the first.
				String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				// Files go straight into the root of external storage; no subdirectory is created.
				// Storage that is missing or unmounted shows up as the FileNotFoundException
				// below.
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					// Quality 100 is the highest JPEG setting, so the saved file is larger than at
					// lower settings. The result is always 480x308, whatever the camera
					// resolution.
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));

					// In this branch the chooser opens only when the file could be opened for
					// writing, because it sits inside the try. The other branches open it after
					// the catch, even when writing failed.
					final Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					// The share Uri is rebuilt from the same dir and name as mergedImage. It must
					// use the same currentDateTimeString, or the shared stream would name a file
					// that was never written.
					intent.putExtra(
							Intent.EXTRA_STREAM,
							Uri.fromFile(new File(dir, "CamGunImage"
									+ currentDateTimeString
									+ ".jpg")));

					// createChooser shows the app picker on every share, even when the user has
					// set a default app for ACTION_SEND.
					startActivity(Intent.createChooser(intent,
							"Send Image To:"));
				} catch (final FileNotFoundException e) {
					// Only a failure to open the output file is caught here. In that case no image
					// is saved, and the toast reports it.
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				// The share intent carries only a file Uri, not pixel data. So the bitmaps can be
				// recycled right after startActivity, whether or not the target app has read the
				// file yet.
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				// scaledblood is a field, not a local. It is cleared after recycling so that no
				// later shot can draw or recycle it again. Every branch that draws blood assigns
				// it a fresh bitmap first.
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// --------------- M4 sights -----------------------
			else if ((mark23up.equals("false")) & (m16up.equals("false"))
					& (m4sightsup.equals("true"))) {
				// This branch runs only when m4sightsup is "true" and both m16up and mark23up are
				// exactly "false". The layers and caption match the M16 branch; only the gun
				// drawable differs.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blood1);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.m4sites_f1);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage" + currentDateTimeString
						+ ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				// The chooser sits after the catch here, so it opens even when the file could not
				// be created. In that case the stream Uri points at a path that does not exist.
				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage" + currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// ------------ Mark 23 No M16 ------------------
			else if ((mark23up.equals("true")) & (m16up.equals("false"))
					& (m4sightsup.equals("false"))) {
				// This branch runs only when mark23up is "true" and both m16up and m4sightsup are
				// exactly "false". The blood layer is prepared before the dual_m23 split, so both
				// sub-branches draw it and recycle it.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blood1);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				// dual_m23 only picks the gun drawable. Exactly "false" gives the single-pistol
				// frame, and any other value gives the dual frame.
				if (dual_m23.equals("false")) {
					final Bitmap gunBitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.hkussocommark23_fire);
					final Bitmap scaledgun = Bitmap.createScaledBitmap(
							gunBitmap, 480, 308, true);
					final Bitmap DemoOverlay = BitmapFactory.decodeResource(
							getResources(), R.drawable.demo_overlay);

					final Bitmap bmOverlay = Bitmap.createBitmap(
							scaledgun.getWidth(), scaledgun.getHeight(),
							scaledgun.getConfig());
					final Canvas mergedcanvas = new Canvas(bmOverlay);
					mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
					mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
					mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
					mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

					final Typeface digitalfont = Typeface.createFromAsset(
							getAssets(), "digital-7mono.ttf");

					final Paint paint = new Paint();
					paint.setColor(Color.GREEN);
					paint.setTextSize(18);
					paint.setTypeface(digitalfont);

					final Date currentDateTime = Calendar.getInstance()
							.getTime();
					mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime,
							0, 300, paint);

					final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					final Location loc = location
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					String Text;

					if (geocoords.equals("on")) {
						if (loc != null) {
							final double lat = loc.getLatitude();
							final double lon = loc.getLongitude();
							final String provider = loc.getProvider();

							Text = personkilled + " shot by " + shooter
									+ " at: " + "Lat = " + loc.getLatitude()
									+ "Lon = " + loc.getLongitude();
							mergedcanvas.drawText(Text, 0, 25, paint);
						} else {
							Text = personkilled + " shot by " + shooter;
							mergedcanvas.drawText(Text, 0, 25, paint);
						}
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}

					final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
					final File dir = new File(Environment
							.getExternalStorageDirectory() + "/");
					final File mergedImage = new File(dir, "CamGunImage"
							+ currentDateTimeString + ".jpg");

					try {
						final FileOutputStream out = new FileOutputStream(
								mergedImage);
						bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
										.parse("file://" + mergedImage)));

					} catch (final FileNotFoundException e) {
						e.printStackTrace();
						// Both Mark 23 sub-branches report a failed save with this wording, not
						// the gallery message used elsewhere.
						Toast.makeText(getBaseContext(),
								"Error writing to SD Card", Toast.LENGTH_LONG)
								.show();
					}

					final Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					intent.putExtra(
							Intent.EXTRA_STREAM,
							Uri.fromFile(new File(dir, "CamGunImage"
									+ currentDateTimeString + ".jpg")));
					startActivity(Intent
							.createChooser(intent, "Send Image To:"));
					// ------ recycle bitmaps ----------------
					bmOverlay.recycle();
					DemoOverlay.recycle();
					gunBitmap.recycle();
					scaledgun.recycle();
					scaledblood.recycle();
					scaledblood = null;
					scaledcam.recycle();
				} else {
					final Bitmap gunBitmap = BitmapFactory.decodeResource(
							getResources(),
							R.drawable.hkussocommark23_dual_photo);
					final Bitmap scaledgun = Bitmap.createScaledBitmap(
							gunBitmap, 480, 308, true);
					final Bitmap DemoOverlay = BitmapFactory.decodeResource(
							getResources(), R.drawable.demo_overlay);

					final Bitmap bmOverlay = Bitmap.createBitmap(
							scaledgun.getWidth(), scaledgun.getHeight(),
							scaledgun.getConfig());
					final Canvas mergedcanvas = new Canvas(bmOverlay);
					mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
					mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
					mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
					mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

					final Typeface digitalfont = Typeface.createFromAsset(
							getAssets(), "digital-7mono.ttf");

					final Paint paint = new Paint();
					paint.setColor(Color.GREEN);
					paint.setTextSize(18);
					paint.setTypeface(digitalfont);

					final Date currentDateTime = Calendar.getInstance()
							.getTime();
					mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime,
							0, 300, paint);

					final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					final Location loc = location
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					String Text;

					if (geocoords.equals("on")) {
						if (loc != null) {
							final double lat = loc.getLatitude();
							final double lon = loc.getLongitude();
							final String provider = loc.getProvider();

							Text = personkilled + " shot by " + shooter
									+ " at: " + "Lat = " + loc.getLatitude()
									+ "Lon = " + loc.getLongitude();
							mergedcanvas.drawText(Text, 0, 25, paint);
						} else {
							Text = personkilled + " shot by " + shooter;
							mergedcanvas.drawText(Text, 0, 25, paint);
						}
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}

					final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
					final File dir = new File(Environment
							.getExternalStorageDirectory() + "/");
					final File mergedImage = new File(dir, "CamGunImage"
							+ currentDateTimeString + ".jpg");

					try {
						final FileOutputStream out = new FileOutputStream(
								mergedImage);
						bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
										.parse("file://" + mergedImage)));

					} catch (final FileNotFoundException e) {
						e.printStackTrace();
						Toast.makeText(getBaseContext(),
								"Error writing to SD Card", Toast.LENGTH_LONG)
								.show();
					}

					final Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					intent.putExtra(
							Intent.EXTRA_STREAM,
							Uri.fromFile(new File(dir, "CamGunImage"
									+ currentDateTimeString + ".jpg")));
					startActivity(Intent
							.createChooser(intent, "Send Image To:"));
					// ------ recycle bitmaps ----------------
					bmOverlay.recycle();
					DemoOverlay.recycle();
					gunBitmap.recycle();
					scaledgun.recycle();
					scaledblood.recycle();
					scaledblood = null;
					scaledcam.recycle();
				}
			}
			// ------------ Mark 23 sight fired No M16 ------------------
			else if ((mark23up.equals("false")) & (m16up.equals("false"))
					& (m4sightsup.equals("false"))
					& (mark23sightsup.equals("true"))) {
				// This branch needs mark23sightsup "true" and m16up, m4sightsup and mark23up all
				// exactly "false". It composes only the photo, the gun and the demo overlay, with
				// no blood layer, whatever the blood setting. scaledblood is neither assigned nor
				// recycled here.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (dual_m23.equals("false")) {
					// The saved image uses the same mark23sights drawable as the preview, not a
					// separate firing frame.
					final Bitmap gunBitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.mark23sights);
					final Bitmap scaledgun = Bitmap.createScaledBitmap(
							gunBitmap, 480, 308, true);
					final Bitmap DemoOverlay = BitmapFactory.decodeResource(
							getResources(), R.drawable.demo_overlay);

					final Bitmap bmOverlay = Bitmap.createBitmap(
							scaledgun.getWidth(), scaledgun.getHeight(),
							scaledgun.getConfig());
					final Canvas mergedcanvas = new Canvas(bmOverlay);
					mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
					mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
					mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

					final Typeface digitalfont = Typeface.createFromAsset(
							getAssets(), "digital-7mono.ttf");

					final Paint paint = new Paint();
					paint.setColor(Color.GREEN);
					paint.setTextSize(18);
					paint.setTypeface(digitalfont);

					final Date currentDateTime = Calendar.getInstance()
							.getTime();
					mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime,
							0, 300, paint);

					final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					final Location loc = location
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					String Text;

					if (geocoords.equals("on")) {
						if (loc != null) {
							final double lat = loc.getLatitude();
							final double lon = loc.getLongitude();
							final String provider = loc.getProvider();

							Text = personkilled + " shot by " + shooter
									+ " at: " + "Lat = " + loc.getLatitude()
									+ "Lon = " + loc.getLongitude();
							mergedcanvas.drawText(Text, 0, 25, paint);
						} else {
							Text = personkilled + " shot by " + shooter;
							mergedcanvas.drawText(Text, 0, 25, paint);
						}
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}

					final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
					final File dir = new File(Environment
							.getExternalStorageDirectory() + "/");
					final File mergedImage = new File(dir, "CamGunImage"
							+ currentDateTimeString + ".jpg");

					try {
						final FileOutputStream out = new FileOutputStream(
								mergedImage);
						bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
										.parse("file://" + mergedImage)));

					} catch (final FileNotFoundException e) {
						e.printStackTrace();
						Toast.makeText(getBaseContext(),
								"Error writing to SD Card", Toast.LENGTH_LONG)
								.show();
					}

					final Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					intent.putExtra(
							Intent.EXTRA_STREAM,
							Uri.fromFile(new File(dir, "CamGunImage"
									+ currentDateTimeString + ".jpg")));
					startActivity(Intent
							.createChooser(intent, "Send Image To:"));
					// ------ recycle bitmaps ----------------
					bmOverlay.recycle();
					DemoOverlay.recycle();
					gunBitmap.recycle();
					scaledgun.recycle();
					// scaledcam is recycled here as in every branch. It is not reused after the
					// callback, and the next capture decodes a new one.
					scaledcam.recycle();
				} else {
					// The dual sights frame is chosen for any dual_m23 value other than "false".
					final Bitmap gunBitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.mark23sights_dual);
					final Bitmap scaledgun = Bitmap.createScaledBitmap(
							gunBitmap, 480, 308, true);
					final Bitmap DemoOverlay = BitmapFactory.decodeResource(
							getResources(), R.drawable.demo_overlay);

					final Bitmap bmOverlay = Bitmap.createBitmap(
							scaledgun.getWidth(), scaledgun.getHeight(),
							scaledgun.getConfig());
					final Canvas mergedcanvas = new Canvas(bmOverlay);
					mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
					mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
					mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

					final Typeface digitalfont = Typeface.createFromAsset(
							getAssets(), "digital-7mono.ttf");

					final Paint paint = new Paint();
					paint.setColor(Color.GREEN);
					paint.setTextSize(18);
					paint.setTypeface(digitalfont);

					final Date currentDateTime = Calendar.getInstance()
							.getTime();
					mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime,
							0, 300, paint);

					final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					final Location loc = location
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					String Text;

					if (geocoords.equals("on")) {
						if (loc != null) {
							final double lat = loc.getLatitude();
							final double lon = loc.getLongitude();
							final String provider = loc.getProvider();

							Text = personkilled + " shot by " + shooter
									+ " at: " + "Lat = " + loc.getLatitude()
									+ "Lon = " + loc.getLongitude();
							mergedcanvas.drawText(Text, 0, 25, paint);
						} else {
							Text = personkilled + " shot by " + shooter;
							mergedcanvas.drawText(Text, 0, 25, paint);
						}
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}

					final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
					final File dir = new File(Environment
							.getExternalStorageDirectory() + "/");
					final File mergedImage = new File(dir, "CamGunImage"
							+ currentDateTimeString + ".jpg");

					try {
						final FileOutputStream out = new FileOutputStream(
								mergedImage);
						bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
										.parse("file://" + mergedImage)));

					} catch (final FileNotFoundException e) {
						e.printStackTrace();
						Toast.makeText(getBaseContext(),
								"Error writing to SD Card", Toast.LENGTH_LONG)
								.show();
					}

					final Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					intent.putExtra(
							Intent.EXTRA_STREAM,
							Uri.fromFile(new File(dir, "CamGunImage"
									+ currentDateTimeString + ".jpg")));
					startActivity(Intent
							.createChooser(intent, "Send Image To:"));
					// ------ recycle bitmaps ----------------
					bmOverlay.recycle();
					DemoOverlay.recycle();
					gunBitmap.recycle();
					scaledgun.recycle();
					scaledcam.recycle();
				}
			}
			// ------------ SAW UP -----------------
			else if (sawsightsup.equals("true")) {
				// The SAW sights branch comes before the plain SAW branch, so with both
				// sawsightsup and sawisup "true" the sights frame wins. Its blood layer uses
				// fullauto_blood6, not the blood1 used by the single-shot weapons.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.fullauto_blood6);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.saw_up_f);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// ------------ SAW DOWN -----------------
			else if (sawisup.equals("true")) {
				// This runs only when sawsightsup is not "true" and sawisup is "true". It uses the
				// same fullauto_blood6 layer with the lowered-gun firing frame.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.fullauto_blood6);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.saw_f);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);
				
				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// ------------ SAW DOWN -----------------
			else if (sawisup.equals("true")) {
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.fullauto_blood6);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.saw_f);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);
				
				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// --------------------- Spas12 ------------------
			else if (spas12up.equals("true")) {
				// Only spas12up reaches this branch. The layers are the same as the M16 branch:
				// photo, blood1 or emptyframe, firing gun, demo overlay.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blood1);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.spas12_f);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// --------------------- Crossbow ------------------
			else if (crossbow_up.equals("true")) {
				// Crossbow without sights. It uses blood1 like the other single-shot weapons.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blood1);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.cb_up_r4);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// --------------------- Crossbow Sights ------------------
			else if (crossbow_sightsup.equals("true")) {
				// Crossbow sights is checked after the plain crossbow branch. If crossbow_up is
				// "true", this branch is not reached.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blood1);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.cb_sights_r);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// --------------------- AK47 ------------------
			else if (ak47up.equals("true")) {
				// AK47 without sights. This branch is reached only when all the branches above it
				// fail, including both saber branches' parent check, which comes later, and the
				// SAW and crossbow checks, which come earlier.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blood1);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.ak47redtigerup_f);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// --------------------- AK47 SIGHTS Up ------------------
			else if (ak47sightsup.equals("true")) {
				// AK47 sights is checked after the plain AK47 branch, so ak47up "true" takes
				// priority.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blood1);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.ak47redtigesight_f);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// --------------------- SABER UP ------------------
			else if (blueup.equals("true")) {
				// -------------------- red saber fire ----------------------
				if (redsaberup.equals("true")) {
					// redsaberup only matters while blueup is "true". The saber frames carry no
					// blood layer, so the blood setting has no effect on what is drawn.
					final SharedPreferences AppSettings = getSharedPreferences(
							"camgunsettings", Context.MODE_PRIVATE);
					final String bloodonoff = AppSettings.getString("blood",
							"off");
					final String personkilled = AppSettings.getString(
							"personkilled", " ");
					final String shooter = AppSettings.getString("shooter", " ");
					final String geocoords = AppSettings.getString("geocoords",
							"off");

					final Bitmap gunBitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.redsaberstrike4);
					final Bitmap scaledgun = Bitmap.createScaledBitmap(
							gunBitmap, 480, 308, true);
					final Bitmap DemoOverlay = BitmapFactory.decodeResource(
							getResources(), R.drawable.demo_overlay);

					final Bitmap bmOverlay = Bitmap.createBitmap(
							scaledgun.getWidth(), scaledgun.getHeight(),
							scaledgun.getConfig());
					final Canvas mergedcanvas = new Canvas(bmOverlay);
					mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
					mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
					mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

					final Typeface digitalfont = Typeface.createFromAsset(
							getAssets(), "digital-7mono.ttf");

					final Paint paint = new Paint();
					paint.setColor(Color.GREEN);
					paint.setTextSize(18);
					paint.setTypeface(digitalfont);

					final Date currentDateTime = Calendar.getInstance()
							.getTime();
					mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime,
							0, 300, paint);

					final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					final Location loc = location
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					String Text;

					if (geocoords.equals("on")) {
						if (loc != null) {
							final double lat = loc.getLatitude();
							final double lon = loc.getLongitude();
							final String provider = loc.getProvider();

							Text = personkilled + " shot by " + shooter
									+ " at: " + "Lat = " + loc.getLatitude()
									+ "Lon = " + loc.getLongitude();
							mergedcanvas.drawText(Text, 0, 25, paint);
						} else {
							Text = personkilled + " shot by " + shooter;
							mergedcanvas.drawText(Text, 0, 25, paint);
						}
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}

					final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
					final File dir = new File(Environment
							.getExternalStorageDirectory() + "/");
					final File mergedImage = new File(dir, "CamGunImage"
							+ currentDateTimeString + ".jpg");

					try {
						final FileOutputStream out = new FileOutputStream(
								mergedImage);
						bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
										.parse("file://" + mergedImage)));

					} catch (final FileNotFoundException e) {
						e.printStackTrace();
						Toast.makeText(getBaseContext(),
								"Error Opening Image in Gallery",
								Toast.LENGTH_LONG).show();
					}

					final Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					intent.putExtra(
							Intent.EXTRA_STREAM,
							Uri.fromFile(new File(dir, "CamGunImage"
									+ currentDateTimeString + ".jpg")));
					startActivity(Intent
							.createChooser(intent, "Send Image To:"));
					// ------ recycle bitmaps ----------------
					bmOverlay.recycle();
					DemoOverlay.recycle();
					gunBitmap.recycle();
					scaledgun.recycle();
					scaledcam.recycle();
				} else {
					// -------------------- blue saber up ----------------------
					final SharedPreferences AppSettings = getSharedPreferences(
							"camgunsettings", Context.MODE_PRIVATE);
					// The blue saber is used whenever blueup is "true" and redsaberup is anything
					// but "true". It has the same three layers as the red saber.
					final String bloodonoff = AppSettings.getString("blood",
							"off");
					final String personkilled = AppSettings.getString(
							"personkilled", " ");
					final String shooter = AppSettings.getString("shooter", " ");
					final String geocoords = AppSettings.getString("geocoords",
							"off");

					final Bitmap gunBitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.saberflash);
					final Bitmap scaledgun = Bitmap.createScaledBitmap(
							gunBitmap, 480, 308, true);
					final Bitmap DemoOverlay = BitmapFactory.decodeResource(
							getResources(), R.drawable.demo_overlay);

					final Bitmap bmOverlay = Bitmap.createBitmap(
							scaledgun.getWidth(), scaledgun.getHeight(),
							scaledgun.getConfig());
					final Canvas mergedcanvas = new Canvas(bmOverlay);
					mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
					mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
					mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

					final Typeface digitalfont = Typeface.createFromAsset(
							getAssets(), "digital-7mono.ttf");

					final Paint paint = new Paint();
					paint.setColor(Color.GREEN);
					paint.setTextSize(18);
					paint.setTypeface(digitalfont);

					final Date currentDateTime = Calendar.getInstance()
							.getTime();
					mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime,
							0, 300, paint);

					final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					final Location loc = location
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					String Text;

					if (geocoords.equals("on")) {
						if (loc != null) {
							final double lat = loc.getLatitude();
							final double lon = loc.getLongitude();
							final String provider = loc.getProvider();

							Text = personkilled + " shot by " + shooter
									+ " at: " + "Lat = " + loc.getLatitude()
									+ "Lon = " + loc.getLongitude();
							mergedcanvas.drawText(Text, 0, 25, paint);
						} else {
							Text = personkilled + " shot by " + shooter;
							mergedcanvas.drawText(Text, 0, 25, paint);
						}
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}

					final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
					final File dir = new File(Environment
							.getExternalStorageDirectory() + "/");
					final File mergedImage = new File(dir, "CamGunImage"
							+ currentDateTimeString + ".jpg");

					try {
						final FileOutputStream out = new FileOutputStream(
								mergedImage);
						bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
										.parse("file://" + mergedImage)));

					} catch (final FileNotFoundException e) {
						e.printStackTrace();
						Toast.makeText(getBaseContext(),
								"Error Opening Image in Gallery",
								Toast.LENGTH_LONG).show();
					}

					final Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					intent.putExtra(
							Intent.EXTRA_STREAM,
							Uri.fromFile(new File(dir, "CamGunImage"
									+ currentDateTimeString + ".jpg")));
					startActivity(Intent
							.createChooser(intent, "Send Image To:"));
					// ------ recycle bitmaps ----------------
					bmOverlay.recycle();
					DemoOverlay.recycle();
					gunBitmap.recycle();
					scaledgun.recycle();
					scaledcam.recycle();
				}
			}
			// --------------------- grenade ------------------
			else if (grenadeup.equals("true")) {
				// Grenade, paintball and knife all compose only three layers: photo, effect frame
				// and demo overlay. scaledblood is left untouched in these branches.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.eastereggthrow6);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledcam.recycle();
			}
			// --------------------- PBG UP ------------------
			else if (pbgisup.equals("true")) {
				// This is reached only when grenadeup is not "true". The order of the chain
				// decides which flag wins when several are set.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.pbg_splat0);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledcam.recycle();
			}
			// --------------------- KNIFE UP ------------------
			else if (knifeisup.equals("true")) {
				// This is reached only when grenadeup and pbgisup are not "true".
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.knifeslash5);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledcam.recycle();
			}
			// --------------------- MiniGun UP ------------------
			else if (minigunup.equals("true")) {
				// Minigun composes photo, gun and demo overlay. scaledblood is still assigned from
				// the blood setting, and it is recycled and cleared at the end like in the blood
				// branches.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.fullauto_blood6);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.minigun_f2);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// --------------------- SR25 sights ------------------
			else if (sr25sightsup.equals("true")) {
				// SR25 sights is checked before plain SR25, so with both flags "true" the sights
				// frame is used.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blood1);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.sr25up);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}
			// --------------------- SR25 NO Sight------------------
			else if (sr25isup.equals("true")) {
				// Plain SR25 is the last branch. If no flag matched anywhere in the chain, nothing
				// is saved or shared, and only the toast and the preview restart follow.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blood1);
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.sr25);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				final Date currentDateTime = Calendar.getInstance().getTime();
				mergedcanvas.drawText("http://www.photoapp.example  " + currentDateTime,
						0, 300, paint);

				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				if (geocoords.equals("on")) {
					if (loc != null) {
						final double lat = loc.getLatitude();
						final double lon = loc.getLongitude();
						final String provider = loc.getProvider();

						Text = personkilled + " shot by " + shooter + " at: "
								+ "Lat = " + loc.getLatitude() + "Lon = "
								+ loc.getLongitude();
						mergedcanvas.drawText(Text, 0, 25, paint);
					} else {
						Text = personkilled + " shot by " + shooter;
						mergedcanvas.drawText(Text, 0, 25, paint);
					}
				} else {
					Text = personkilled + " shot by " + shooter;
					mergedcanvas.drawText(Text, 0, 25, paint);
				}

				final String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				final Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(dir, "CamGunImage"
								+ currentDateTimeString + ".jpg")));

				startActivity(Intent.createChooser(intent, "Send Image To:"));
			
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				scaledblood = null;
				scaledcam.recycle();
			}

			// Shown after every capture, whichever branch ran. It also appears when no weapon flag
			// matched and no file was written.
			Toast.makeText(getBaseContext(),
					"Image saved: /sdcard/CamGunImageXXX.png", Toast.LENGTH_LONG)
					.show();

			// On Android the preview stops once a picture has been taken. Restarting it here keeps
			// the viewfinder live for the next shot. The camera field must still be open and
			// non-null when this callback runs.
			camera.startPreview();
			// Another collection hint, after all bitmaps from this shot have been recycled.
			System.gc();
		}

		private String StringTo(String currentDateTimeString) {
			return null;
		}

	};

}
