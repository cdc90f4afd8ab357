/*
 * Drives the main menu and the activity's keys. Each menu row and its back button move view.mState
 * between screens. The sound button switches the music and the button sound. The back key's dialog
 * either cancels or saves and exits. The surface callbacks start and stop the render loop and the
 * game timer.
 */
package Game.shu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MenuTest extends Host {
	static final int MENU = StarActivity.AnimView.MAIN_MENU;

	@Test
	public void menuRowsOpenTheirScreensAndBackReturns() {
		startToMenu();
		tap(240, 258); // start
		assertEquals(StarActivity.AnimView.MAIN_NANDU, view.mState);
		tap(240, 545); // back
		assertEquals(MENU, view.mState);
		tap(240, 348); // continue, with no paused game
		assertEquals(StarActivity.AnimView.MAIN_NANDU, view.mState);
		tap(240, 545);
		tap(240, 438); // more games
		// More games leaves the state on the menu.
		assertEquals(MENU, view.mState);
		tap(240, 528); // about
		assertEquals(StarActivity.AnimView.MAIN_ABOUT, view.mState);
		tap(240, 750);
		assertEquals(MENU, view.mState);
		// Help and sound are the bottom-left and bottom-right buttons.
		tap(40, 755); // help
		assertEquals(StarActivity.AnimView.MAIN_HELP, view.mState);
		tap(240, 750);
		assertEquals(MENU, view.mState);
		tap(240, 618); // exit
		assertTrue(dialogShowing());
	}

	@Test
	public void soundButtonTogglesTheMusicAndTheButtonSound() {
		startToMenu();
		tap(440, 755);
		assertFalse(view.ui.b_sound);
		assertFalse(view.ui.menu_sound.mMidPlayer.isPlaying());
		frames(30); // the button sound of that press ends
		tap(240, 438);
		assertFalse(view.ui.bottom_sound.mMidPlayer.isPlaying());

		Music stopped = view.ui.menu_sound;
		tap(440, 755);
		assertTrue(view.ui.b_sound);
		// Turning sound on makes a new Music instead of restarting the stopped one.
		assertNotSame(stopped, view.ui.menu_sound);
		assertTrue(view.ui.menu_sound.mMidPlayer.isPlaying());
		frames(30);
		tap(240, 438);
		assertTrue(view.ui.bottom_sound.mMidPlayer.isPlaying());

		Music menu = view.ui.menu_sound; // a stopped Music plays again, at the volume asked
		// ASSERT makes the shadow fail any call that MediaPlayer forbids in the player's current
		// state, so stopSound followed by playSound must pass only through allowed states.
		shadowOf(menu.mMidPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		menu.stopSound();
		menu.playSound(true);
		menu.setVolume(0.5f);
		assertTrue(menu.mMidPlayer.isPlaying());
		assertEquals(0.5f, shadowOf(menu.mMidPlayer).getLeftVolume(), 0);
	}

	@Test
	public void backKeyAsksAndCancelReturnsToTheScreen() {
		startToMenu();
		tap(40, 755);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(dialogShowing());
		assertTrue(activity.sms_b);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialogShowing());
		assertFalse(activity.sms_b);
		assertFalse(view.isTime);
		assertEquals(StarActivity.AnimView.MAIN_HELP, view.mState);
	}

	@Test
	public void confirmingExitSavesTheFlagsThenExits() {
		startToMenu();
		view.isShiwan = true;
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// checkExit throws with the status, so the System.exit(0) behind the exit button becomes
		// an exception the test catches instead of ending the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(AlertDialog.BUTTON_POSITIVE);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The manager is removed in finally so that later tests run without it.
			System.setSecurityManager(null);
		}
		// Exit also finishes the activity, stops the render loop and saves shiwan.
		assertTrue(activity.isFinishing());
		assertFalse(view.mIsRunning);
		assertTrue(saved().getBoolean("shiwan", false));
	}

	@Test
	public void anyOtherKeyPausesTheScreenUntilATap() {
		startToMenu();
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(view.ispuse);
		frames(1);
		// The next tap, here near the top edge, clears ispuse.
		tap(240, 20);
		assertFalse(view.ispuse);
	}

	@Test
	public void surfaceStartsTheRenderLoopAndStopsItWithTheTimer() throws Exception {
		startToMenu();
		view.surfaceCreated(view.getHolder());
		assertTrue(view.mIsRunning && view.run);
		// With no game running, destroying the surface clears both loop flags, and a new surface
		// sets them again.
		view.surfaceDestroyed(view.getHolder()); // no game yet
		assertFalse(view.mIsRunning || view.run);
		view.surfaceCreated(view.getHolder()); // back to the app
		assertTrue(view.mIsRunning && view.run);

		// Start, then easy, begins a game, and ui.tt holds its timer thread.
		tap(240, 258);
		tap(240, 275);
		TimeThread timer = view.ui.tt;
		view.surfaceDestroyed(view.getHolder());
		// Destroying the surface during a game must end that thread, and join waits up to 3 s
		// before the liveness check.
		timer.join(3000);
		assertFalse(timer.isAlive());
	}
}
