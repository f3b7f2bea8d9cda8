/*
 * Runs a landscape camera screen where a live preview sits under a layer of weapon animations,
 * driven by four buttons and a long press. Weapon state lives in String fields that hold "true" or
 * "false". The weapon button steps through a fixed cycle of weapons, and the sights button toggles
 * the current one between a hip view and an aimed view. The fire button plays recoil, sound,
 * vibration and an optional blood animation for the first flag its cascade finds set, and a long
 * press on it gives full auto, dual pistols or the red saber. The photo button shows a firing
 * frame, mutes the system stream and calls takePicture; myPictureCallback_JPG then shrinks the
 * JPEG, stacks it with the matching weapon frame, a blood frame and a demo overlay, writes caption
 * and footer text, saves the result to external storage and opens a share chooser. The
 * SurfaceHolder callbacks open, preview and release the Camera, and each handler reads settings
 * from the "camgunsettings" preferences file at the moment it runs.
 */
package com.CydaLio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Camera screen that shows the live preview with weapon animations drawn over it. It handles the
 * fire, weapon-switch, sights and photo buttons and keeps all weapon state in String fields.
 * Its picture-taken callback composes the captured photo with the weapon and blood overlays,
 * saves it and offers to share it.
 */
public class AndroidCamera extends Activity implements SurfaceHolder.Callback {

	/**
	 * Request code that onActivityResult compares against. A result that comes back under any
	 * other code is ignored there, so whatever starts the image picker must pass this same value
	 * for the path to be stored.
	 */
	private static final int SELECT_PICTURE = 1;
	/**
	 * Filesystem path of the last image handed back to onActivityResult, resolved through getPath.
	 * It stays null until such a result arrives, and a later result with another request code or a
	 * failed result leaves it as it was.
	 */
	private String selectedImagePath;
	
	/**
	 * Opened in surfaceCreated, released and set to null in surfaceDestroyed. The photo button,
	 * the weapon button and the JPEG callback call it without checking for null, so they rely on
	 * the preview surface being alive at the moment they run.
	 */
	Camera camera;
	/**
	 * Holder of the preview SurfaceView. This activity is registered on it as the callback in
	 * onCreate, and surfaceChanged passes it to the camera as the preview display.
	 */
	SurfaceHolder surfaceHolder;
	SurfaceView surfaceView;
	/**
	 * Tracks whether the camera preview is running: true only between a successful startPreview
	 * and the next stopPreview. surfaceChanged reads it to decide whether to stop the preview
	 * first.
	 */
	boolean previewing = false;
	/**
	 * Used once in onCreate to inflate the control layout that is stacked on top of the camera
	 * preview.
	 */
	LayoutInflater controlInflater = null;

	// Flag for weapon states
	String m16up = "false";
	/**
	 * Each weapon flag is a String tested with equals("true") or equals("false"), so a value other
	 * than those two passes neither test. Handlers set the chosen weapon's flag to "true" and
	 * reset a handler-specific group of other flags to "false". Each cascade then takes the first
	 * flag it finds "true", so the order of its else-if tests decides which weapon wins if two
	 * flags are ever "true" together.
	 */
	String mark23up = "false";
	/**
	 * Marks the M4 aimed view of the M16. The sights button moves between this flag and m16up. The
	 * composition cascade keys its first three branches on the combination of m16up, m4sightsup
	 * and mark23up rather than on one flag alone.
	 */
	String m4sightsup = "false";
	String mark23sightsup = "false";
	String spas12up = "false";
	String spas12sightsup = "false";
	String blueup = "false";
	String sr25isup = "false";
	String sr25sightsup = "false";
	/**
	 * Starts as "false". While it stays so, the first fire tap raises the M16 instead of firing,
	 * whatever the other flags say. The fire handler's first case and the weapon button's first
	 * case set it to "true". Nothing in this class sets it back, so that raise happens at most
	 * once per activity instance.
	 */
	String playlockandloadonce = "false";
	String grenadeup = "false";
	String minigunup = "false";
	/**
	 * "true" means the pistol is dual wielded. The long press on the hip or aimed pistol sets it.
	 * The sights button keeps it when a dual pistol is sighted or lowered, and the weapon button
	 * and the single-pistol sights path clear it. While it is "true", fire alternates between the
	 * two guns and the photo uses the two-pistol frames.
	 */
	String dual_m23 = "false";
	/**
	 * Which dual pistol fires next. "false" means the right gun on GunView01 fires and the flag
	 * flips to "true". "true" means the left gun fires, on DualWield at hip or as the left-recoil
	 * frame when aimed, and the flag flips back. Three taps therefore go right, left, right.
	 */
	String pistol_right_fire = "false";
	/**
	 * Set by a long press while the blue saber is up. It switches the fire animation, the photo
	 * still and the saved frame to the red variants. The weapon button's saber-to-SR25 step and
	 * the AK full-auto long press set it back to "false".
	 */
	String redsaberup = "false";
	/**
	 * Starts "true", unlike the other flags, so the first red strike uses the right-side animation.
	 */
	String saber_right = "true";
	/**
	 * AK47 hip view. Beyond the first demo tap, firing it depends on the unlock code, which is
	 * read fresh from preferences on every tap and long press.
	 */
	String ak47up = "false";
	String ak47sightsup = "false";
	String ak47sigtsup = "false";
	/**
	 * Holds the value last read from the "tigercode" preference. The AK tap and long-press
	 * handlers overwrite it right before each comparison, so what it holds between presses does
	 * not affect the result.
	 */
	String tiger_code_entered = "false";
	String crossbow_up = "false";
	String crossbow_sightsup = "false";
	String knifeisup = "false";
	/**
	 * The flags ending in "once", as the fire handler uses them, allow one demo shot. The first
	 * tap runs the animation and sets the flag to "true", and later taps only show a "disabled in
	 * demo" toast. Nothing in this class sets them back to "false", so the limit lasts as long as
	 * the activity instance.
	 */
	String knifeonce = "false";
	String pbgisup = "false";
	String pbgonce = "false";
	String spas12once = "false";
	String lightsaberonce = "false";
	String minigunonce = "false";
	String SR25once = "false";
	/**
	 * Gates the AK's free shot. While it is "false", a tap fires once, sets it to "true" and opens
	 * the unlock page. After that, only an accepted unlock code lets either AK view fire.
	 */
	String AK74once = "false";
	String crossbowonce = "false";
	String sawisup = "false";
	String sawsightsup = "false";
	String sawonce = "false";
	/**
	 * The SAW hip and aimed views have separate one-shot flags, sawonce and this one, so the demo
	 * allows one shot in each view.
	 */
	String sawuponce = "false";
	/**
	 * Static, so one MediaPlayer is shared by the whole class and outlives a single activity
	 * instance. Each place after onCreate's first start releases the previous player before
	 * creating a new one. Starting any sound through it therefore cuts off what was playing,
	 * including the background music started in onCreate.
	 */
	private static MediaPlayer mp = null;
	/**
	 * Second static player, used only for the red saber theme started by the long press. That
	 * theme therefore plays alongside the sounds that go through mp. The long press releases any
	 * previous theme before starting a new one, and onDestroy releases the last one.
	 */
	private static MediaPlayer mp1 = null;
	/**
	 * Short effects registered in onCreate under small integer ids. The handlers call playSound
	 * with those same ids.
	 */
	private SoundManager mSoundManager;

	final int surfaceViewHT = 0;
	final int surfaceViewWD = 0;
	/**
	 * Full-size decoded capture. It exists only inside the JPEG callback between the decode and
	 * the scale step, and it is recycled and set to null there so the large bitmap is not kept
	 * between photos.
	 */
	Bitmap camBitmap = null;
	final Bitmap scaledcam = null;
	final String firstime = "true";
	/**
	 * Blood layer of the photo being composed: either a 480x308 scaled blood frame or, with blood
	 * off, the empty frame. Branches that draw it recycle it and set it to null at the end, and
	 * branches without a blood layer do not touch it.
	 */
	Bitmap scaledblood = null;
	Bitmap bloodBitmap = null;

	final Random r = new Random();
	final String imageUrl = "http://www.photoapp.example/wp-content/uploads/";

	/**
	 * Empty shutter callback, passed as the first argument of takePicture.
	 */
	Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback() {
		@Override
		public void onShutter() {
		}
	};

