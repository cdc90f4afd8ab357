package Game.shu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

/**
 * 图片工具: loads, rotates and clips the game's bitmaps.
 */
public class Tools {
	/**
	 * One shared generator; ShuDuSuanFa draws its random start digits from it.
	 */
	public static Random r = new Random();

	public static Bitmap createBitmap(int id) {
		// AnimView.mContext must be set before the first call.
		return BitmapFactory.decodeResource(
				StarActivity.AnimView.mContext.getResources(), id);
	}

	// 返回旋转 degrees 度后的新图
	public static Bitmap createBitmap_r(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Gives a new bitmap sized to the rotated bounds, so 90 or 270 degrees swap width and
		// height.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	// 把图中从 (srcX, srcY) 起 w x h 的一块画在 (x, y)
	public static void drawImage2(Canvas canvas, Bitmap bitmap, int x, int y,
			int w, int h, int srcX, int srcY, Paint paint) {
		// Source and target rectangles are both w x h, so the block is copied without scaling.
		canvas.drawBitmap(bitmap, new Rect(srcX, srcY, srcX + w, srcY + h),
				new Rect(x, y, x + w, y + h), paint);
	}
}
