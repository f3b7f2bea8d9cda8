/*
 * Drives the camera activity under Robolectric and checks what each control leads to: the startup
 * dialog and theme music, opening and releasing the camera, cycling and firing weapons, and saving
 * and sharing a photo. It also covers the store and menu intents and how a picked image is
 * handled. Each test gets a freshly set-up activity in `ac` and `a`. Helpers read private fields
 * by reflection and ask shadows for recorded sounds, toasts and started intents. Tests that need
 * `a.camera` first call `surfaceAppears`, because the camera is opened only from the surface
 * callbacks.
 */
package com.CydaLio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * The runner replaces framework classes with shadows, so media, camera, toast, vibration and
 * intent calls are recorded instead of reaching a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidCameraTest {

	/** The device's camera, held by another app. */
	@Implements(Camera.class)
	public static class BusyCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("camera in use");
		}
	}

	/** The device's media store, knowing one picked image. */
	public static class MediaStoreImages extends ContentProvider {
		/**
		 * Returning true marks the provider as loaded, so queries are routed to it.
		 */
		public boolean onCreate() { return true; }
		/**
		 * The cursor takes whatever columns the caller asks for, but the row holds one value, so
		 * this assumes a single-column projection. Only a URI whose last segment is "7" gets a
		 * row; any other id yields an empty cursor.
		 */
		public Cursor query(Uri uri, String[] projection, String s, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			if (uri.getLastPathSegment().equals("7")) c.addRow(new Object[] { "/sdcard/DCIM/picked.jpg" });
			return c;
		}
		/**
		 * Writes and type lookups are stubbed, because only queries are exercised.
		 */
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] args) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] args) { return 0; }
	}

	/**
	 * The controller is kept so a test can push the lifecycle further, as `ac.destroy()` does.
	 */
	ActivityController<AndroidCamera> ac;
	AndroidCamera a;

	@Before
	public void start() {
		// Gives every data source default media info, so the activity's players can set a source
		// and start without the shadow rejecting an unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		ac = Robolectric.buildActivity(AndroidCamera.class).setup();
		a = ac.get();
		// Runs work posted during setup, such as showing the dialog, before any test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * `getDeclaredField` looks only at the object's own class, not its superclasses, so the field
	 * must be declared on that exact class.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Stands in for the system creating and sizing the preview surface. Every registered callback
	 * gets `surfaceCreated` and then `surfaceChanged` at 800x480, which is where the activity
	 * opens the camera and starts the preview.
	 */
	ShadowSurfaceView.FakeSurfaceHolder surfaceAppears() {
		SurfaceView v = a.findViewById(R.id.camerapreview);
		ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(v).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : h.getCallbacks()) {
			c.surfaceCreated(h);
			c.surfaceChanged(h, PixelFormat.RGBA_8888, 800, 480);
		}
		return h;
	}

	void click(int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Tells which image or animation a view shows by the resource id its drawable was inflated
	 * from.
	 */
	static int resId(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/** The animation running on a view, checked by the animation list it came from. */
	static void assertAnimating(int anim, View v) {
		// The cast fails if the background is a plain image rather than an animation.
		AnimationDrawable d = (AnimationDrawable) v.getBackground();
		assertEquals(anim, resId(d));
		assertTrue(d.isRunning());
	}

	/**
	 * The pool's shadow remembers every resource played, so this stays true once a sound has
	 * played at any point in the test.
	 */
	boolean played(int raw) throws Exception {
		SoundPool pool = (SoundPool) field(field(a, "mSoundManager"), "mSoundPool");
		return shadowOf(pool).wasResourcePlayed(raw);
	}

	/**
	 * Each call consumes one recorded intent and returns null once none are left, so repeated
	 * calls walk through the intents in order.
	 */
	Intent nextStarted() {
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Each tap advances one weapon from the current one. From startup, 3 taps reach the SPAS12 and
	 * 7 reach the AK47.
	 */
	void switchWeapon(int times) {
		for (int i = 0; i < times; i++) click(R.id.begin);
	}

	/**
	 * Positive and negative each start a store page and close the dialog. The dialog is reshown
	 * before neutral so that the later `isShowing` check proves neutral closed it and started
	 * nothing.
	 */
	@Test
	public void startShowsControlsPlaysThemeAndDemoDialogButtons() throws Exception {
		assertEquals(R.drawable.m4shooter400, resId(a.findViewById(R.id.GunView01).getBackground()));
		assertNotNull(a.findViewById(R.id.takepicture));
		MediaPlayer theme = (MediaPlayer) field(a, "mp");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(theme).getState());

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("market://details?id=com.CamGun"), nextStarted().getData());
		assertFalse(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("market://details?id=com.fearthereaper"), nextStarted().getData());
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(nextStarted());
		// leaving the screen stops the theme
		ac.destroy();
		// Destroying the activity releases the theme player, which moves it to END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(theme).getState());
	}

	/**
	 * `surfaceDestroyed` must release the camera, clear the field and reset `previewing`, so a
	 * later surface can open it again.
	 */
	@Test
	public void surfaceOpensCameraStartsPreviewAndReleasesIt() {
		ShadowSurfaceView.FakeSurfaceHolder h = surfaceAppears();
		Camera camera = a.camera;
		assertTrue(shadowOf(camera).isPreviewing());
		assertSame(h, shadowOf(camera).getPreviewDisplay());
		assertTrue(a.previewing);

		for (SurfaceHolder.Callback c : h.getCallbacks()) c.surfaceDestroyed(h);
		assertTrue(shadowOf(camera).isReleased());
		assertNull(a.camera);
		assertFalse(a.previewing);
	}

	/**
	 * With `BusyCamera` the open throws, and the activity shows a toast and finishes without
	 * keeping a camera.
	 */
	@Test
	@Config(shadows = BusyCamera.class)
	public void cameraThatCannotOpenShowsToastAndFinishes() {
		surfaceAppears();
		assertTrue(ShadowToast.showedToast("Cannot start camera.  Restart Camera service or restart phone."));
		assertTrue(a.isFinishing());
		assertNull(a.camera);
	}

	/**
	 * The first tap only raises the M4 and makes no shot sound. The second tap fires: recoil
	 * animation, two sounds and a 150 ms vibration. A fresh test has no stored settings, so blood
	 * stays off.
	 */
	@Test
	public void firstTapEquipsM4AndTheNextFiresWithSoundAndVibration() throws Exception {
		View gun = a.findViewById(R.id.GunView01);
		click(R.id.fullautobutton);
		assertAnimating(R.drawable.m16up, gun);
		assertEquals("true", a.m16up);
		assertFalse(played(R.raw.m161close));

		click(R.id.fullautobutton);
		assertAnimating(R.drawable.recoil, gun);
		assertTrue(played(R.raw.m161close));
		assertTrue(played(R.raw.shells_fall));
		assertEquals(150, shadowOf(a.getSystemService(android.os.Vibrator.class)).getMilliseconds());
		// blood is off by default
		assertNull(a.findViewById(R.id.bloodView).getBackground());
	}

	/**
	 * The first shot works with no toast. The second is refused with a toast, and the gun view
	 * drops to an empty frame.
	 */
	@Test
	public void demoWeaponFiresOnceThenShowsItsToast() {
		surfaceAppears();
		switchWeapon(3);
		assertEquals("true", a.spas12up);
		click(R.id.fullautobutton);
		assertAnimating(R.drawable.spas12recoil, a.findViewById(R.id.GunView01));
		assertFalse(ShadowToast.showedToast("SPAS12 disabled in demo-get full CamGun for $1.39"));
		click(R.id.fullautobutton);
		assertTrue(ShadowToast.showedToast("SPAS12 disabled in demo-get full CamGun for $1.39"));
		assertEquals(R.drawable.emptyframe, resId(a.findViewById(R.id.GunView01).getBackground()));
	}

	@Test
	public void akWithoutUnlockCodeIsRefusedOnTapAndLongPress() {
		String page = "http://www.facebook.com/pages/ExamplePage/000000000000000";
		surfaceAppears();
		switchWeapon(7);
		assertEquals("true", a.ak47up);
		// the one demo shot, then the code check refuses
		click(R.id.fullautobutton);
		// One tap starts two identical view intents, so two calls are needed to consume both.
		assertEquals(page, nextStarted().getDataString());
		assertEquals(page, nextStarted().getDataString());
		assertEquals("Go to Facebook and like CamGun Page and post to unlock AK74u!", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.fullautobutton).performLongClick();
		assertEquals(page, nextStarted().getDataString());
		// The refused long press leaves the background from the earlier demo shot.
		assertEquals(R.drawable.ak47recoil, resId(a.findViewById(R.id.GunView01).getBackground()));
	}

	/**
	 * A long press with the M4 raised fires the full-auto burst with a 3000 ms vibration. With the
	 * Mark 23, a long press instead raises a second pistol. Taps then alternate between guns:
	 * right recoils, then left recoils while the right returns to its still image, then right
	 * again.
	 */
	@Test
	public void longPressFiresM4BurstAndRaisesSecondPistolThatAlternates() throws Exception {
		View gun = a.findViewById(R.id.GunView01);
		View left = a.findViewById(R.id.DualWield);
		click(R.id.fullautobutton);
		a.findViewById(R.id.fullautobutton).performLongClick();
		assertAnimating(R.drawable.recoil_fullauto, gun);
		assertTrue(played(R.raw.fullauto_m4));
		assertEquals(3000, shadowOf(a.getSystemService(android.os.Vibrator.class)).getMilliseconds());

		surfaceAppears();
		switchWeapon(1);
		a.findViewById(R.id.fullautobutton).performLongClick();
		assertAnimating(R.drawable.mark23_left_up, left);
		assertEquals("true", a.dual_m23);
		click(R.id.fullautobutton);
		assertAnimating(R.drawable.mark23recoil, gun);
		click(R.id.fullautobutton);
		assertAnimating(R.drawable.mark23_left_recoil, left);
		assertEquals(R.drawable.hkussocommark23, resId(gun.getBackground()));
		click(R.id.fullautobutton);
		assertAnimating(R.drawable.mark23recoil, gun);
	}

	/**
	 * From startup, 4 taps reach the minigun, whose long press is refused. One more tap reaches
	 * the blue saber, whose long press swaps in the red saber and starts the `mp1` track. A second
	 * long press releases that track. One strike plays, and the next tap is refused.
	 */
	@Test
	public void longPressOnMinigunShowsToastAndOnSaberBringsRedSaberForOneStrike() throws Exception {
		View gun = a.findViewById(R.id.GunView01);
		surfaceAppears();
		switchWeapon(4);
		a.findViewById(R.id.fullautobutton).performLongClick();
		assertEquals("MiniGun disabled in demo-get full CamGun for 1.39", ShadowToast.getTextOfLatestToast());

		switchWeapon(1);
		a.findViewById(R.id.fullautobutton).performLongClick();
		assertAnimating(R.drawable.redsaberup, gun);
		assertEquals("true", a.redsaberup);
		MediaPlayer duel = (MediaPlayer) field(a, "mp1");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(duel).getState());
		a.findViewById(R.id.fullautobutton).performLongClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(duel).getState());
		click(R.id.fullautobutton);
		assertAnimating(R.drawable.redsaberrecoil, gun);
		assertTrue(played(R.raw.redstrikeclash));
		click(R.id.fullautobutton);
		assertEquals("LightSaber disabled in demo-get full CamGun for $1.39", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * There are 13 taps over 12 weapons, so the last tap wraps back to the M4. This proves the
	 * cycle returns to its start. After each tap, exactly one of the nineteen weapon and sight
	 * flags must be "true", and the weapon button shows the icon of the weapon that comes next.
	 */
	@Test
	public void weaponButtonCyclesEveryWeaponAndShowsTheNextIcon() throws Exception {
		String[] flags = { "m16up", "mark23up", "spas12up", "minigunup", "blueup", "sr25isup", "ak47up",
				"crossbow_up", "grenadeup", "pbgisup", "sawisup", "knifeisup", "m16up" };
		int[] icons = { R.drawable.mark23_icon, R.drawable.spas12icon, R.drawable.minigun_icon,
				R.drawable.bluesaber_icon, R.drawable.sr25_icon, R.drawable.ak47icon, R.drawable.crossbowicon,
				R.drawable.grenade_icon, R.drawable.pbgicon, R.drawable.saw_icon, R.drawable.knifeicon,
				R.drawable.m4_icon, R.drawable.mark23_icon };
		String[] all = { "m16up", "mark23up", "m4sightsup", "mark23sightsup", "spas12up", "spas12sightsup",
				"blueup", "sr25isup", "sr25sightsup", "grenadeup", "minigunup", "ak47up", "ak47sightsup",
				"crossbow_up", "crossbow_sightsup", "knifeisup", "pbgisup", "sawisup", "sawsightsup" };
		surfaceAppears();
		for (int i = 0; i < flags.length; i++) {
			click(R.id.begin);
			int up = 0;
			for (String f : all) if (field(a, f).equals("true")) up++;
			assertEquals(flags[i], "true", field(a, flags[i]));
			assertEquals(flags[i], 1, up);
			assertEquals(flags[i], icons[i], resId(a.findViewById(R.id.begin).getBackground()));
		}
	}

	/**
	 * Sights swap `m16up` and `m4sightsup` in both directions, and firing while sighted uses the
	 * sighted recoil.
	 */
	@Test
	public void sightsToggleTheWeaponBetweenPlainAndSighted() {
		View gun = a.findViewById(R.id.GunView01);
		click(R.id.fullautobutton);
		click(R.id.sights);
		assertEquals("true", a.m4sightsup);
		assertEquals("false", a.m16up);
		assertAnimating(R.drawable.m4sightsup, gun);
		click(R.id.fullautobutton);
		assertAnimating(R.drawable.m4sightsup_recoil, gun);
		click(R.id.sights);
		assertEquals("true", a.m16up);
		assertEquals("false", a.m4sightsup);
		assertAnimating(R.drawable.m16up, gun);
	}

	/**
	 * Taking the picture must release the voice player and leave the system stream unmuted. It
	 * must write one image of 480x308, broadcast a media scan for that file and offer it through a
	 * chooser wrapping a send intent. It must also restart the preview and show the small M16
	 * image.
	 */
	@Test
	public void photoIsComposedSavedScannedSharedAndPreviewRestarts() throws Exception {
		surfaceAppears();
		click(R.id.fullautobutton);
		MediaPlayer voice = (MediaPlayer) field(a, "mp");
		click(R.id.takepicture);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice).getState());
		assertFalse(a.getSystemService(AudioManager.class).isStreamMute(AudioManager.STREAM_SYSTEM));

		// Files are matched by name prefix, since the full name is not known in advance.
		File[] saved = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.startsWith("CamGunImage"));
		assertEquals(1, saved.length);
		Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(480, photo.getWidth());
		assertEquals(308, photo.getHeight());
		Intent scan = shadowOf(a.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals("file://" + saved[0], scan.getDataString());
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(shadowOf(a.camera).isPreviewing());
		assertEquals(R.drawable.gunm16_sm, resId(a.findViewById(R.id.GunView01).getBackground()));
	}

	@Test
	public void photoThatCannotBeWrittenShowsToast() {
		// Pointing storage at a path that does not exist makes the write fail, so the error toast
		// appears and no share intent is started.
		ShadowEnvironment.setExternalStorageDirectory(new File("/nonexistent/storage").toPath());
		surfaceAppears();
		click(R.id.fullautobutton);
		click(R.id.takepicture);
		assertTrue(ShadowToast.showedToast("Error Opening Image in Gallery"));
		assertNull(nextStarted());
	}

	@Test
	public void storeButtonOpensStorePage() {
		click(R.id.marketbutton);
		Intent i = nextStarted();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=com.CamGun", i.getDataString());
	}

	@Test
	public void menuOptionsStartsOptions() {
		assertTrue(shadowOf(a).clickMenuItem(R.id.menu_options));
		assertEquals(Options.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void menuHelpStartsHelpShowingHelpText() {
		assertTrue(shadowOf(a).clickMenuItem(R.id.menu_help));
		Intent i = nextStarted();
		assertEquals(Help.class.getName(), i.getComponent().getClassName());
		// The Help screen is built from the started intent to check the text its layout shows.
		Help help = Robolectric.buildActivity(Help.class, i).setup().get();
		assertTrue(((TextView) help.findViewById(R.id.helptext)).getText().toString().contains("Tap the screen to fire"));
		assertTrue(help.findViewById(R.id.helptext2).isShown());
	}

	/**
	 * Only request code 1 with RESULT_OK is acted on. Code 2, and a cancelled result with null
	 * data, both leave `selectedImagePath` null.
	 */
	@Test
	public void pickedImagePathIsStoredOnlyForRequestCodeOne() throws Exception {
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Registering the provider under authority "media" makes the picked content URI resolve to
		// `MediaStoreImages`, which returns the path.
		Robolectric.setupContentProvider(MediaStoreImages.class, "media");
		a.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
		assertNull(field(a, "selectedImagePath"));
		a.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertNull(field(a, "selectedImagePath"));
		a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals("/sdcard/DCIM/picked.jpg", field(a, "selectedImagePath"));
	}
}