	/**
	 * Empty raw-data callback; all the work happens in the JPEG callback below.
	 */
	Camera.PictureCallback myPictureCallback_RAW = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] arg0, Camera arg1) {
		}
	};

	/**
	 * Runs once takePicture delivers the compressed image, on the thread whose looper received
	 * Camera.open, here the UI thread, so the whole composition below runs there. It unmutes,
	 * plays a sound, shrinks the photo to 480x308, puts back the weapon's still frame and then
	 * builds, saves and shares one composite chosen by the weapon flags. When no composition
	 * branch matches, nothing is saved, but the closing toast still shows and the preview
	 * restarts.
	 */
	Camera.PictureCallback myPictureCallback_JPG = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] arg0, Camera arg1) {
			// The capture is over, so the system stream that the photo button muted for it sounds
			// again.
			((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_SYSTEM, false);
			// Plays Tango voice 'Tango Down'
			if (mp != null) mp.release();
			// The previous player was released on the line above. Storing the new one in the
			// static field lets the next sound or onDestroy release it. If create fails and
			// returns null, start throws and the rest of this callback does not run.
			mp = MediaPlayer.create(getBaseContext(), R.raw.tangodown);
			mp.start();

			final BitmapFactory.Options o = new BitmapFactory.Options();
			// A sample size of 2 makes the decoder keep every second pixel in each direction, a
			// quarter of the pixels, before any scaling happens. This keeps the peak memory of the
			// decode down; for example, a 2048x1536 capture decodes to 1024x768.
			o.inSampleSize = 2;

			// decodeByteArray returns null for data it cannot decode, and the scaling call below
			// then throws.
			camBitmap = BitmapFactory.decodeByteArray(arg0, 0, arg0.length, o);
			// Fixed 480x308 target, so that every layer drawn later lines up at (0,0) on a canvas
			// of the same size. The aspect ratio is not kept; for example, a 1024x768 (4:3) frame
			// is stretched to about 1.56:1. This local hides the final field of the same name, and
			// each composition branch recycles it when it is done.
			final Bitmap scaledcam = Bitmap.createScaledBitmap(camBitmap, 480,
					308, true);
			// The full-size source is dropped as soon as the scaled copy exists, so only the
			// 480x308 version stays in memory while the layers are composed.
			camBitmap.recycle();
			camBitmap = null;
			// System.gc only asks for a collection and may be ignored by the runtime.
			System.gc();

			// Check state of view and change gun view based on state
			if (m16up.equals("true")) {
				// First cascade: puts the current weapon's still frame back on GunView01,
				// replacing the firing frame that the photo button showed during the capture, and
				// clears any foreground image. It only changes the view; the composition cascade
				// further down makes its own choice in a different order of tests.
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
					// Dual pistols use their own aimed still, which shows both guns.
					mp16upanim
							.setBackgroundResource(R.drawable.mark23sights_dual);
					mp16upanim.setImageBitmap(null);
				}
			}

			else if (blueup.equals("true")) {
				// The saber still is red when the long press has switched to red, otherwise blue.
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

			// Another collection request before the several resource decodes that follow.
			System.gc();
			// ---------- M16 NO HK -----------------
			if (m16up.equals("true") & (m4sightsup.equals("false"))
					& (mark23up.equals("false"))) {
				// M16 hip branch, taken when m16up is "true" and neither the M4 sights flag nor
				// the pistol flag is. The branch reads the settings, picks a blood layer, decodes
				// and scales the weapon frame, and stacks the layers. It then draws two text
				// lines, writes a JPEG, asks the media scanner to index it, opens a share chooser
				// and recycles its bitmaps. The branches below repeat these steps with other
				// frames.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				// Blood counts as on only for the exact string "on"; any other stored value, or no
				// value at all, gives the empty frame.
				final String bloodonoff = AppSettings.getString("blood", "off");
				// personkilled and shooter both default to a single space. With neither set, the
				// caption reads "  shot by  ", keeping the spaces on both sides.
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				// Coordinates are added to the caption only if this value is exactly "on"; the
				// default is "off".
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				if (bloodonoff.equals("on")) {
					final Bitmap bloodBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blood1);
					// The blood frame is scaled to the same 480x308 as the photo so that it covers
					// the photo from the origin. The unscaled source is recycled straight after.
					scaledblood = Bitmap.createScaledBitmap(bloodBitmap, 480,
							308, true);
					bloodBitmap.recycle();
				} else {
					// With blood off, an empty frame takes the blood frame's place, so the draw
					// and recycle steps below run the same way in both cases. This frame is drawn
					// at its decoded size.
					scaledblood = BitmapFactory.decodeResource(getResources(),
							R.drawable.emptyframe);
				}

				// M16 firing frame: the same drawable the photo button showed for this weapon, so
				// the saved image matches what was on screen at the capture.
				final Bitmap gunBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.gunm16_sm_fire);
				final Bitmap scaledgun = Bitmap.createScaledBitmap(gunBitmap,
						480, 308, true);
				// The demo overlay is decoded at its resource size and drawn last at the origin,
				// so it lies above the photo, the blood and the weapon.
				final Bitmap DemoOverlay = BitmapFactory.decodeResource(
						getResources(), R.drawable.demo_overlay);

				// The output bitmap takes its size and pixel config from the scaled weapon frame,
				// 480x308, which matches the scaled photo and blood layers.
				final Bitmap bmOverlay = Bitmap.createBitmap(
						scaledgun.getWidth(), scaledgun.getHeight(),
						scaledgun.getConfig());
				final Canvas mergedcanvas = new Canvas(bmOverlay);
				// Drawing order sets the stacking: photo, then blood, weapon and demo overlay.
				// Each later layer is painted over the earlier ones, and its transparent pixels
				// let them show through.
				mergedcanvas.drawBitmap(scaledcam, new Matrix(), null);
				mergedcanvas.drawBitmap(scaledblood, 0, 0, null);
				mergedcanvas.drawBitmap(scaledgun, 0, 0, null);
				mergedcanvas.drawBitmap(DemoOverlay, 0, 0, null);

				// The font is loaded from assets on every photo. createFromAsset throws if
				// digital-7mono.ttf is not in the app's assets.
				final Typeface digitalfont = Typeface.createFromAsset(
						getAssets(), "digital-7mono.ttf");

				// One paint serves both text lines: green, 18 px, in the digital font.
				final Paint paint = new Paint();
				paint.setColor(Color.GREEN);
				paint.setTextSize(18);
				paint.setTypeface(digitalfont);

				// Date.toString gives the local time in the form "EEE MMM dd HH:mm:ss zzz yyyy",
				// and that text follows the fixed prefix in the footer.
				final Date currentDateTime = Calendar.getInstance().getTime();
				// The y given to drawText is the baseline. A value of 300 leaves 8 px of the
				// 308-px height for descenders, and x 0 starts the text at the left edge. Text
				// wider than 480 px is clipped at the bitmap edge, not wrapped.
				mergedcanvas.drawText("://www.photoapp.example  " + currentDateTime, 0,
						300, paint);

				// getLastKnownLocation returns the cached GPS fix, or null when the provider has
				// none; it does not wait for a new fix. This lookup runs even when coordinates are
				// turned off.
				final LocationManager location = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				final Location loc = location
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				String Text;

				// Coordinates are appended only when geocoords is "on" and a fix exists. In every
				// other case the caption holds just the two names, drawn at baseline 25 near the
				// top.
				if (geocoords.equals("on")) {
					if (loc != null) {
						// The numbers are concatenated with no separator before "Lon". For
						// example, latitude 12.5 and longitude -3.25 give "Lat = 12.5Lon = -3.25"
						// at the end of the caption.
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

				// The file name comes from the clock in milliseconds; a reading of 42 would give
				// CamGunImage42.jpg. Two captures within the same millisecond would share one
				// name, and FileOutputStream would then replace the first file.
				String currentDateTimeString = String.valueOf(Calendar.getInstance().getTimeInMillis());
				// Files go straight into the root of external storage, with no subfolder. Writing
				// there needs that storage to be mounted and writable.
				final File dir = new File(Environment
						.getExternalStorageDirectory() + "/");
				final File mergedImage = new File(dir, "CamGunImage"
						+ currentDateTimeString + ".jpg");

				try {
					final FileOutputStream out = new FileOutputStream(
							mergedImage);
					// Quality 100 is the highest JPEG quality setting, and it gives the largest
					// files.
					bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
					// A scan request with the file URI, so that the new image is added to the
					// media store and shows up in gallery apps.
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + mergedImage)));

					final Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					intent.putExtra(
							Intent.EXTRA_STREAM,
							Uri.fromFile(new File(dir, "CamGunImage"
									+ currentDateTimeString
									+ ".jpg")));

					// In this branch the chooser is started inside the try, so it opens only when
					// the file could be created. The other branches start it after the catch.
					startActivity(Intent.createChooser(intent,
							"Send Image To:"));
				} catch (final FileNotFoundException e) {
					// Only FileNotFoundException is caught. FileOutputStream throws it when the
					// file cannot be created or opened, for example when external storage is not
					// mounted.
					e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Error Opening Image in Gallery", Toast.LENGTH_LONG)
							.show();
				}

				// The bitmaps are recycled after the chooser has been started. The share intent
				// carries only the file URI, so the saved file is what gets shared, not these
				// bitmaps.
				bmOverlay.recycle();
				DemoOverlay.recycle();
				gunBitmap.recycle();
				scaledgun.recycle();
				scaledblood.recycle();
				// scaledblood is a field, so it is cleared after recycling; the next branch that
				// uses blood assigns a fresh bitmap before drawing it.
				scaledblood = null;
				// Last use of the scaled photo in this callback, so it is recycled here inside the
				// branch.
				scaledcam.recycle();
			}
			// --------------- M4 sights -----------------------
			else if ((mark23up.equals("false")) & (m16up.equals("false"))
					& (m4sightsup.equals("true"))) {
				// M4 aimed branch: m4sightsup is "true" while m16up and mark23up are "false". It
				// follows the M16 steps with blood1 and the M4 sights firing frame.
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

				// m4sites_f1 is also the frame the photo button showed for the M4 sights.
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

				// Here the try covers only the file write and the scan request. The chooser below
				// is started whether or not the file could be opened.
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

				// The share URI is rebuilt from dir and the same millisecond string, so it names
				// the file written above.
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
				// Hip pistol branch, single or dual: mark23up is "true" and both M16 flags are
				// "false". Blood follows the setting, and the weapon frame depends on dual_m23.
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

				// dual_m23 "false": single pistol firing frame, the same one the photo button
				// showed.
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

					// On failure, the pistol branches show a storage-write error toast instead of
					// the gallery wording used in most other branches.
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
				} else {
					// Dual mode uses the two-pistol photo frame, the same one the photo button
					// showed.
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
				// Pistol sights branch, reached only when the three flags tested before it are
				// "false" and mark23sightsup is "true". It draws no blood layer, whatever the
				// setting, and leaves scaledblood alone.
				final SharedPreferences AppSettings = getSharedPreferences(
						"camgunsettings", Context.MODE_PRIVATE);
				final String bloodonoff = AppSettings.getString("blood", "off");
				final String personkilled = AppSettings.getString(
						"personkilled", " ");
				final String shooter = AppSettings.getString("shooter", " ");
				final String geocoords = AppSettings.getString("geocoords",
						"off");

				// Single aimed pistol frame.
				if (dual_m23.equals("false")) {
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
					// Without a blood layer, the stack is photo, weapon, then demo overlay.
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
				} else {
					// Dual aimed frame showing both pistols.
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
				// SAW aimed branch. Its blood layer is the full-auto frame fullauto_blood6 rather
				// than blood1, which suits the burst weapons.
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

				// Aimed SAW firing frame.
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
				// SAW hip branch, with the full-auto blood frame and saw_f as the weapon. The
				// cascade tests sawsightsup first, so this branch runs only when the aimed flag is
				// "false".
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
				// SPAS12 hip branch, with blood1 and the shotgun firing frame spas12_f, which the
				// photo button also showed.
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
				// Crossbow hip branch, with blood1. Its weapon frame, cb_up_r4, is the still the
				// photo button showed for the crossbow.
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

				// Crossbow firing frame scaled to the common 480x308.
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
				// Aimed crossbow branch, with blood1 and cb_sights_r, matching the photo button's
				// aimed crossbow frame.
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
				// AK47 hip branch, with blood1 and ak47redtigerup_f, the frame the photo button
				// showed. The unlock code is not checked on the photo path.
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
				// Aimed AK47 branch, with blood1 and the aimed AK firing frame shown by the photo
				// button.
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
					// Red saber branch. There is no blood layer, and the weapon frame is the red
					// strike, redsaberstrike4, which the photo button also showed.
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
					// Photo, weapon, demo overlay: the saber branches skip the blood layer
					// entirely.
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
					final String bloodonoff = AppSettings.getString("blood",
							"off");
					final String personkilled = AppSettings.getString(
							"personkilled", " ");
					final String shooter = AppSettings.getString("shooter", " ");
					final String geocoords = AppSettings.getString("geocoords",
							"off");

					// Blue saber branch: no blood layer, and saberflash is used as the saved
					// weapon frame.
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
				// Grenade branch: no blood layer. The saved frame, eastereggthrow6, is the one the
				// photo button put on screen.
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
				// pbg branch: no blood layer, and pbg_splat0 serves as the weapon frame, matching
				// the photo button.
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
				// Knife branch: no blood layer. The saved frame knifeslash5 matches the photo
				// button's knife frame.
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
				// Minigun composes photo, blood, gun and demo overlay, with the full-auto blood
				// frame; scaledblood is recycled and cleared at the end like in the other blood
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

				// minigun_f2 matches the still the photo button showed for the minigun.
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
				// Aimed SR25 branch, with blood1. The saved weapon frame is sr25up.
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
				// SR25 hip branch, with blood1 and sr25 as the saved weapon frame.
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

			// Shown after every capture, including when no branch saved a file. The text is fixed;
			// the saved files are named CamGunImage plus the millisecond string, with a .jpg
			// extension.
			Toast.makeText(getBaseContext(),
					"Image saved: /sdcard/CamGunImageXXX.png", Toast.LENGTH_LONG)
					.show();

			// takePicture stops the preview, so it is restarted here to return to the live view.
			// The camera must still be open when this callback runs.
			camera.startPreview();
			System.gc();
		}

		private String StringTo(String currentDateTimeString) {
			return null;
		}

	};


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Builds the screen: preview surface, control layer, sounds, music and the demo dialog,
		// then listeners on the fire, weapon, sights, photo and store buttons. The camera itself
		// is opened later, in surfaceCreated, once the surface exists.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Locked to landscape, which matches the 480x308 landscape frames used for the overlays
		// and the saved photos.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		getWindow().setFormat(PixelFormat.JPEG);
		// The SurfaceView from main.xml that carries the live preview.
		surfaceView = (SurfaceView)findViewById(R.id.camerapreview);
		surfaceHolder = surfaceView.getHolder();
		// Registering this activity makes surfaceCreated, surfaceChanged and surfaceDestroyed
		// open, start and release the camera as the surface comes and goes.
		surfaceHolder.addCallback(this);
		// Camera preview surfaces needed the push-buffer type on older Android versions; newer
		// versions set the type themselves and ignore this call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		controlInflater = LayoutInflater.from(getBaseContext());
		// control.xml holds the buttons and the gun, blood and dual-wield image views. Inflating
		// with a null parent leaves the layout params to be supplied by addContentView below.
		View viewControl = controlInflater.inflate(R.layout.control, null);
	    LayoutParams layoutParamsControl 
	    = new LayoutParams(LayoutParams.FILL_PARENT, 
	    LayoutParams.FILL_PARENT);
	    // addContentView adds the controls on top of the content already set, so they draw over
	    // the SurfaceView and fill the whole window.
	    this.addContentView(viewControl, layoutParamsControl);

	    
		//tie volume controls to music/media volume
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Every read in this class uses this file. "blood" must be exactly
		// "on" to show blood, and a missing key reads as "off".
		SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
		AppSettings.getString("blood", "off");
		AppSettings.getString("geocoords", "off");
		
		//sound manager
		mSoundManager = new SoundManager();
		// Sounds are registered before any handler can call playSound. The handlers pass these
		// same ids later: an M16 tap plays 2 and then 6, the minigun spin plays 20, and the SAW
		// plays 30.
		mSoundManager.initSounds(getBaseContext());
		mSoundManager.addSound(1, R.raw.m16rack);
		mSoundManager.addSound(2, R.raw.m161close);
		mSoundManager.addSound(3, R.raw.mark23);
		mSoundManager.addSound(4, R.raw.mark23rack);
		mSoundManager.addSound(6, R.raw.shells_fall);
		mSoundManager.addSound(7, R.raw.spas12shot_pump);
		mSoundManager.addSound(8, R.raw.spas12pump);
		mSoundManager.addSound(9, R.raw.bluesaberup);
		mSoundManager.addSound(10, R.raw.strikeclash);
		mSoundManager.addSound(11, R.raw.sniper);
		mSoundManager.addSound(12, R.raw.scopeswitch);
		mSoundManager.addSound(13, R.raw.scopeswitchoff);
		mSoundManager.addSound(14, R.raw.tangodown);
		mSoundManager.addSound(15, R.raw.grenade_pin_pull_yell);
		mSoundManager.addSound(16, R.raw.splat);
		mSoundManager.addSound(17, R.raw.fullauto_m4);
		mSoundManager.addSound(19, R.raw.mingun_spin_long_down);
		mSoundManager.addSound(20, R.raw.minigun_spins);
		mSoundManager.addSound(21,R.raw.redstrikeclash);
		mSoundManager.addSound(22,R.raw.ak47rack);
		mSoundManager.addSound(23,R.raw.ak47close);
		mSoundManager.addSound(24,R.raw.crossbowshot);
		mSoundManager.addSound(25,R.raw.ak74auto);
		mSoundManager.addSound(26,R.raw.bowback);
		mSoundManager.addSound(27,R.raw.preparetodie);
		mSoundManager.addSound(28,R.raw.slashuhh);
		mSoundManager.addSound(29,R.raw.pbgshot);
		mSoundManager.addSound(30,R.raw.saw);
		mSoundManager.addSound(31,R.raw.sawload);
		
		// Starting image of the gun view. Every weapon flag is still "false" until the fire or
		// weapon button is pressed.
		ImageView img5 = (ImageView) findViewById(R.id.GunView01);
		img5.setBackgroundResource(R.drawable.m4shooter400);

		
		// MediaPlayer.create returns null if the resource cannot be prepared, and start() would
		// then throw. Each later create in this class releases the mp player and replaces it.
		mp = MediaPlayer.create(AndroidCamera.this, R.raw.gamemusic1);
		// The background music goes through the shared mp player, so the first handler that plays
		// a sound through mp releases it and the music stops.
		mp.start();

		
