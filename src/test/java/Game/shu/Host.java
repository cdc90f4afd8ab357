package Game.shu;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of a start, done with Robolectric at 480x800: what a device gives the game
 * (sounds, one canvas, frames, touches, dialog clicks).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
	StarActivity activity;
	StarActivity.AnimView view;
	Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	void start() {
		// Robolectric plays no file: the menu music lasts ten minutes, every other sound 200 ms
		for (int id : new int[] {R.raw.bottom, R.raw.bottom_quxiao, R.raw.cuowu, R.raw.dianzhong,
				R.raw.menu, R.raw.win, R.raw.zhengque}) {
			// Each raw id the game opens needs info registered under its resource URI before the
			// player can use that source.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://Game.shu/" + id),
					new ShadowMediaPlayer.MediaInfo(id == R.raw.menu ? 600000 : 200, 0));
		}
		// The activity sets the static animView, so the view is read only after setup.
		activity = Robolectric.setupActivity(StarActivity.class);
		view = StarActivity.animView;
		// the surface hands back the same canvas each frame, and the buttons keep it
		screen.eraseColor(Color.BLACK);
		// Frames now draw into screen, which StartGame writes out as images.
		view.mCanvas = new Canvas(screen);
	}

	/** Starts the game and answers the sound prompt with "yes": the main menu. */
	void startToMenu() {
		start();
		// After 191 frames the sound prompt is up; the bottom-left tap answers yes.
		frames(191);
		tap(20, 780);
	}

	/** Draws n frames as the render loop does, 10 ms apart. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			view.Draw();
			// Advances the looper clock 10 ms so delayed work posted by a frame runs on time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Clicks a button (AlertDialog.BUTTON_POSITIVE or _NEGATIVE) of the dialog on screen. */
	void click(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// The button's handler runs only once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What AnimView.save stored. */
	SharedPreferences saved() {
		return activity.getSharedPreferences("BaoshiWpai", Context.MODE_PRIVATE);
	}

	boolean dialogShowing() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing();
	}

	@After
	public void stop() {
		if (view != null) {
			// Ends the render loop and the timer, so no thread outlives the test.
			view.surfaceDestroyed(view.getHolder());
		}
	}
}
