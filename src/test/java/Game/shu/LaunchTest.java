/*
 * Checks launch on the 480x800 host. The activity goes portrait and fullscreen with the view as
 * its first content child. The loading screens take 191 frames to reach the sound question. The
 * bottom-left answer turns on the looping menu music and the bottom-right answer leaves it off.
 */
package Game.shu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;

public class LaunchTest extends Host {
	@Test
	public void launchLoadsThenAsksForSoundAndYesPlaysTheMenuMusic() {
		start();
		assertEquals(480, StarActivity.AnimView.ScreenW);
		assertEquals(800, StarActivity.AnimView.ScreenH);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(view, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		// Frame 190 still shows the logo, with main.win and the zhengque player already loaded,
		// and one more frame reaches the sound question.
		frames(190);
		assertEquals(StarActivity.AnimView.MAIN_MYLOGO, view.mState);
		assertTrue(view.main.win != null && view.ui.zhengque.mMidPlayer != null);
		frames(1);
		assertEquals(StarActivity.AnimView.MAIN_MUSIC, view.mState);

		tap(20, 780);
		assertEquals(StarActivity.AnimView.MAIN_MENU, view.mState);
		assertTrue(view.ui.b_sound);
		assertTrue(view.ui.menu_sound.mMidPlayer.isPlaying());
		assertTrue(view.ui.menu_sound.mMidPlayer.isLooping());
	}

	@Test
	public void noLeavesTheSoundOff() {
		start();
		frames(191);
		// The bottom-right tap answers no.
		tap(460, 780);
		assertEquals(StarActivity.AnimView.MAIN_MENU, view.mState);
		assertFalse(view.ui.b_sound);
		assertFalse(view.ui.menu_sound.mMidPlayer.isPlaying());
	}
}