//Alert box of demo
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		
		// set the message to display
		alertbox.setMessage("CamGun Demo Quick Help \n \n This is just a demonstration of CamGun.  Only the M4, USSOCOM Mark23 Pistols, and Grenade Egg work. \n - Tap the Android Icon in upper right to buy Full Version. \n - Tap sreen to shoot. \n - Tap Weapon Icon in upper left to switch weapons. \n - Tap red sights button to sight your weapon. \n - Tap Camera icon to take a photo and upload to Facebook (The paid version doesn't say CamGun Demo). \n - Use the menu button on your phone to turn on blood effects and other options. \n - If you like the app please tap the Android Market icon (upper right) and purchase the full version. \n If the program crashes on your phone please email at developer@mail.example with your phone type so I can trouble shoot it.  Thanks and have fun. ");
		
		// the continue will simply close the dialog box and do nothing else
		alertbox.setNeutralButton("Play Now!", new DialogInterface.OnClickListener() {

		// Nothing to do here, because an AlertDialog closes itself when any of its buttons is
		// pressed.
		public void onClick(DialogInterface dialog, int which) {

		}
		});
		 
		alertbox.setPositiveButton("Upgrade to Full!", new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {  
	         // Opens the store listing. startActivity throws ActivityNotFoundException when no
	         // installed app handles the market scheme.
	         Intent intent = new Intent(Intent.ACTION_VIEW);
	         intent.setData(Uri.parse("market://details?id=com.CamGun"));
	         startActivity(intent);
		}
		});
		
		// Second store button, with the same pattern for another listing.
		alertbox.setNegativeButton("Get Fear the Reaper!", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {  
		         Intent intent = new Intent(Intent.ACTION_VIEW);
		         intent.setData(Uri.parse("market://details?id=com.fearthereaper"));
		         startActivity(intent);
			}
			});
		// show returns at once, so the listeners below are attached while the dialog is still on
		// screen.
		alertbox.show();
		//End alertbox for demo //
		
		Button fullauto = (Button) findViewById(R.id.fullautobutton);
		// Tap on the fire area. The cascade tests, in this order: first-press M16 raise, M16, M4
		// sights, pistol, pistol sights, SPAS12, minigun, AK47, AK47 sights, SPAS12 sights, saber,
		// grenade, pbg, knife, crossbow, crossbow sights, SAW, SAW sights, SR25, SR25 sights. One
		// case runs per tap.
		fullauto.setOnClickListener(new OnClickListener(){
			public void onClick(View v)
			{
				// The gun view is blanked before the cascade. Each firing case then sets its own
				// animation, while a case that only shows a toast leaves the view blank.
				ImageView clearimg = (ImageView) findViewById(R.id.GunView01);
				clearimg.setBackgroundResource(R.drawable.emptyframe);
				// First tap while playlockandloadonce is "false": the M16 is raised rather than
				// fired, whatever the weapon flags hold.
				if (playlockandloadonce.equals("false")){
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.m16up);
					// The background is cast to AnimationDrawable. Any drawable set with
					// setBackgroundResource before such a cast must be an animation-list resource,
					// or the cast throws ClassCastException.
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.start();
					mSoundManager.playSound(1);
					// Releasing mp here ends the background music started in onCreate, and the new
					// player takes its place.
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.tangodown);
					mp.start();
					m16up = "true";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					// From now on, taps skip this case and reach the M16 case and the cases after
					// it.
					playlockandloadonce = "true";

					Button buttonBegin = (Button) findViewById(R.id.begin);
					// The weapon button's icon shows the weapon its next press switches to. After
					// the M16 that is the pistol, which is why every switch to the M16 sets this
					// icon.
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.mark23_icon));
					// TOP|CENTER gravity with zero offsets places the toast at the top middle of
					// the screen.
					Toast toast = Toast.makeText(getBaseContext(), "LongPress for FULL AUTO EMPTY MAG!", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
					toast.show();
					SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
					String bloodonoff = AppSettings.getString("blood", "off");

					if(bloodonoff.equals("on")){
						ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
						bulletimg.setBackgroundResource(R.drawable.blood);
						AnimationDrawable bulletholeAnimation =
							(AnimationDrawable) bulletimg.getBackground();
						// stop then start replays the blood animation from its first frame.
						// AnimationDrawable.start does nothing while the animation is still
						// running, so without stop a quick second tap would not replay it.
						bulletholeAnimation.stop();
						bulletholeAnimation.start();
					}
				}
				else if (m16up.equals("true")){
					ImageView img = (ImageView) findViewById(R.id.GunView01);
					img.setBackgroundResource(R.drawable.recoil);
					AnimationDrawable frameAnimation = 
						(AnimationDrawable) img.getBackground();
					frameAnimation.stop();
					frameAnimation.start();
					mSoundManager.playSound(2);
					m16up = "true";
					m4sightsup = "false";
					mark23up = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					mSoundManager.playSound(6);
					SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
					String bloodonoff = AppSettings.getString("blood", "off");

					if(bloodonoff.equals("on")){
						ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
						bulletimg.setBackgroundResource(R.drawable.blood);
						AnimationDrawable bulletholeAnimation =
							(AnimationDrawable) bulletimg.getBackground();
						bulletholeAnimation.stop();
						bulletholeAnimation.start();
					}
					// Vibrator.vibrate takes milliseconds. Single shots use 150, the SAW 350, the
					// AK full auto 550, the minigun spin 1000 and the M16 full auto 3000.
					Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					bzzz.vibrate(150);
				}

				else if (m4sightsup.equals("true")){
					ImageView img = (ImageView) findViewById(R.id.GunView01);
					img.setBackgroundResource(R.drawable.m4sightsup_recoil);
					AnimationDrawable frameAnimation = 
						(AnimationDrawable) img.getBackground();
					frameAnimation.stop();
					frameAnimation.start();
					m16up = "false";
					m4sightsup = "true";
					mark23up = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					mSoundManager.playSound(2);
					SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
					String bloodonoff = AppSettings.getString("blood", "off");

					if(bloodonoff.equals("on")){
						ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
						bulletimg.setBackgroundResource(R.drawable.blood);
						AnimationDrawable bulletholeAnimation =
							(AnimationDrawable) bulletimg.getBackground();
						bulletholeAnimation.stop();
						bulletholeAnimation.start();
					}
					Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					bzzz.vibrate(150);
					mSoundManager.playSound(6);
				}
				else if (mark23up.equals("true")){
					if (dual_m23.equals("true")) {
						// Right pistol: recoil on GunView01, and the next tap goes to the left
						// pistol.
						if (pistol_right_fire.equals("false")){
							ImageView img = (ImageView) findViewById(R.id.GunView01);
							img.setBackgroundResource(R.drawable.mark23recoil);
							AnimationDrawable frameAnimation = 
								(AnimationDrawable) img.getBackground();
							frameAnimation.stop();
							frameAnimation.start();
							mSoundManager.playSound(3);
							pistol_right_fire = "true";
							SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
							String bloodonoff = AppSettings.getString("blood", "off");
							if(bloodonoff.equals("on")){
								ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
								bulletimg.setBackgroundResource(R.drawable.blood);
								AnimationDrawable bulletholeAnimation =
									(AnimationDrawable) bulletimg.getBackground();
								bulletholeAnimation.stop();
								bulletholeAnimation.start();
								// setImageBitmap(null) clears the foreground image, so only the
								// background animation shows in the blood view.
								bulletimg.setImageBitmap(null);
							}
							Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
							bzzz.vibrate(150);
						}
						else if (pistol_right_fire.equals("true")){
							// Left pistol: GunView01 goes back to the right pistol's still, and
							// the recoil plays on the DualWield view, so both guns stay visible.
							ImageView img = (ImageView) findViewById(R.id.GunView01);
							img.setBackgroundResource(R.drawable.hkussocommark23);
							ImageView imgdual = (ImageView) findViewById(R.id.DualWield);
							imgdual.setBackgroundResource(R.drawable.mark23_left_recoil);
							AnimationDrawable frameAnimation_left = 
								(AnimationDrawable) imgdual.getBackground();
							frameAnimation_left.stop();
							frameAnimation_left.start();
							mSoundManager.playSound(3);
							// Next tap goes back to the right pistol.
							pistol_right_fire = "false";
							SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
							String bloodonoff = AppSettings.getString("blood", "off");
							if(bloodonoff.equals("on")){
								ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
								bulletimg.setBackgroundResource(R.drawable.blood);
								AnimationDrawable bulletholeAnimation =
									(AnimationDrawable) bulletimg.getBackground();
								bulletholeAnimation.stop();
								bulletholeAnimation.start();
								bulletimg.setImageBitmap(null);
							}
							Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
							bzzz.vibrate(150);
						}
					}
					else{
						// Single pistol fire. It resets the other listed flags and blanks
						// DualWield, so no left pistol from an earlier dual mode stays on screen.
						spas12sightsup = "false";
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.mark23recoil);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						mSoundManager.playSound(3);
						m16up = "false";
						m4sightsup = "false";
						mark23up = "true";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						String bloodonoff = AppSettings.getString("blood", "off");
						if(bloodonoff.equals("on")){

							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();
							bulletimg.setImageBitmap(null);
						}
						ImageView imgdual = (ImageView) findViewById(R.id.DualWield);
						imgdual.setBackgroundResource(R.drawable.emptyframe);
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(150);
						img.setImageBitmap(null);
						mSoundManager.playSound(6);
					}
				}

				else if (mark23sightsup.equals("true")){
					if (dual_m23.equals("true")) {
						if (pistol_right_fire.equals("false")){
							ImageView img = (ImageView) findViewById(R.id.GunView01);
							img.setBackgroundResource(R.drawable.mark23sightsup_recoil_right);
							AnimationDrawable frameAnimation = 
								(AnimationDrawable) img.getBackground();
							frameAnimation.stop();
							frameAnimation.start();
							mSoundManager.playSound(3);
							pistol_right_fire = "true";
							SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
							AppSettings.getString("blood", "off");
							Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
							bzzz.vibrate(150);
						}
						else if (pistol_right_fire.equals("true")){
							ImageView img = (ImageView) findViewById(R.id.GunView01);
							img.setBackgroundResource(R.drawable.mark23sightsup_recoil_left);
							AnimationDrawable frameAnimation_left = 
								(AnimationDrawable) img.getBackground();
							frameAnimation_left.stop();
							frameAnimation_left.start();
							mSoundManager.playSound(3);
							pistol_right_fire = "false";
							SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
							AppSettings.getString("blood", "off");
							Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
							bzzz.vibrate(150);
						}
					}
					else{
						// Single aimed pistol: sound 3, the sights recoil animation, a 150 ms
						// vibration and the shells sound 6 at the end. No blood animation plays.
						mSoundManager.playSound(3);
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.mark23sightsup_recoil);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "true";
						spas12sightsup = "false";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						AppSettings.getString("blood", "off");
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(150);
						img.setImageBitmap(null);
						mSoundManager.playSound(6);
					}
				}					

				else if (spas12up.equals("true")){
					// First SPAS12 tap: the shot-and-pump sound goes through mp, then the recoil,
					// blood when "on" and a vibration. spas12once then turns later taps into the
					// demo toast.
					if (spas12once.equals("false")) {						
						if (mp != null) mp.release();
						mp = MediaPlayer.create(getBaseContext(), R.raw.spas12shot_pump);
						mp.start();
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.spas12recoil);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();

						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "true";
						mark23sightsup = "false";
						spas12sightsup = "false";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						String bloodonoff = AppSettings.getString("blood", "off");
						if(bloodonoff.equals("on")){
							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();
						}
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(150);	
						spas12once = "true";
					}
					else{
						// Later SPAS12 taps only report that the weapon is disabled in the demo.
						Toast toast = Toast.makeText(getBaseContext(), "SPAS12 disabled in demo-get full CamGun for $1.39", Toast.LENGTH_SHORT);
						toast.show();					}
				}
				else if (minigunup.equals("true")){
					// A minigun tap only spins the barrels: a toast at the top, the spin
					// animation, sound 20 and a 1000 ms vibration, with no blood. In this class
					// the long press that the toast mentions only shows a demo toast for the
					// minigun.
					Toast toasty = Toast.makeText(getBaseContext(), "LongPress To Fire!", Toast.LENGTH_SHORT);
					toasty.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
					toasty.show();
					ImageView img = (ImageView) findViewById(R.id.GunView01);
					img.setBackgroundResource(R.drawable.minigun_spin);
					AnimationDrawable frameAnimation = 
						(AnimationDrawable) img.getBackground();
					frameAnimation.stop();
					frameAnimation.start();							
					mSoundManager.playSound(20);
					minigunup = "true";
					m16up = "false";
					m4sightsup = "false";
					mark23up = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					bzzz.vibrate(1000);							
				}
				else if (ak47up.equals("true")){
					// The first AK tap fires once even without the unlock code, then shows the
					// unlock toast and opens the page. The code check below also runs during that
					// same tap.
					if (AK74once.equals("false")){
						mSoundManager.playSound(23);
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.ak47recoil);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						ak47up = "true";
						minigunup = "false";
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						String bloodonoff = AppSettings.getString("blood", "off");
						if(bloodonoff.equals("on")){
							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();
							bulletimg.setImageBitmap(null);
						}
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(150);	
						img.setImageBitmap(null);
						AK74once = "true";
						
						Toast toasty = Toast.makeText(getBaseContext(), "Go to Facebook and like CamGun Page and post to unlock AK74u!", Toast.LENGTH_LONG);
						toasty.setGravity(Gravity.CENTER, 0, 0);
						toasty.show();				
						// ACTION_VIEW with a web URI opens it in whatever app handles it;
						// startActivity throws ActivityNotFoundException if none does.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.facebook.com/pages/ExamplePage/000000000000000"));
						startActivity(intent);
					}
					// The tigercode default is the same single space as on the options screen, so
					// this check refuses while no code has been stored.
					SharedPreferences CodeAppSettings = getSharedPreferences("camgunsettings", 0);
					tiger_code_entered = CodeAppSettings.getString("tigercode", " ");
					// The stored code must equal one entry of a fixed list of spellings of one
					// word, which differ only in the case of the first letter and in a leading or
					// trailing space. On a match the AK fires with sound 23, blood when "on" and a
					// 150 ms vibration; otherwise the unlock toast and page appear.
					if (tiger_code_entered.equals("ilikecamgun")
							| tiger_code_entered.equals(" ilikecamgun")| tiger_code_entered.equals(" ilikecamgun ")
							| tiger_code_entered.equals(" Ilikecamgun")| tiger_code_entered.equals("Ilikecamgun ")| tiger_code_entered.equals("Ilikecamgun")) {
						mSoundManager.playSound(23);
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.ak47recoil);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						ak47up = "true";
						minigunup = "false";
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						String bloodonoff = AppSettings.getString("blood", "off");
						if(bloodonoff.equals("on")){
							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();
							bulletimg.setImageBitmap(null);
						}
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(150);	
						img.setImageBitmap(null);
					}
						else
						{
						Toast toasty = Toast.makeText(getBaseContext(), "Go to Facebook and like CamGun Page and post to unlock AK74u!", Toast.LENGTH_LONG);
						toasty.setGravity(Gravity.CENTER, 0, 0);
						toasty.show();				
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.facebook.com/pages/ExamplePage/000000000000000"));
						startActivity(intent);
						}
				}
				
				else if (ak47sightsup.equals("true")){
					// AK sights tap. The free-shot block sets ak47up but leaves ak47sightsup as it
					// is. With an accepted code, the block below switches back to the aimed flags;
					// without one, both AK flags stay "true", and later cascades reach the hip AK
					// cases first.
					if (AK74once.equals("false")){
						mSoundManager.playSound(23);
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.ak47recoil);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						ak47up = "true";
						minigunup = "false";
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						String bloodonoff = AppSettings.getString("blood", "off");
						if(bloodonoff.equals("on")){
							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();
							bulletimg.setImageBitmap(null);
						}
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(150);	
						img.setImageBitmap(null);
						AK74once = "true";
						
						Toast toasty = Toast.makeText(getBaseContext(), "Go to Facebook and like CamGun Page and post to unlock AK74u!", Toast.LENGTH_LONG);
						toasty.setGravity(Gravity.CENTER, 0, 0);
						toasty.show();				
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.facebook.com/pages/ExamplePage/000000000000000"));
						startActivity(intent);
					}
					SharedPreferences CodeAppSettings = getSharedPreferences("camgunsettings", 0);
					tiger_code_entered = CodeAppSettings.getString("tigercode", " ");
					// Same list of spellings as the hip tap.
					if (tiger_code_entered.equals("ilikecamgun")
							| tiger_code_entered.equals(" ilikecamgun")| tiger_code_entered.equals(" ilikecamgun ")
							| tiger_code_entered.equals(" Ilikecamgun")| tiger_code_entered.equals("Ilikecamgun ")| tiger_code_entered.equals("Ilikecamgun")) {
						mSoundManager.playSound(23);
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.ak47sightsuprecoil);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						// An accepted code keeps the AK in its aimed view and clears the hip flag.
						ak47sightsup = "true";
						ak47up = "false";
						minigunup = "false";
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						String bloodonoff = AppSettings.getString("blood", "off");
						if(bloodonoff.equals("on")){
							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();
							bulletimg.setImageBitmap(null);
						}
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(150);	
						img.setImageBitmap(null);
					}
						else
						{
						Toast toasty = Toast.makeText(getBaseContext(), "Go to Facebook and like CamGun Page and post to unlock AK74u!", Toast.LENGTH_LONG);
						toasty.setGravity(Gravity.CENTER, 0, 0);
						toasty.show();				
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.facebook.com/pages/ExamplePage/000000000000000"));
						startActivity(intent);
						}
				}					
				else if (spas12sightsup.equals("true")){
					Toast.makeText(getBaseContext(), "SPAS12 disabled in demo-get full CamGun for $1.39", Toast.LENGTH_SHORT).show();
				}
				else if (blueup.equals("true")){
					// One saber strike per activity instance in the demo: lightsaberonce is set
					// after a strike of either colour.
					if (lightsaberonce.equals("false"))
					{
						if (redsaberup.equals("true")){
							mSoundManager.playSound(21);
							// saber_right picks the side of the red recoil and is flipped after
							// each strike.
							if (saber_right.equals("true")){
							ImageView img = (ImageView) findViewById(R.id.GunView01);
							img.setBackgroundResource(R.drawable.redsaberrecoil);
							AnimationDrawable frameAnimation = 
								(AnimationDrawable) img.getBackground();
							frameAnimation.stop();
							frameAnimation.start();
							blueup = "true";
							m16up = "false";
							m4sightsup = "false";
							mark23up = "false";
							spas12up = "false";
							mark23sightsup = "false";
							spas12sightsup = "false";
							minigunup = "false";
							Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
							bzzz.vibrate(150);	
							img.setImageBitmap(null);
							saber_right = "false";
							}
							else{
								ImageView img = (ImageView) findViewById(R.id.GunView01);
								img.setBackgroundResource(R.drawable.redsaberrecoil_left);
								AnimationDrawable frameAnimation = 
									(AnimationDrawable) img.getBackground();
								frameAnimation.stop();
								frameAnimation.start();
								blueup = "true";
								m16up = "false";
								m4sightsup = "false";
								mark23up = "false";
								spas12up = "false";
								mark23sightsup = "false";
								spas12sightsup = "false";
								minigunup = "false";
								Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
								bzzz.vibrate(150);	
								img.setImageBitmap(null);
								saber_right = "true";
							}
						}
					else
					{
						// Blue strike: sound 10 and the blue recoil. Neither saber colour shows
						// blood.
						mSoundManager.playSound(10);
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.bluesaberrecoil);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						blueup = "true";
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						minigunup = "false";
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(150);	
						img.setImageBitmap(null);
					}
						lightsaberonce = "true";
					}
					else
					{
						// Later saber taps only report that the weapon is disabled in the demo.
						Toast.makeText(getBaseContext(), "LightSaber disabled in demo-get full CamGun for $1.39", Toast.LENGTH_SHORT).show();
					}
				}

				else if (grenadeup.equals("true")){
					// The grenade has no once flag, so it can be thrown on every tap: throw
					// animation, splat sound 16, a 150 ms vibration and no blood.
					ImageView img = (ImageView) findViewById(R.id.GunView01);
					img.setBackgroundResource(R.drawable.grenadethrow);
					AnimationDrawable frameAnimation = 
						(AnimationDrawable) img.getBackground();
					frameAnimation.stop();
					frameAnimation.start();
					mSoundManager.playSound(16);
					m16up = "false";
					m4sightsup = "false";
					mark23up = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					bzzz.vibrate(150);	
				}
				else if (pbgisup.equals("true")){
					// pbg fires once, with sound 29, its recoil and a vibration, and without
					// blood.
					if (pbgonce.equals("false"))
					{
						mSoundManager.playSound(29);
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.pbgrecoil);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						minigunup = "false";
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(150);
						img.setImageBitmap(null);
						pbgonce = "true";
					}
					else
					{
						Toast.makeText(getBaseContext(), "Paintball Gun disabled in demo-get full CamGun for $1.39", Toast.LENGTH_SHORT).show();
					}
				}
				else if (knifeisup.equals("true")){
					// The knife slashes once, with sound 28, and shows no blood.
					if (knifeonce.equals("false"))
					{
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.knife_slash);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						minigunup = "false";
						mSoundManager.playSound(28);
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(150);
						img.setImageBitmap(null);
						knifeonce = "true";
					}
					else
					{
						Toast.makeText(getBaseContext(), "Knife disabled in demo-get full CamGun for $1.39", Toast.LENGTH_SHORT).show();
					}
				}

				else if (crossbow_up.equals("true")){
					// The crossbow fires once. Its blood uses the crossbow-specific blood_cb
					// animation.
					if (crossbowonce.equals("false"))
					{
					mSoundManager.playSound(24);
					ImageView img = (ImageView) findViewById(R.id.GunView01);
					img.setBackgroundResource(R.drawable.crossbowrecoil);
					AnimationDrawable frameAnimation = 
						(AnimationDrawable) img.getBackground();
					frameAnimation.stop();
					frameAnimation.start();
					crossbow_up = "true";
					m16up = "false";
					m4sightsup = "false";
					mark23up = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					minigunup = "false";
					SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
					String bloodonoff = AppSettings.getString("blood", "off");
					if(bloodonoff.equals("on")){
						ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
						bulletimg.setBackgroundResource(R.drawable.blood_cb);
						AnimationDrawable bulletholeAnimation =
							(AnimationDrawable) bulletimg.getBackground();
						bulletholeAnimation.stop();
						bulletholeAnimation.start();
						bulletimg.setImageBitmap(null);
					}
					Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					bzzz.vibrate(150);
					img.setImageBitmap(null);
					crossbowonce = "true";
					}
					else
					{
						Toast.makeText(getBaseContext(), "Crossbow disabled in demo-get full CamGun for $1.39", Toast.LENGTH_SHORT).show();						
					}
				}
				else if (crossbow_sightsup.equals("true")){
					Toast.makeText(getBaseContext(), "Crossbow disabled in demo-get full CamGun for $1.39", Toast.LENGTH_SHORT).show();
				}
				else if (sawisup.equals("true")){
					// SAW hip view, once: sound 30, the full-auto blood animation and a 350 ms
					// vibration.
					if (sawonce.equals("false"))
					{
						mSoundManager.playSound(30);
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.saw_fire);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						sawisup = "true";
						crossbow_up = "false";
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						minigunup = "false";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						String bloodonoff = AppSettings.getString("blood", "off");
						if(bloodonoff.equals("on")){
							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood_fullauto);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();
							bulletimg.setImageBitmap(null);
						}
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(350);
						img.setImageBitmap(null);
						sawonce = "true";
					}
					else
					{
						Toast.makeText(getBaseContext(), "M249 disabled in demo-get full CamGun for $1.39", Toast.LENGTH_SHORT).show();						
					}
				}
				
				else if (sawsightsup.equals("true")){
					// The aimed SAW has its own one-shot flag, so a shot is still available here
					// after the hip shot has been used.
					if (sawuponce.equals("false"))
					{
						mSoundManager.playSound(30);
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.saw_sights_fire);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						sawsightsup = "true";
						sawisup = "false";
						crossbow_up = "false";
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						minigunup = "false";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						String bloodonoff = AppSettings.getString("blood", "off");
						if(bloodonoff.equals("on")){
							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood_fullauto);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();
							bulletimg.setImageBitmap(null);
						}
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(350);
						img.setImageBitmap(null);
						sawuponce = "true";
					}
					else
					{
						Toast.makeText(getBaseContext(), "M249 disabled in demo-get full CamGun for $1.39", Toast.LENGTH_SHORT).show();						
					}
				}
					
				else if (sr25isup.equals("true")){
					// SR25 hip view, once: sniper sound 11, the blood animation when "on" and a
					// vibration.
					if (SR25once.equals("false"))
					{					
						mSoundManager.playSound(11);

						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.sr25recoil);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						sr25isup = "true";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						String bloodonoff = AppSettings.getString("blood", "off");
						if(bloodonoff.equals("on")){
							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();
						}
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(150);
						SR25once = "true";
					}
					else
					{
						Toast.makeText(getBaseContext(), "SR25 disabled in demo-get full CamGun for $1.39", Toast.LENGTH_SHORT).show();
					}
				}
				else if (sr25sightsup.equals("true")){
					Toast.makeText(getBaseContext(), "SR25 disabled in demo-get full CamGun for $1.39", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Long press on the fire area. Returning true consumes the event, so the tap handler does
		// not also run when the finger lifts. Only the M16, M4 sights, pistol, pistol sights,
		// saber, AK47, AK47 sights and minigun cases do anything; with any other weapon the press
		// is ignored.
		fullauto.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View v)
			{

				// M16 full auto: burst animation, sound 17, the full-auto blood animation and a
				// 3000 ms vibration. The flags stay on the hip M16.
				if (m16up.equals("true")){
					ImageView img = (ImageView) findViewById(R.id.GunView01);
					img.setBackgroundResource(R.drawable.recoil_fullauto);
					// Asks the view to redraw with its new background.
					img.invalidate();
					AnimationDrawable repeatframeAnimation = 
						(AnimationDrawable) img.getBackground();
					repeatframeAnimation.stop();
					repeatframeAnimation.start();
					mSoundManager.playSound(17);
					m16up = "true";
					m4sightsup = "false";
					mark23up = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					SharedPreferences repeatAppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
					String repeatbloodonoff = repeatAppSettings.getString("blood", "off");

					if(repeatbloodonoff.equals("on")){
						ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
						bulletimg.setBackgroundResource(R.drawable.blood_fullauto);
						AnimationDrawable bulletholeAnimation =
							(AnimationDrawable) bulletimg.getBackground();
						bulletholeAnimation.stop();
						bulletholeAnimation.start();
					}
					Vibrator repeatbzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					repeatbzzz.vibrate(3000);
				}

				else if (m4sightsup.equals("true")){
					// M4 aimed full auto, with the same sound, blood and 3000 ms vibration as the
					// hip burst.
					ImageView img = (ImageView) findViewById(R.id.GunView01);
					img.setBackgroundResource(R.drawable.m4sightsup_recoil_fullauto);
					AnimationDrawable frameAnimation = 
						(AnimationDrawable) img.getBackground();
					frameAnimation.stop();
					frameAnimation.start();
					mSoundManager.playSound(17);
					m16up = "false";
					m4sightsup = "true";
					mark23up = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
					String bloodonoff = AppSettings.getString("blood", "off");

					if(bloodonoff.equals("on")){
						ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
						bulletimg.setBackgroundResource(R.drawable.blood_fullauto);
						AnimationDrawable bulletholeAnimation =
							(AnimationDrawable) bulletimg.getBackground();
						bulletholeAnimation.stop();
						bulletholeAnimation.start();
					}
					Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					bzzz.vibrate(3000);
				}

				else if (mark23up.equals("true")){
					// Adds the left pistol once: the left raise animation plays on DualWield,
					// sound 4 plays, and dual_m23 becomes "true". A long press while already dual
					// only sets the flags again.
					if (dual_m23.equals("false")){
						ImageView imgdual = (ImageView) findViewById(R.id.DualWield);
						imgdual.setBackgroundResource(R.drawable.mark23_left_up);
						AnimationDrawable frameAnimation_left = 
							(AnimationDrawable) imgdual.getBackground();
						frameAnimation_left.stop();
						frameAnimation_left.start();
						mSoundManager.playSound(4);
						dual_m23 = "true";
					}
					m16up = "false";
					m4sightsup = "false";
					mark23up = "true";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";

				}
				else if (mark23sightsup.equals("true")){
					// Switches the aimed view to the combined two-pistol frame on GunView01 and
					// sets dual_m23. If the pistols are already dual, only the flags are set
					// again.
					if (dual_m23.equals("false")){
						ImageView imgdual = (ImageView) findViewById(R.id.GunView01);
						imgdual.setBackgroundResource(R.drawable.mark23sightsup_dual);
						AnimationDrawable frameAnimation_dual = 
							(AnimationDrawable) imgdual.getBackground();
						frameAnimation_dual.stop();
						frameAnimation_dual.start();
						mSoundManager.playSound(4);
						dual_m23 = "true";
						mark23sightsup = "true";
						mark23up = "false";					
					}
					m16up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "true";
					spas12sightsup = "false";
				}
				else if (blueup.equals("true")){
					// Turns the blue saber red: raise animation, sound 9, a vibration and the
					// theme on mp1. redsaberup then selects the red fire, photo and saved frames.
					ImageView img = (ImageView) findViewById(R.id.GunView01);
					img.setBackgroundResource(R.drawable.redsaberup);
					AnimationDrawable frameAnimation = 
						(AnimationDrawable) img.getBackground();
					frameAnimation.stop();
					frameAnimation.start();
					blueup = "true";
					m16up = "false";
					m4sightsup = "false";
					mark23up = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					minigunup = "false";
					mSoundManager.playSound(9);
					Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					bzzz.vibrate(150);	
					img.setImageBitmap(null);
					redsaberup = "true";

					// Releasing the previous theme first means repeated long presses do not leave
					// extra players running.
					if (mp1 != null) mp1.release();
					mp1 = MediaPlayer.create(getBaseContext(), R.raw.dmtheme);
					mp1.start();
				}		
				else if (ak47up.equals("true")){

					SharedPreferences CodeAppSettings = getSharedPreferences("camgunsettings", 0);
					// Same default as the tap handler: an unset key fails the check below.
					tiger_code_entered = CodeAppSettings.getString("tigercode", " ");
					// This list holds one more spelling than the tap handler's list: the lowercase
					// form with a trailing space.
					if (tiger_code_entered.equals("ilikecamgun")
							| tiger_code_entered.equals(" ilikecamgun")| tiger_code_entered.equals("ilikecamgun ")| tiger_code_entered.equals(" ilikecamgun ")
							| tiger_code_entered.equals(" Ilikecamgun")| tiger_code_entered.equals("Ilikecamgun ")| tiger_code_entered.equals("Ilikecamgun")) {
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.ak47recoil_fullauto);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						mSoundManager.playSound(25);
						blueup = "false";
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						minigunup = "false";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						String bloodonoff = AppSettings.getString("blood", "off");
						if(bloodonoff.equals("on")){
							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood_fullauto);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();
							bulletimg.setImageBitmap(null);
						}
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						// AK full auto: sound 25, the full-auto blood animation and a 550 ms
						// vibration.
						bzzz.vibrate(550);	
						img.setImageBitmap(null);
						redsaberup = "false";
					}
						else
						{
						Toast toasty = Toast.makeText(getBaseContext(), "Go to Facebook and like CamGun Page and post to unlock AK74u!", Toast.LENGTH_LONG);
						toasty.setGravity(Gravity.CENTER, 0, 0);
						toasty.show();				
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.facebook.com/pages/ExamplePage/000000000000000"));
						startActivity(intent);
						}
				}		

				else if (ak47sightsup.equals("true")){
					SharedPreferences CodeAppSettings = getSharedPreferences("camgunsettings", 0);
					tiger_code_entered = CodeAppSettings.getString("tigercode", " ");
					if (tiger_code_entered.equals("ilikecamgun")
							| tiger_code_entered.equals(" ilikecamgun")| tiger_code_entered.equals("ilikecamgun ")| tiger_code_entered.equals(" ilikecamgun ")
							| tiger_code_entered.equals(" Ilikecamgun")| tiger_code_entered.equals("Ilikecamgun ")| tiger_code_entered.equals("Ilikecamgun")) {
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.ak47sightsrecoil_fullauto);
						AnimationDrawable frameAnimation = 
							(AnimationDrawable) img.getBackground();
						frameAnimation.stop();
						frameAnimation.start();
						mSoundManager.playSound(25);
						blueup = "false";
						m16up = "false";
						m4sightsup = "false";
						mark23up = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						minigunup = "false";
						SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
						String bloodonoff = AppSettings.getString("blood", "off");
						if(bloodonoff.equals("on")){
							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood_fullauto);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();
							bulletimg.setImageBitmap(null);
						}
						Vibrator bzzz = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						bzzz.vibrate(550);	
						img.setImageBitmap(null);
						redsaberup = "false";
					}
						else
						{
						Toast toasty = Toast.makeText(getBaseContext(), "Go to Facebook and like CamGun Page and post to unlock AK74u!", Toast.LENGTH_LONG);
						toasty.setGravity(Gravity.CENTER, 0, 0);
						toasty.show();				
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.facebook.com/pages/ExamplePage/000000000000000"));
						startActivity(intent);
						}
				}		
				
				else if (minigunup.equals("true")){
					// The minigun long press only reports that firing is disabled in the demo.
					Toast.makeText(getBaseContext(), "MiniGun disabled in demo-get full CamGun for 1.39", Toast.LENGTH_SHORT).show();
				}
				return true;
			}
		});
		//End of Fullauto button

		Button buttonBegin = (Button) findViewById(R.id.begin);
		// Weapon button: steps through the cycle M16, pistol, SPAS12, minigun, blue saber, SR25,
		// AK47, crossbow, grenade, pbg, SAW, knife, then back to the M16. Aimed views move on to
		// the same next weapon as their hip views. Each step sets the new flag, resets a group of
		// others and puts the following weapon's icon on the button; most steps also play a raise
		// sound.
		buttonBegin.setOnClickListener(new OnClickListener(){
			public void onClick(View v)
			{
				// Writes the camera's own current parameters back unchanged before any switch. The
				// camera must be open at this point.
				camera.setParameters(camera.getParameters());

				// Nothing selected yet: raises the M16 as the first fire tap would. It also sets
				// playlockandloadonce, so that the fire handler's first-press case is skipped
				// later.
				if (mark23up.equals("false") & m16up.equals("false") & m4sightsup.equals("false") & spas12up.equals("false") & spas12sightsup.equals("false") & mark23sightsup.equals("false") & blueup.equals("false") & sr25isup.equals("false") & sr25sightsup.equals("false") & grenadeup.equals("false") & minigunup.equals("false") & ak47up.equals("false") & ak47sightsup.equals("false") & crossbow_up.equals("false") & crossbow_sightsup.equals("false") & knifeisup.equals("false") & pbgisup.equals("false") & sawisup.equals("false") & sawsightsup.equals("false")){
					Toast toast = Toast.makeText(getBaseContext(), "LongPress for FULL AUTO EMPTY MAG!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
					toast.show();
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.m16up);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.start();
					mSoundManager.playSound(1);
					m16up = "true";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.mark23_icon));
					mp16upanim.setImageBitmap(null);
					playlockandloadonce = "true";
				}

				else if (mark23up.equals("true") & m16up.equals("false") & m4sightsup.equals("false") & spas12up.equals("false")){
					ImageView imgdual = (ImageView) findViewById(R.id.DualWield);
					imgdual.setBackgroundResource(R.drawable.emptyframe);
					dual_m23 = "false";
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.spas12upanim);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(8);
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "true";
					mark23sightsup = "false";
					spas12sightsup = "false";
					blueup="false";
					sr25isup="false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.minigun_icon));
					mp16upanim.setImageBitmap(null);
				}

				else if (mark23sightsup.equals("true")){
					ImageView imgdual = (ImageView) findViewById(R.id.DualWield);
					imgdual.setBackgroundResource(R.drawable.emptyframe);
					dual_m23 = "false";
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.spas12upanim);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(8);
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "true";
					mark23sightsup = "false";
					spas12sightsup = "false";
					sr25isup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.minigun_icon));
					mp16upanim.setImageBitmap(null);					
				}

				else if (mark23up.equals("false") & m16up.equals("true") & m4sightsup.equals("false")){
					Toast toast = Toast.makeText(getBaseContext(), "LongPress for Dual Wielding!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
					toast.show();
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.mark23up);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(4);
					m16up = "false";
					mark23up = "true";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					blueup="false";
					sr25isup="false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.spas12icon));
					mp16upanim.setImageBitmap(null);					
				}
				else if (mark23up.equals("false") & m16up.equals("false") & m4sightsup.equals("true")){
					Toast toast = Toast.makeText(getBaseContext(), "LongPress for Dual Wielding!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
					toast.show();
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.mark23up);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(4);
					m16up = "false";
					mark23up = "true";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					blueup="false";
					sr25isup="false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.spas12icon));
					mp16upanim.setImageBitmap(null);					
				}
				else if (spas12up.equals("false") & mark23up.equals("true") & m16up.equals("false") & m4sightsup.equals("false")){
					ImageView imgdual = (ImageView) findViewById(R.id.DualWield);
					imgdual.setBackgroundResource(R.drawable.emptyframe);
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.spas12upanim);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(1);
					spas12up = "true";
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					blueup="false";
					sr25isup="false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.minigun_icon));
					mp16upanim.setImageBitmap(null);					
				}
				else if (spas12up.equals("true")){
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.minigun_up);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					minigunup="true";
					blueup="false";
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					sr25isup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.bluesaber_icon));
					mp16upanim.setImageBitmap(null);
				}
				else if (spas12sightsup.equals("true")){
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.minigun_up);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					minigunup="true";
					blueup="false";
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					sr25isup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.bluesaber_icon));
					mp16upanim.setImageBitmap(null);				
				}

				else if (minigunup.equals("true")){
					Toast toast = Toast.makeText(getBaseContext(), "LongPress for Red Double Blade!!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
					toast.show();
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.saberblueup);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(9);
					minigunup="false";
					blueup="true";
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					sr25isup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.sr25_icon));
					mp16upanim.setImageBitmap(null);
				}

				else if (blueup.equals("true")){
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.sr25anim);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(1);
					redsaberup= "false";
					blueup="false";
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					sr25isup = "true";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.ak47icon));
					mp16upanim.setImageBitmap(null);
					
					Toast toasty = Toast.makeText(getBaseContext(), "Sight this weapon for more fun - Tap red target button", Toast.LENGTH_SHORT);
					toasty.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
					toasty.show();
				}
				
				else if (sr25isup.equals("true")){
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.akup);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(22);
					ak47up="true";
					blueup="false";
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					sr25isup = "false";
					grenadeup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.crossbowicon));
					mp16upanim.setImageBitmap(null);
				}

				else if (sr25sightsup.equals("true")){
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.akup);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(22);
					ak47sightsup="false";
					ak47up="true";
					grenadeup = "false";
					blueup="false";
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					sr25isup = "false";
					sr25sightsup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.crossbowicon));
					mp16upanim.setImageBitmap(null);
				}

				else if (ak47up.equals("true")){
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.crossbowup);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(26);
					ak47up="false";
					ak47sightsup="false";
					crossbow_up="true";
					blueup="false";
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					sr25isup = "false";
					grenadeup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.grenade_icon));
					mp16upanim.setImageBitmap(null);
				}

					else if (ak47sightsup.equals("true")){
						ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
						mp16upanim.setBackgroundResource(R.drawable.crossbowup);
						AnimationDrawable m16upAnimation = 
							(AnimationDrawable) mp16upanim.getBackground();
						m16upAnimation.stop();
						m16upAnimation.start();
						mSoundManager.playSound(26);
						ak47up="false";
						ak47sightsup="false";
						crossbow_up="true";
						blueup="false";
						m16up = "false";
						mark23up = "false";
						m4sightsup = "false";
						spas12up = "false";
						mark23sightsup = "false";
						spas12sightsup = "false";
						sr25isup = "false";
						grenadeup = "false";
						buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.grenade_icon));
						mp16upanim.setImageBitmap(null);
					}
					
				else if (crossbow_up.equals("true")){
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.grenadeup);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(15);
					ak47up="false";
					ak47sightsup="false";
					crossbow_up="false";
					blueup="false";
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					sr25isup = "false";
					grenadeup = "true";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.pbgicon));
					mp16upanim.setImageBitmap(null);
				}

		        else if (crossbow_sightsup.equals("true")){
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.grenadeup);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(15);
					ak47up="false";
					ak47sightsup="false";
					crossbow_up="false";
					crossbow_sightsup="false";
					blueup="false";
					m16up = "false";
					mark23up = "false";
					m4sightsup = "false";
					spas12up = "false";
					mark23sightsup = "false";
					spas12sightsup = "false";
					sr25isup = "false";
					grenadeup = "true";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.pbgicon));
					mp16upanim.setImageBitmap(null);
				}

      	else if (grenadeup.equals("true")){
		// Grenade to pbg. This step plays no sound.
		ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
		mp16upanim.setBackgroundResource(R.drawable.pbgup);
		AnimationDrawable m16upAnimation = 
			(AnimationDrawable) mp16upanim.getBackground();
		m16upAnimation.stop();
		m16upAnimation.start();
		pbgisup="true";
		knifeisup = "false";
		blueup="false";
		m16up = "false";
		mark23up = "false";
		m4sightsup = "false";
		spas12up = "false";
		mark23sightsup = "false";
		spas12sightsup = "false";
		sr25isup = "false";
		grenadeup = "false";
		sr25sightsup ="false";
		buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.saw_icon));
		mp16upanim.setImageBitmap(null);
}	

