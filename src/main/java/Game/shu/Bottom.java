package Game.shu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Bottom {
	public int b_x;
	public int b_y;
	public int b_w;
	public int b_h;
	public int b_mw;
	public int b_mh;
	public Bitmap bitmaps; // normal image
	public Bitmap bitmaps2; // pressed image
	Canvas canvas;
	Paint paint;
	public boolean in;
	public int b_time; // frames left to show the pressed image

	// x or y of 999 centers the button on the screen; width or height of -1 uses the bitmap size
	public Bottom(Canvas canvas, Paint paint, Bitmap bitmaps, Bitmap bitmaps2,
			int buttonX, int buttonY, int buttonWidth, int buttonHeight,
			int buttonMaxWidth, int buttonMaxHeight) {
		
		this.bitmaps = bitmaps;
		this.bitmaps2 = bitmaps2;
		this.canvas = canvas;
		this.paint = paint;

		// 999 centers using the bitmap's own size, not buttonWidth; for example, ScreenW 480 and a
		// 100-wide bitmap gives (480-100)>>1 = 190.
		if (buttonX == 999)
			buttonX = (StarActivity.AnimView.ScreenW - bitmaps.getWidth()) >> 1;
		if (buttonY == 999)
			buttonY = (StarActivity.AnimView.ScreenH - bitmaps.getHeight()) >> 1;
		// Only -1 falls back to the bitmap size; any other value, including 0, is kept as given.
		if (buttonWidth == -1)
			buttonWidth = bitmaps.getWidth();
		if (buttonHeight == -1)
			buttonHeight = bitmaps.getHeight();
		this.b_x = buttonX;
		this.b_y = buttonY;
		this.b_w = buttonWidth;
		this.b_h = buttonHeight;
		this.b_mw = buttonMaxWidth;
		this.b_mh = buttonMaxHeight;
	}

	public void setWH(int w, int h) { // Set the width and height of the Button
		b_w = w;
		b_h = h;
	}

	/**
	 * Only the second block counts b_time down, so the 4 set by click() lasts four draw calls.
	 */
	public void draw() {
		if (b_time != 0) {
			// 4,3,2,1
			Tools.drawImage2(canvas, bitmaps2, b_x, b_y, b_w,
					b_h, b_mw, b_mh,
					paint);
		} else {
			Tools.drawImage2(canvas, bitmaps, b_x, b_y, b_w,
					b_h, b_mw, b_mh,
					paint);
		}
		if (b_time == 0) { // 按钮的时间==0的时候画1
			Tools.drawImage2(canvas, bitmaps, b_x, b_y, b_w,
					b_h, b_mw, b_mh,
					paint);
		} else { // 按钮的否则的话画2
			Tools.drawImage2(canvas, bitmaps2, b_x, b_y, b_w,
					b_h, b_mw, b_mh, paint);
			b_time--;
		}
	}

	public void click() { // 按下后显示按下图片4帧
		b_time = 4;
	}

	/**
	 * The hit box is inclusive on all edges and shifted by offsetX/offsetY; when a touch
	 * lands inside, the button sound plays before returning.
	 */
	public boolean getIn(float x, float y, int offsetX, int offsetY) {
		boolean pd;
		if (x >= b_x + offsetX
				&& x <= b_x + b_w + offsetX
				&& y >= b_y + offsetY
				&& y <= b_y + b_h + offsetY) {
						
			if (StarActivity.animView.ui.b_sound) {
				StarActivity.animView.ui.bottom_sound.playSound(false);
			}
			pd = true;
		} else {
			pd = false;
		}
		return pd;
	}
}
