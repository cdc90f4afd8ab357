package Game.shu;

import android.app.AlertDialog;
import android.view.KeyEvent;

import java.io.FileOutputStream;

import org.junit.Test;

/**
 * Starts the game and plays the steps given in -Dtaps, e.g. -Dtaps="20,780 240,260": "x,y" taps
 * there, back / key press the back key / another key, ok / cancel click the open dialog. After
 * each step it prints the state and writes the frame to target/screen-N.png.
 */
public class StartGame extends Host {
	@Test
	public void play() throws Exception {
		start();
		// One frame past the appearance of the sound prompt, so step 0 shows it.
		frames(192);
		show(0);
		String[] steps = System.getProperty("taps", "").trim().split("\\s+");
		// An empty or missing property splits to one empty string, which this check turns into
		// zero steps.
		for (int n = 1; n <= steps.length && !steps[0].isEmpty(); n++) {
			String step = steps[n - 1];
			if (step.equals("back")) {
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else if (step.equals("key")) {
				activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			} else if (step.equals("ok") || step.equals("cancel")) {
				click(step.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
			} else {
				String[] xy = step.split(",");
				// A step that is not "x,y" throws and fails the run.
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			// enough for a flying gem or the win banner to finish
			frames(120);
			show(n);
		}
	}

	private void show(int n) throws Exception {
		System.out.println("step " + n + ": state " + view.mState
				+ (view.mState == StarActivity.AnimView.MAIN_PLAY ? ", time " + view.time : ""));
		// The target folder must exist under the working directory, or opening the file throws.
		try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			screen.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