else if (pbgisup.equals("true")){
// pbg to SAW, with the load sound 31.
ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
mp16upanim.setBackgroundResource(R.drawable.saw_anim);
AnimationDrawable m16upAnimation = 
(AnimationDrawable) mp16upanim.getBackground();
m16upAnimation.stop();
m16upAnimation.start();
mSoundManager.playSound(31);
sawisup="true";
knifeisup = "false";
pbgisup="false";
blueup="false";
m16up = "false";
mark23up = "false";
m4sightsup = "false";
spas12up = "false";
mark23sightsup = "false";
spas12sightsup = "false";
sr25isup = "false";
grenadeup = "false";
sr25sightsup ="false";
buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.knifeicon));
mp16upanim.setImageBitmap(null);
}	

else if (sawisup.equals("true")){
// SAW to knife, with sound 27.
ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
mp16upanim.setBackgroundResource(R.drawable.knife_up);
AnimationDrawable m16upAnimation = 
(AnimationDrawable) mp16upanim.getBackground();
m16upAnimation.stop();
m16upAnimation.start();
mSoundManager.playSound(27);
knifeisup = "true";
sawisup="false";
minigunup ="false";
blueup="false";
m16up = "false";
mark23up = "false";
m4sightsup = "false";
spas12up = "false";
mark23sightsup = "false";
spas12sightsup = "false";
sr25isup = "false";
sawsightsup ="false";
buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.m4_icon));
mp16upanim.setImageBitmap(null);
}	

