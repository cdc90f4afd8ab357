/*
 * Holds one MediaPlayer that initSound replaces per clip; the play, volume, stop and pause calls
 * all act on it, so initSound must run before them.
 */
package Game.shu;

import android.content.Context;
import android.media.MediaPlayer;

public class Music {
	Context context;
	MediaPlayer mMidPlayer = null;
	boolean play;
	public Music(Context context) {
		this.context = context;
	}

	public void initSound(int id) { // 音乐
		if (mMidPlayer != null)
			mMidPlayer.release(); // the player of the previous clip
		mMidPlayer = MediaPlayer.create(context, id);
	}

	public void playSound(boolean b) {
		// A clip already playing is not restarted, and its looping flag stays unchanged.
		if (!mMidPlayer.isPlaying()) {
			mMidPlayer.start();
			play = true;
			mMidPlayer.setLooping(b); // 是否循环播放
		}
	}

	public void setVolume(float volume) { // 控制音量 音量的范围为：0f~1.0f
		// Volume set while not playing is dropped.
		if (mMidPlayer.isPlaying())
			mMidPlayer.setVolume(volume, volume);
	}

	public void stopSound() {
		if (mMidPlayer.isPlaying()) {
			mMidPlayer.stop();
			try {
				mMidPlayer.prepare(); // a stopped player starts again only once prepared
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void pauseSound() {
		 if(mMidPlayer.isPlaying()){
			 mMidPlayer.pause();
		 }
	}
}
