/*
 * Counts game seconds into gameView.time until flag is cleared, adding one and sleeping 1 s only
 * when sms_b, main.b_puse and isTime are all false.
 */
package Game.shu;

import android.util.Log;

public class TimeThread extends Thread {
	StarActivity.AnimView gameView;
	volatile boolean flag = true;

	public TimeThread(StarActivity.AnimView gameView) {
		this.gameView = gameView;
	}

	public void run() {
		while (flag) {
			 
			if (!StarActivity.starActivity.sms_b) {
				if (!gameView.main.b_puse && !gameView.isTime) {
					gameView.time++;
					Log.e("aaa=", "" + gameView.time);
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		}
	}
}