else if (sawsightsup.equals("true")){
// Aimed SAW to knife; both SAW flags are cleared.
ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
mp16upanim.setBackgroundResource(R.drawable.knife_up);
AnimationDrawable m16upAnimation = 
(AnimationDrawable) mp16upanim.getBackground();
m16upAnimation.stop();
m16upAnimation.start();
mSoundManager.playSound(27);
knifeisup = "true";
sawsightsup="false";
sawisup ="false";
minigunup ="false";
blueup="false";
m16up = "false";
mark23up = "false";
m4sightsup = "false";
spas12up = "false";
mark23sightsup = "false";
spas12sightsup = "false";
sr25isup = "false";
buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.m4_icon));
mp16upanim.setImageBitmap(null);
}	

else if (knifeisup.equals("true")){
// Knife back to the M16, closing the cycle, and the icon shows the pistol as the next weapon
// again.
ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
mp16upanim.setBackgroundResource(R.drawable.m16up);
AnimationDrawable m16upAnimation = 
(AnimationDrawable) mp16upanim.getBackground();
m16upAnimation.stop();
m16upAnimation.start();
mSoundManager.playSound(1);
knifeisup="false";
blueup="false";
m16up = "true";
mark23up = "false";
m4sightsup = "false";
spas12up = "false";
mark23sightsup = "false";
spas12sightsup = "false";
sr25isup = "false";
grenadeup = "false";
sr25sightsup ="false";
buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.mark23_icon));
mp16upanim.setImageBitmap(null);
} 	    	  			
			}
		});

		
		Button sightsButton = (Button) findViewById(R.id.sights);
		sightsButton.setOnClickListener(new OnClickListener(){
			// Sights button: toggles the current weapon between its hip and aimed flags for the
			// M16, pistol, AK47, SAW, SPAS12, crossbow and SR25. The minigun, saber, grenade, pbg
			// and knife have no case here, so a press with one of them up does nothing.
			public void onClick(View v)
			{
				if (m16up.equals("true")){
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.m4sightsup);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.start();
					m4sightsup = "true";
					m16up = "false";
					mark23up = "false";
					m16up = "false";
					sr25sightsup = "false";
					// The icon stays on the pistol because sighting does not change which weapon
					// comes next in the cycle.
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.mark23_icon));
				}
				else if (m4sightsup.equals("true")){
					// Back from the M4 sights to the hip M16, playing the rack sound through mp.
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.m16rack);
					mp.start();
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.m16up);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.start();
					m16up = "true";
					mark23up = "false";
					m4sightsup = "false";
					sr25sightsup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.mark23_icon));
				}
				else if (mark23up.equals("true")){
					if (dual_m23.equals("true")){
						if (mp != null) mp.release();
						// Dual pistols move to the combined two-pistol sights frame. The prayer
						// sound plays through mp, followed by sound 4.
						mp = MediaPlayer.create(getBaseContext(), R.raw.prayer);
						mp.start();
						ImageView imgdual = (ImageView) findViewById(R.id.DualWield);
						// The left-hand view is blanked because the aimed frame already shows both
						// guns. dual_m23 stays "true", so the aimed pistols keep alternating.
						imgdual.setBackgroundResource(R.drawable.emptyframe);
						ImageView img = (ImageView) findViewById(R.id.GunView01);
						img.setBackgroundResource(R.drawable.mark23sightsup_dual);
						AnimationDrawable frameAnimation_dual = 
							(AnimationDrawable) img.getBackground();
						frameAnimation_dual.stop();
						frameAnimation_dual.start();
						mSoundManager.playSound(4);
						dual_m23 = "true";
						mark23up = "false";
						mark23sightsup = "true";
						
					}
					else{
						// Single pistol to single sights. dual_m23 is cleared and the icon shows
						// SPAS12 as next.
						m16up = "false";
						m4sightsup = "false";
						spas12up = "false";
						spas12sightsup = "false";
						ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
						mp16upanim.setBackgroundResource(R.drawable.mark23sightsup);
						AnimationDrawable m16upAnimation = 
							(AnimationDrawable) mp16upanim.getBackground();
						m16upAnimation.stop();
						m16upAnimation.start();
						mark23sightsup = "true";
						m4sightsup = "false";
						m16up = "false";
						mark23up = "false";
						m16up = "false";
						sr25sightsup = "false";
						buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.spas12icon));
						mp16upanim.setImageBitmap(null);
						dual_m23 = "false";

					}
				}
				else if (mark23sightsup.equals("true")){
					if (dual_m23.equals("true")){
						// Dual sights back to hip: the left pistol is raised again on DualWield
						// and the right one on GunView01. dual_m23 is left "true".
						ImageView imgdual = (ImageView) findViewById(R.id.DualWield);
						imgdual.setBackgroundResource(R.drawable.mark23_left_up);
						AnimationDrawable frameAnimation_left = 
							(AnimationDrawable) imgdual.getBackground();
						frameAnimation_left.stop();
						frameAnimation_left.start();
						mSoundManager.playSound(4);
						ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
						mp16upanim.setBackgroundResource(R.drawable.mark23up);
						AnimationDrawable m16upAnimation = 
							(AnimationDrawable) mp16upanim.getBackground();
						m16upAnimation.stop();
						m16upAnimation.start();
					}						
					else{
						// Single sights back to the hip pistol.
						ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
						mp16upanim.setBackgroundResource(R.drawable.mark23up);
						AnimationDrawable m16upAnimation = 
							(AnimationDrawable) mp16upanim.getBackground();
						m16upAnimation.stop();
						m16upAnimation.start();
					}					
					// Both cases end at the hip pistol, and the icon shows SPAS12 as next.
					mark23sightsup = "false";
					m4sightsup = "false";
					m16up = "false";
					mark23up = "true";
					m16up = "false";
					sr25sightsup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.spas12icon));
				}

				else if (ak47up.equals("true")){
					// AK47 hip to sights. The icon stays on the crossbow, which comes next in the
					// cycle.
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.aksightsup);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					ak47up = "false";
					ak47sightsup = "true";
					spas12sightsup="false";
					spas12up="false";
					mark23sightsup = "false";
					m4sightsup = "false";
					m16up = "false";
					mark23up = "false";
					m16up = "false";
					blueup = "false";
					sr25sightsup = "false";
					minigunup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.crossbowicon));
					mp16upanim.setImageBitmap(null);
				}
				else if (ak47sightsup.equals("true")){
					// Aimed AK47 back to the hip view.
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.akup);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					ak47up = "true";
					ak47sightsup = "false";
					spas12sightsup="false";
					spas12up="false";
					mark23sightsup = "false";
					m4sightsup = "false";
					m16up = "false";
					mark23up = "false";
					m16up = "false";
					blueup = "false";
					sr25sightsup = "false";
					minigunup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.crossbowicon));
					mp16upanim.setImageBitmap(null);
				}

				else if (sawisup.equals("true")){
					// SAW hip to sights; the next weapon is still the knife.
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.saw_sights);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					sawisup="false";
					sawsightsup = "true";
					ak47up = "false";
					ak47sightsup = "false";
					spas12sightsup="false";
					spas12up="false";
					mark23sightsup = "false";
					m4sightsup = "false";
					m16up = "false";
					mark23up = "false";
					m16up = "false";
					blueup = "false";
					sr25sightsup = "false";
					minigunup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.knifeicon));
					mp16upanim.setImageBitmap(null);
				}
				else if (sawsightsup.equals("true")){
					// Aimed SAW back to the hip view.
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.saw_anim);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					sawisup="true";
					sawsightsup = "false";
					ak47up = "false";
					ak47sightsup = "false";
					spas12sightsup="false";
					spas12up="false";
					mark23sightsup = "false";
					m4sightsup = "false";
					m16up = "false";
					mark23up = "false";
					m16up = "false";
					blueup = "false";
					sr25sightsup = "false";
					minigunup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.knifeicon));
					mp16upanim.setImageBitmap(null);
				}

				else if (spas12up.equals("true")){
					// SPAS12 hip to sights. Unlike most cases here, the foreground image is left
					// as it is.
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.spas12sightsanim);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					spas12sightsup="true";
					spas12up="false";
					mark23sightsup = "false";
					m4sightsup = "false";
					m16up = "false";
					mark23up = "false";
					m16up = "false";
					blueup = "false";
					sr25sightsup = "false";
					minigunup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.minigun_icon));

				}

				else if (spas12sightsup.equals("true")){
					// Aimed SPAS12 back to the hip view.
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.spas12upanim);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					spas12up="true";
					spas12sightsup="false";
					mark23sightsup = "false";
					m4sightsup = "false";
					m16up = "false";
					mark23up = "false";
					m16up = "false";
					blueup = "false";
					sr25sightsup = "false";
					minigunup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.minigun_icon));

				}

				else if (crossbow_up.equals("true")){
					// Crossbow hip to sights; the next weapon is still the grenade.
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.crossbowsightsup);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					crossbow_sightsup="true";
					crossbow_up="false";
					spas12sightsup="false";
					spas12up="false";
					mark23sightsup = "false";
					m4sightsup = "false";
					m16up = "false";
					mark23up = "false";
					m16up = "false";
					blueup = "false";
					sr25sightsup = "false";
					minigunup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.grenade_icon));
					mp16upanim.setImageBitmap(null);
				}

				else if (crossbow_sightsup.equals("true")){
					// Aimed crossbow back to the hip view.
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.crossbowup);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					crossbow_sightsup="false";
					crossbow_up="true";
					spas12sightsup="false";
					spas12up="false";
					mark23sightsup = "false";
					m4sightsup = "false";
					m16up = "false";
					mark23up = "false";
					m16up = "false";
					blueup = "false";
					sr25sightsup = "false";
					minigunup = "false";
					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.grenade_icon));
					mp16upanim.setImageBitmap(null);
				}

				else if (sr25isup.equals("true")){
					// SR25 to the swaying scope view, with the scope sound played through mp.
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.scopeswitch);
					mp.start();
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.sr25scopeswayanim);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					sr25sightsup="true";
					ak47up = "false";
					ak47sightsup = "false";
					sr25isup="false";
					spas12up="false";
					spas12sightsup="false";
					mark23sightsup = "false";
					m4sightsup = "false";
					m16up = "false";
					mark23up = "false";
					m16up = "false";
					blueup = "false";
					grenadeup = "false";

					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.ak47icon));
					getSharedPreferences("camgunsettings", MODE_PRIVATE).getString("thermal","on");
					

				}


				else if (sr25sightsup.equals("true")){
					// Scope back to the SR25 hip view, with the scope-off sound 13.
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.sr25anim);
					AnimationDrawable m16upAnimation = 
						(AnimationDrawable) mp16upanim.getBackground();
					m16upAnimation.stop();
					m16upAnimation.start();
					mSoundManager.playSound(13);
					sr25isup="true";
					ak47up = "false";
					ak47sightsup = "false";
					sr25sightsup="false";
					spas12up="false";
					spas12sightsup="false";
					mark23sightsup = "false";
					m4sightsup = "false";
					m16up = "false";
					mark23up = "false";
					m16up = "false";
					blueup = "false";
					grenadeup = "false";

					buttonBegin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.ak47icon));

				}

			}
		});		


		Button buttonTakePicture = (Button) findViewById(R.id.takepicture);
		// Photo button: optional blood animation, the current weapon's firing frame and sound, a
		// vibration and a mute of the system stream, then takePicture. The heavy work happens
		// later, in myPictureCallback_JPG.
		buttonTakePicture.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
					// Asks for a collection ahead of the capture and the large decodes that follow
					// it.
					System.gc();
					SharedPreferences AppSettings = getSharedPreferences("camgunsettings", MODE_PRIVATE);
					String bloodonoff = AppSettings.getString("blood", "off");
					
					if (bloodonoff.equals("on")){
						// Blood is skipped for the saber and the grenade, even when the setting is
						// "on".
						if ((blueup.equals("false")) & (grenadeup.equals("false"))){
							ImageView bulletimg = (ImageView) findViewById(R.id.bloodView);
							bulletimg.setBackgroundResource(R.drawable.blood);
							AnimationDrawable bulletholeAnimation =
								(AnimationDrawable) bulletimg.getBackground();
							bulletholeAnimation.stop();
							bulletholeAnimation.start();}
					}

				//Activate appropriate picture for weapon status					
				if (m16up.equals("true")){
					// Each case below releases mp, plays the weapon's firing sound through it and
					// shows a firing still on GunView01. For most weapons this is the same frame
					// the JPEG callback bakes into the saved image.
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.m161close);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.gunm16_sm_fire);
				mp16upanim.setImageBitmap(null);
				}
				else if (mark23up.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.mark23);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				// Dual mode shows the two-pistol photo frame.
				if (dual_m23.equals("false")){
					mp16upanim.setBackgroundResource(R.drawable.hkussocommark23_fire);
				mp16upanim.setImageBitmap(null);
				}
				else{
					mp16upanim.setBackgroundResource(R.drawable.hkussocommark23_dual_photo);
					mp16upanim.setImageBitmap(null);
				}

				}
				else if (m4sightsup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.m161close);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.m4sites_f1);
				mp16upanim.setImageBitmap(null);
				}
				//SPAS
				else if (spas12up.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.spas12shot_pump);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.spas12_f);
				mp16upanim.setImageBitmap(null);
				}
				else if (spas12sightsup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.spas12shot_pump);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.spas12up_f);
				mp16upanim.setImageBitmap(null);
				}

				else if (crossbow_up.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.crossbowshot);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.cb_up_r4);
				mp16upanim.setImageBitmap(null);
				}
				else if (crossbow_sightsup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.crossbowshot);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.cb_sights_r);
				mp16upanim.setImageBitmap(null);
				}

				//Pistol
				else if (mark23sightsup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.mark23);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				if (dual_m23.equals("false")){
					mp16upanim.setBackgroundResource(R.drawable.mark23sights_f1);
				mp16upanim.setImageBitmap(null);
				}
				else{
					mp16upanim.setBackgroundResource(R.drawable.mark23sights_dual);	
					mp16upanim.setImageBitmap(null);
				}

				}

				else if (blueup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.strikeclash);
					mp.start();
					// Red or blue strike frame, chosen by redsaberup.
					if (redsaberup.equals("true")){
					ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
					mp16upanim.setBackgroundResource(R.drawable.redsaberstrike4);
					mp16upanim.setImageBitmap(null);
					}
					else{
						ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
						mp16upanim.setBackgroundResource(R.drawable.blue_strike_flash);
						mp16upanim.setImageBitmap(null);						
					}
					
				}

				else if (sr25isup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.sniper);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.sr25_f);
				mp16upanim.setImageBitmap(null);
				}

				else if (sr25sightsup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.sniper);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.sr25upslight1);
				mp16upanim.setImageBitmap(null);
				}

				else if (minigunup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.mingun_spin_long_down);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.minigun_f2);
				mp16upanim.setImageBitmap(null);
				}
				else if (ak47up.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.ak47close);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.ak47redtigerup_f);
				mp16upanim.setImageBitmap(null);
				}
				else if (ak47sightsup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.ak47close);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.ak47redtigesight_f);
				mp16upanim.setImageBitmap(null);
				}

				else if (grenadeup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.splat);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.eastereggthrow6);
				mp16upanim.setImageBitmap(null);
				}
				else if (pbgisup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.pbgshot);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.pbg_splat0);
				mp16upanim.setImageBitmap(null);
				}
				else if (sawisup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.saw);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.saw);
				mp16upanim.setImageBitmap(null);
				}
				else if (sawsightsup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.saw);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.saw_up);
				mp16upanim.setImageBitmap(null);
				}
				else if (knifeisup.equals("true")){
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getBaseContext(), R.raw.slashuhh);
					mp.start();
				ImageView mp16upanim = (ImageView) findViewById(R.id.GunView01);
				mp16upanim.setBackgroundResource(R.drawable.knifeslash5);
				mp16upanim.setImageBitmap(null);
				}

				// Each photo vibrates for 150 ms, whatever the weapon.
				Vibrator bzzz = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				bzzz.vibrate(150);
				// The audio service that holds the stream mute; the JPEG callback fetches it again
				// to lift the mute.
				AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				// The mute is issued before takePicture so that it is already in effect when the
				// capture starts, and the JPEG callback lifts it. It covers only the system stream; the weapon sound started above
				// uses a MediaPlayer, which plays on the music stream by default.
				mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);

				// takePicture calls the shutter, raw and JPEG callbacks in that order, and only
				// the JPEG one does any work. The preview stops for the capture, and the JPEG
				// callback restarts it.
				camera.takePicture(myShutterCallback, 
						myPictureCallback_RAW, myPictureCallback_JPG);
			}});

		// Store button that opens the same listing as the dialog's upgrade button.
		Button MarketButton = (Button) findViewById(R.id.marketbutton);
		MarketButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
		         Intent intent = new Intent(Intent.ACTION_VIEW);
		         intent.setData(Uri.parse("market://details?id=com.CamGun"));
		         startActivity(intent);
	}
	});
}		


		/**
		 * Called after surfaceCreated and again on each size or format change. A running preview
		 * is stopped first, then the camera is attached to the holder and the preview is started.
		 */
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, 
				int width, int height) {
			if (previewing){
				camera.stopPreview();
				previewing = false;
			}

			// Skipped when surfaceCreated did not leave a camera open.
			if (camera != null){
				try {
					
					// setPreviewDisplay throws IOException if the surface cannot be used. The
					// catch covers that and any runtime failure of startPreview, and previewing
					// then stays false.
					camera.setPreviewDisplay(surfaceHolder);
					camera.startPreview();
					previewing = true;
				} catch (Exception e) {
					// The error is reported by a toast, and the activity stays open without a
					// preview.
					Toast toast = Toast.makeText(getBaseContext(), "Cannot start camera.  Restart Camera service or restart phone.", Toast.LENGTH_LONG);
					toast.show();
					e.printStackTrace();
				}
			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			try{
				// Opens the camera when the surface appears. If a camera is still held, it is
				// released and left null instead, and surfaceChanged then starts no preview.
				if (camera == null){
					// Camera.open opens the first back-facing camera. It throws RuntimeException
					// when that camera is in use, and it returns null on a device without one, in
					// which case the next line throws. Both failures land in the catch.
					camera = Camera.open();
					// Reapplies the camera's own parameters unchanged.
					camera.setParameters(camera.getParameters());
				}

				else{
					camera.release();
					camera = null;
				}

			} catch (Exception e){
				Toast toast = Toast.makeText(getBaseContext(), "Cannot start camera.  Restart Camera service or restart phone.", Toast.LENGTH_LONG);
				toast.show();
				// Closes the screen after the toast, because nothing here works without a camera.
				finish();

			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Stops and releases the camera when the surface goes away, so that other apps can
			// open it. camera is set to null, so surfaceCreated opens it again next time.
			if(camera != null){
				// The preview is stopped before the release. previewing is reset, so
				// surfaceChanged does not try to stop a camera that has already been released.
				camera.stopPreview();
				camera.release();
				camera = null;
				previewing = false;
			}      
		}

		@Override
		protected void onDestroy() {
			// The players are static and outlive this screen, so the last ones are freed here.
			super.onDestroy();
			if (mp != null) mp.release();
			if (mp1 != null) mp1.release();
			mp = null;
			mp1 = null;
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Builds the options menu from menu.xml; returning true makes the menu show.
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu, menu);
			return true;
		}    

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection
			switch (item.getItemId()) {
			// Options and Help each open their own activity and report the item as handled. Any
			// other id falls through to the default handling.
			case R.id.menu_options:
					Intent i = new Intent(this, Options.class);
					startActivity(i);
					return(true);

			case R.id.menu_help:

				Intent j = new Intent(this, Help.class);
				startActivity(j);
				return(true);
			}
			return super.onOptionsItemSelected(item);
		}

		// Stores the path of an image picked with request code SELECT_PICTURE
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result with request code SELECT_PICTURE is used; any other result
		// leaves selectedImagePath unchanged.
		if (resultCode == RESULT_OK && requestCode == SELECT_PICTURE){
		// getData holds the content URI of the picked image.
		Uri selectedImageUri = data.getData();
		selectedImagePath = getPath(selectedImageUri);
		}
		}

		/**
		 * Resolves a content URI to a file path by querying the DATA column of the media store and
		 * reading it from the first row. managedQuery ties the cursor to this activity's
		 * lifecycle, so it is not closed here.
		 */
		public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		// getColumnIndexOrThrow throws IllegalArgumentException if the provider has no DATA
		// column.
		int column_index = cursor
		.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// With no rows, moveToFirst returns false and the getString below throws, because the
		// cursor is not on a row.
		cursor.moveToFirst();
		return cursor.getString(column_index);
		}
		
}
