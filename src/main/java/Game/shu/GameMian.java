/*
 * Runs one round of a 9x9 number-placement puzzle drawn with gem bitmaps on an Android canvas,
 * keeping the answer grid, the shown grid and the player's entries. Init loads bitmaps and builds
 * buttons, and InitNum deals a puzzle; then DrawGame paints each frame and GameKey handles each
 * tap. A tap selects a cell, picks a gem type and may launch a gem that flies to the selected cell
 * over several frames; on landing it is checked against num and either fills the cell or plays an
 * explosion. Animation runs on per-frame counters kept in fields, and every position is scaled
 * from a 480x800 layout to ScreenW and ScreenH.
 */
package Game.shu;

import static Game.shu.StarActivity.AnimView.ScreenH;
import static Game.shu.StarActivity.AnimView.ScreenW;
import static Game.shu.StarActivity.AnimView.isXp;
import static Game.shu.StarActivity.starActivity;
import static Game.shu.Tools.createBitmap;
import static Game.shu.Tools.createBitmap_r;
import static Game.shu.Tools.drawImage2;
import static Game.shu.Tools.r;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Init has to run before DrawGame or GameKey, since both use its bitmaps and buttons without null
 * checks, and InitNum has to run before them because they index num, inputNum and outputNum.
 */
public class GameMian {

	/**
	 * Set by the pause tap in GameKey; volatile, so another thread reading it sees the write.
	 */
	volatile boolean b_puse;// 是否按下暂停
	// 坐标
	int dt_x = 7, dt_y = 98;
	// 关卡
	int[][] num;// 随机数独数(答案)
	/**
	 * Cells the player filled by gem or hint, 0 elsewhere; DrawInBaoshi draws it over outputNum.
	 */
	int[][] inputNum;// 人工输入数
	/**
	 * Cells shown on the board: given at deal time or filled later, with 0 meaning blank. isWin,
	 * the hint frames and every launch check read this grid.
	 */
	int[][] outputNum;// 显示出来的数
	/**
	 * InitNum shows a cell when 10 * Math.random() exceeds this value, so at 5.0 each cell is
	 * shown with a chance of about one half; a higher value leaves more blanks.
	 */
	float span = 5.0F;// 挖空阈值

	// 应用层数独算法类
	ShuDuSuanFa sdsf = new ShuDuSuanFa();
	// 背景
	Bitmap map, small_map;
	/**
	 * Selection-frame animation; DrawXuan picks the image with dh_index % 10 / 2.
	 */
	Bitmap[] kuang = new Bitmap[6];
	// 宝石
	Bitmap[] x_baoshi = new Bitmap[10];
	Bitmap[] z_baoshi = new Bitmap[10];
	Bitmap[] d_baoshi = new Bitmap[10];
	/**
	 * Sprite sheets for the flying gem, 12 frames side by side each; slot 0 is never loaded, and
	 * gem types run from 1 to 9.
	 */
	Bitmap[] z_bs_dh = new Bitmap[10];// 飞行宝石帧图

	// 按键
	Bottom[] z_bs = new Bottom[10];
	/**
	 * Set by KeyBottom at launch and cleared by DrawFlyBaoshi when the gem reaches the target row,
	 * which then sets b_dh_da for the landing.
	 */
	boolean b_key_bs;// 飞宝石
	/**
	 * Current gem value, 1 to 9. It indexes z_bs, z_bs_dh and d_baoshi, and is compared with num
	 * when the gem lands.
	 */
	int b_type = 1;// 宝石类型
	boolean b_dh_da;// dh宝石变成大宝石

	// 随机星
	boolean israndom;
	/**
	 * Extra gap between 3x3 blocks, in 480- and 800-unit design space. The drawing methods set x_w
	 * to 10 whenever isXp is true, and the hit tests in PlayQpKey read whatever value it holds at
	 * that moment.
	 */
	int x_w = 7, y_h = 7;
	/**
	 * State for DrawRandomXing: ri and rj choose a grid position, and ra chooses one of the three
	 * star sheets.
	 */
	int rx, ry, ri, rj, ra;

	/**
	 * Frame-hold count. Counters reset once they exceed it, so with 1 most animations step every 2
	 * calls and the line lights every 3.
	 */
	int jiange_end = 1;
	// 键
	Bitmap fangda_k, tishi_k;
	/**
	 * Set true by the first tap inside the board and never cleared in this class; until then no
	 * selection frame is drawn and getBooleanKey refuses launches.
	 */
	boolean is_dian;// 是否已选中格子
	float key_x, key_y;// 按的位置
	int keyx, keyy;
	/**
	 * downx is the column and downy the row of the selected cell, 0 to 8; the grids are indexed
	 * [downy][downx].
	 */
	int downx, downy;// 当前点的位置
	/**
	 * Pixel position of the selected cell, recomputed by DrawXuan every frame. It is the flight
	 * target and the landing and explosion anchor.
	 */
	int k_x, k_y;// 选框的位置

	Bitmap[] time_bitmap = new Bitmap[10];
	Bitmap Time, mh;

	/**
	 * Set by checkFilled when the column (andih), row (andiw) or block (andim) of the selected
	 * cell is full; DrawGuang plays each light and clears its flag.
	 */
	public boolean andih, andiw, andim;

	Bitmap win;
	int sg_jiange, sg_jiange1;// 闪光间隔
	/**
	 * bz_index steps 0 to 4 and g_index 0 to 6; dh_index only grows and is reduced modulo 10 where
	 * it is used.
	 */
	int bz_index, g_index, dh_index;// 爆炸帧，光帧，选框帧
	int baozha_jiange, xk_jiange;// 爆炸帧间隔，选框间隔
	boolean b_baozha;// 爆炸
	Bitmap[] bs_bz = new Bitmap[5];

	// 飞宝石
	int fly_du;
	/**
	 * Flight state: fly_x, fly_y hold the current position and fly_m_x, fly_m_y the step per
	 * frame. Only fly_m_y is initialised, to -20, and nothing changes it, so every gem rises 20 px
	 * per frame.
	 */
	int fly_x, fly_y, fly_w, fly_h, fly_end_x, fly_end_y, fly_m_x, fly_m_y = -20;
	// 星
	Bitmap[] xing = new Bitmap[3];
	/**
	 * Star frame index and its hold counter, shared by DrawXing and DrawRandomXing.
	 */
	int xing_p, xing_ind;
	/**
	 * win_y starts at 0 and spend_y at 10. gx_x, gx_y hold the random glow cell and gx_x1, gx_y1
	 * the line-light cell; g_x_index is the first row and g_y_index the first column of the
	 * selected block.
	 */
	int win_y, spend_y = 10, gx_x, gx_y, gx_y1, gx_x1, g_y_index, g_x_index;
	Bitmap f_w, f_h, z_fg;

	Bottom puse;// 按键

	Bottom tishi;
	/**
	 * Armed state of the three hint buttons. While one is true, blank cells show tishi_k, and the
	 * next tap on a blank cell fills it.
	 */
	boolean b_tishi, b_tishi1, b_tishi2;
	Bottom tishi1, tishi2;
	/**
	 * True while a random glow plays; it stops RandomDrawGuang from picking another cell.
	 */
	boolean is_guang;
	// 光效
	Bitmap[] tx_guang = new Bitmap[7];
	
	//父类对象
	StarActivity.AnimView animView;
	/**
	 * Keeps the view whose canvas, paint, timer, state, ui and hint flags the rest of the class
	 * reads and writes.
	 */
	public GameMian(StarActivity.AnimView animView) {
		this.animView = animView;
	}
	/**
	 * Each bitmap and gem button is created only if its slot is still null, so a repeated call
	 * reuses them; tishi, tishi1 and tishi2 are built anew on every call. All positions are
	 * computed from ScreenW and ScreenH as they stand when this runs.
	 */
	public void Init() {
		// 背景
		if (map == null) {
			map = createBitmap(R.drawable.background);
		}
		if (small_map == null) {
			small_map = createBitmap(R.drawable.small_background);
		}
		// 宝石
		if (x_baoshi[0] == null) {
			x_baoshi[0] = createBitmap(R.drawable.b0);
		}
		if (x_baoshi[1] == null) {
			x_baoshi[1] = createBitmap(R.drawable.b1);
		}
		if (x_baoshi[2] == null) {
			x_baoshi[2] = createBitmap(R.drawable.b2);
		}
		if (x_baoshi[3] == null) {
			x_baoshi[3] = createBitmap(R.drawable.b3);
		}
		if (x_baoshi[4] == null) {
			x_baoshi[4] = createBitmap(R.drawable.b4);
		}
		if (x_baoshi[5] == null) {
			x_baoshi[5] = createBitmap(R.drawable.b5);
		}
		if (x_baoshi[6] == null) {
			x_baoshi[6] = createBitmap(R.drawable.b6);
		}
		if (x_baoshi[7] == null) {
			x_baoshi[7] = createBitmap(R.drawable.b7);
		}
		if (x_baoshi[8] == null) {
			x_baoshi[8] = createBitmap(R.drawable.b8);
		}
		if (x_baoshi[9] == null) {
			x_baoshi[9] = createBitmap(R.drawable.b9);
		}
		// z_baoshi
		if (z_baoshi[0] == null) {
			z_baoshi[0] = createBitmap(R.drawable.a0);
		}
		if (z_baoshi[1] == null) {
			z_baoshi[1] = createBitmap(R.drawable.a1);
		}
		if (z_baoshi[2] == null) {
			z_baoshi[2] = createBitmap(R.drawable.a2);
		}
		if (z_baoshi[3] == null) {
			z_baoshi[3] = createBitmap(R.drawable.a3);
		}
		if (z_baoshi[4] == null) {
			z_baoshi[4] = createBitmap(R.drawable.a4);
		}
		if (z_baoshi[5] == null) {
			z_baoshi[5] = createBitmap(R.drawable.a5);
		}
		if (z_baoshi[6] == null) {
			z_baoshi[6] = createBitmap(R.drawable.a6);
		}
		if (z_baoshi[7] == null) {
			z_baoshi[7] = createBitmap(R.drawable.a7);
		}
		if (z_baoshi[8] == null) {
			z_baoshi[8] = createBitmap(R.drawable.a8);
		}
		if (z_baoshi[9] == null) {
			z_baoshi[9] = createBitmap(R.drawable.a9);
		}
		// d
		if (d_baoshi[0] == null) {
			d_baoshi[0] = createBitmap(R.drawable.c0);
		}
		if (d_baoshi[1] == null) {
			d_baoshi[1] = createBitmap(R.drawable.c1);
		}
		if (d_baoshi[2] == null) {
			d_baoshi[2] = createBitmap(R.drawable.c2);
		}
		if (d_baoshi[3] == null) {
			d_baoshi[3] = createBitmap(R.drawable.c3);
		}
		if (d_baoshi[4] == null) {
			d_baoshi[4] = createBitmap(R.drawable.c4);
		}
		if (d_baoshi[5] == null) {
			d_baoshi[5] = createBitmap(R.drawable.c5);
		}
		if (d_baoshi[6] == null) {
			d_baoshi[6] = createBitmap(R.drawable.c6);
		}
		if (d_baoshi[7] == null) {
			d_baoshi[7] = createBitmap(R.drawable.c7);
		}
		if (d_baoshi[8] == null) {
			d_baoshi[8] = createBitmap(R.drawable.c8);
		}
		if (d_baoshi[9] == null) {
			d_baoshi[9] = createBitmap(R.drawable.c9);
		}
		// 选框
		if (kuang[0] == null) {
			kuang[0] = createBitmap(R.drawable.kuang0);
		}
		if (kuang[1] == null) {
			kuang[1] = createBitmap(R.drawable.kuang1);
		}
		if (kuang[2] == null) {
			kuang[2] = createBitmap(R.drawable.kuang2);
		}
		if (kuang[3] == null) {
			kuang[3] = createBitmap(R.drawable.kuang3);
		}
		if (kuang[4] == null) {
			kuang[4] = createBitmap(R.drawable.kuang4);
		}
		if (kuang[5] == null) {
			kuang[5] = createBitmap(R.drawable.kuang5);
		}

		// z_bs_dh
		if (z_bs_dh[1] == null) {
			z_bs_dh[1] = createBitmap(R.drawable.d1);
		}
		if (z_bs_dh[2] == null) {
			z_bs_dh[2] = createBitmap(R.drawable.d2);
		}
		if (z_bs_dh[3] == null) {
			z_bs_dh[3] = createBitmap(R.drawable.d3);
		}
		if (z_bs_dh[4] == null) {
			z_bs_dh[4] = createBitmap(R.drawable.d4);
		}
		if (z_bs_dh[5] == null) {
			z_bs_dh[5] = createBitmap(R.drawable.d5);
		}
		if (z_bs_dh[6] == null) {
			z_bs_dh[6] = createBitmap(R.drawable.d6);
		}
		if (z_bs_dh[7] == null) {
			z_bs_dh[7] = createBitmap(R.drawable.d7);
		}
		if (z_bs_dh[8] == null) {
			z_bs_dh[8] = createBitmap(R.drawable.d8);
		}

		if (z_bs_dh[9] == null) {
			z_bs_dh[9] = createBitmap(R.drawable.d9);
		}
		
		// 爆炸
		if (bs_bz[0] == null) {
			bs_bz[0] = createBitmap(R.drawable.bz0);
		}
		if (bs_bz[1] == null) {
			bs_bz[1] = createBitmap(R.drawable.bz1);
		}
		if (bs_bz[2] == null) {
			bs_bz[2] = createBitmap(R.drawable.bz2);
		}
		if (bs_bz[3] == null) {
			bs_bz[3] = createBitmap(R.drawable.bz3);
		}
		if (bs_bz[4] == null) {
			bs_bz[4] = createBitmap(R.drawable.bz4);
		}

		// g
		if (tx_guang[0] == null) {
			tx_guang[0] = createBitmap(R.drawable.g0);
		}
		if (tx_guang[1] == null) {
			tx_guang[1] = createBitmap(R.drawable.g1);
		}
		if (tx_guang[2] == null) {
			tx_guang[2] = createBitmap(R.drawable.g2);
		}
		if (tx_guang[3] == null) {
			tx_guang[3] = createBitmap(R.drawable.g3);
		}
		if (tx_guang[4] == null) {
			tx_guang[4] = createBitmap(R.drawable.g4);
		}
		if (tx_guang[5] == null) {
			tx_guang[5] = createBitmap(R.drawable.g5);
		}
		if (tx_guang[6] == null) {
			tx_guang[6] = createBitmap(R.drawable.g6);
		}
		// 按键
		for (int i = 1; i < z_baoshi.length; i++) {
			if (z_bs[i] == null) {
				z_bs[i] = new Bottom(
						animView.mCanvas, 
						animView.mPaint, 
						createBitmap_r(z_baoshi[i], 20 +(i%2==0?0:-30)), 
						createBitmap_r(z_baoshi[i], 20 +(i%2==0?0:-30)), 
						ScreenW * ((i - 1) * 52 + (i % 2 == 0 ? 0 : 2)) / 480,
						ScreenH - ScreenH * (110+(i%2==0?20:0)) / 800, -1, -1, 0,
						0);
			}
		}

		// 按键
		if (puse == null) {
			// Pause sits 20 px in from the right edge, at 20 or 50 in 800 units depending on isXp.
			puse = new Bottom(
					animView.mCanvas, 
					animView.mPaint, 
					createBitmap(R.drawable.puse),
					createBitmap(R.drawable.puse), ScreenW
							- createBitmap(R.drawable.puse).getWidth() - 20,
					ScreenH * (isXp ? 20 : 50) / 800, -1, -1, 0, 0);
		}
		// 提示
		if (tishi_k == null) {
			tishi_k = createBitmap(R.drawable.ku);
		}
		// 放大镜
		if (f_w == null) {
			f_w = createBitmap(R.drawable.fa_w);
		}
		if (f_h == null) {
			f_h = createBitmap(R.drawable.fa_h);
		}
		if (z_fg == null) {
			z_fg = createBitmap(R.drawable.z_fg);
		}
		// 数字
		if (time_bitmap[0] == null) {
			time_bitmap[0] = createBitmap(R.drawable.t0);
		}
		if (time_bitmap[1] == null) {
			time_bitmap[1] = createBitmap(R.drawable.t1);
		}
		if (time_bitmap[2] == null) {
			time_bitmap[2] = createBitmap(R.drawable.t2);
		}
		if (time_bitmap[3] == null) {
			time_bitmap[3] = createBitmap(R.drawable.t3);
		}
		if (time_bitmap[4] == null) {
			time_bitmap[4] = createBitmap(R.drawable.t4);
		}
		if (time_bitmap[5] == null) {
			time_bitmap[5] = createBitmap(R.drawable.t5);
		}
		if (time_bitmap[6] == null) {
			time_bitmap[6] = createBitmap(R.drawable.t6);
		}
		if (time_bitmap[7] == null) {
			time_bitmap[7] = createBitmap(R.drawable.t7);
		}
		if (time_bitmap[8] == null) {
			time_bitmap[8] = createBitmap(R.drawable.t8);
		}
		if (time_bitmap[9] == null) {
			time_bitmap[9] = createBitmap(R.drawable.t9);
		}
		if (Time == null) {
			Time = createBitmap(R.drawable.time);
		}
		if (mh == null) {
			mh = createBitmap(R.drawable.maohao);
		}

		if (fangda_k == null) {
			fangda_k = createBitmap(R.drawable.tishi_kuang);
		}

		// The three hint buttons follow the three fangda_k frames drawn by DrawFangDajiang: a
		// centred row with a pitch of fangda_k width + 5, shifted 6 units right and 10 units lower
		// than the frames. fangda_k is loaded just above, because its width is needed here.
		tishi = new Bottom(
				animView.mCanvas, 
				animView.mPaint, 
				createBitmap(R.drawable.tishi),
				createBitmap(R.drawable.tishi), 
				(ScreenW - (fangda_k.getWidth() + 5) * 3) / 2
						+ ScreenW * 6 / 480,
				ScreenH - ScreenH * (110+80) / 800, -1, -1, 0, 0);
		tishi1 = new Bottom(
				animView.mCanvas, 
				animView.mPaint, 
				createBitmap(R.drawable.tishi),
				createBitmap(R.drawable.tishi), 
				(ScreenW - (fangda_k.getWidth() + 5) * 3) / 2
						+ (fangda_k.getWidth() + 5)
						+ ScreenW * 6 / 480,
				ScreenH - ScreenH * (110+80) / 800, -1, -1, 0, 0);
		tishi2 = new Bottom(
				animView.mCanvas, 
				animView.mPaint, 
				createBitmap(R.drawable.tishi),
				createBitmap(R.drawable.tishi), 
				(ScreenW - (fangda_k.getWidth() + 5) * 3) / 2
						+ (fangda_k.getWidth() + 5)
						* 2
						+ ScreenW * 6 / 480,
				ScreenH - ScreenH * (110+80) / 800, -1, -1, 0, 0);
		// 赢
		if (win == null) {
			win = createBitmap(R.drawable.win);
		}
	}

	/**
	 * num gets the full answer from sdsf, inputNum starts empty, and each outputNum cell either
	 * copies num or is 0. num is taken to be 9 by 9: the copy loop runs over num's own size into
	 * fixed 9x9 arrays.
	 */
	public void InitNum() {
		num = sdsf.getShuDu();// 随机数
		inputNum = new int[9][9];
		for (int i = 0; i < inputNum.length; i++) {
			for (int j = 0; j < inputNum[i].length; j++) {
				inputNum[i][j] = 0;
			}
		}
		outputNum = new int[9][9];
		for (int i = 0; i < num.length; i++) {
			for (int j = 0; j < num[i].length; j++) {
				// For example f = 7.3 is above 5.0, so the answer shows, while f = 2.1 leaves the
				// cell blank.
				double f = 10.0 * Math.random();
				if (f > span) {
					outputNum[i][j] = num[i][j];
				} else {
					outputNum[i][j] = 0;
				}
			}
		}
	}

	/**
	 * A win means the shown grid has no 0. Cells only ever receive num values (at the deal, from a
	 * matching gem or from a hint), so a full grid is a solved grid.
	 */
	private boolean isWin() {
		// 判断输出数字中，是否有数字等于0，有则为false
		for (int row = 0; row < 9; row++) {
			for (int col = 0; col < 9; col++) {
				if (outputNum[row][col] == 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Nothing is drawn while starActivity.sms_b is set. The order sets the layering: board and
	 * selection first, then gems, flying gem and effects, then timer, gem buttons, sparkle, pause
	 * and the win banner on top.
	 */
	public void DrawGame(Canvas mCanvas, Paint mPaint) {
		if (!starActivity.sms_b) {
			// 绘制背景
			mCanvas.drawBitmap(map, 0, 0, mPaint);
			// 放大图，
			mCanvas.drawBitmap(small_map, (ScreenW - small_map.getWidth()) / 2,
					ScreenH * 130 / 800, mPaint);
			// 绘制选中键
			DrawXuan(mCanvas, mPaint);
			// 绘制外宝石
			DrawOutBaoshi(mCanvas, mPaint);
			// 绘制内宝石
			DrawInBaoshi(mCanvas, mPaint);
			// 绘制飞宝石
			DrawFlyBaoshi(mCanvas, mPaint);
			// 放大镜
			DrawFangDajiang(mCanvas, mPaint);
			// 全局光
			DrawGuang(mCanvas, mPaint);
			// 时间
			mCanvas.drawBitmap(Time, 2, ScreenH * 15 / 800,
					mPaint);
			mCanvas.drawBitmap(mh, Time.getWidth() + 2 + 10,
					ScreenH * 30 / 800, mPaint);
			// 分
			int s = animView.time/60;
			// animView.time is read as seconds: minutes are time / 60 and both parts are padded to
			// two digits. For example time 125 draws "02" and "05".
			String temp = String.valueOf(s);
			if (temp.length() < 2) {
				temp = "0" + temp;
			}
			for (int i = 0; i < 2; i++) {
				// Subtracting '0' from each character gives the digit that indexes time_bitmap; s
				// is reused to hold it.
				s = temp.charAt(i) - '0';
				mCanvas.drawBitmap(time_bitmap[s], i * 40 + 10,
						ScreenH * 70 / 800, mPaint);
			}
			mCanvas.drawBitmap(mh, 100, ScreenH * 75 / 800, mPaint);
			// 秒
			int f = animView.time % 60;
			temp = String.valueOf(f);
			if (temp.length() < 2) {
				temp = "0" + temp;
			}
			for (int i = 0; i < 2; i++) {
				f = temp.charAt(i) - '0';
				mCanvas.drawBitmap(time_bitmap[f], i * 40 + 135,
						ScreenH * 70 / 800, mPaint);
			}
			// Behind each gem button, a z_fg backing is drawn first at the same angle, 5 units
			// left and 4 units above the button.
			for (int i = 1; i < z_baoshi.length; i++) {
				mCanvas.drawBitmap(
						createBitmap_r(z_fg, 20 +(i%2==0?0:-30)),
						ScreenW * ((i - 1) * 52 + (i % 2 == 0 ? 0 : 2) - 5)
								/ 480, ScreenH - ScreenH
								* (110 + (i % 2 == 0 ? 20 : 0) + 4) / 800,
						mPaint);
				z_bs[i].draw();
			}
			// 随机闪光
			RandomDrawGuang(mCanvas, mPaint, tx_guang);
			// 绘制暂停
			puse.draw();
			// isWin is checked on every frame, so once the grid is full the win banner keeps
			// animating on each frame.
			if (isWin()) {
				DrawWin(mCanvas, mPaint);
			}

		}
	}

	/**
	 * Cell (i, j) is placed at a base offset plus j or i pitches of 5 units + gem width, with
	 * block gaps added: x_w after column 3 and twice after column 6 (21 units with isXp), and y_h
	 * per row block. Example at 480x800, not isXp, j = 4: x = 33 + (5 + w) * 4 + 7, where w is the
	 * width of x_baoshi[1]. The same layout is repeated in DrawInBaoshi, DrawXuan, RandomDrawGuang
	 * and DrawGuang, so a layout change has to be made in all of them.
	 */
	public void DrawOutBaoshi(Canvas mCanvas, Paint mPaint) {
		// 绘制宝石
		int bx, by;
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (isXp) {
					bx = ScreenW * (dt_x + 19 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * j;
					by = ScreenH * (dt_y + 27 + 8) / 800 + (ScreenH * 6 / 800 + x_baoshi[1].getHeight()) * i;
					x_w = 10;
				} else {
					bx = ScreenW * (dt_x + 18 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * j;
					by = ScreenH * (dt_y + 26 + 8) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * i;
				}
				if (j >= 3 && j < 6) {
					bx += ScreenW * x_w / 480;
				}
				if (j >= 6) {
					if (isXp) {
						bx += ScreenW * 21 / 480;
					} else {
						bx += ScreenW * x_w * 2 / 480;
					}
				}

				if (i >= 3 && i < 6) {
					by += ScreenH * y_h / 800;
				}
				if (i >= 6) {
					by += ScreenH * y_h * 2 / 800;
				}
				// While any hint is armed, each blank cell gets the tishi_k frame underneath,
				// marking where the hint can go.
				if ((b_tishi || b_tishi1 || b_tishi2) && outputNum[i][j] == 0) {
					mCanvas.drawBitmap(tishi_k, bx, by, mPaint);
				}
				// A value of 0 draws x_baoshi[0], so blank cells still get an image.
				mCanvas.drawBitmap(x_baoshi[outputNum[i][j]], bx, by, mPaint);
			}
		}
	}

	/**
	 * Uses the same layout to draw inputNum on top. Cells filled by gem or hint are in both grids
	 * and are drawn twice, and unfilled entries draw x_baoshi[0] again.
	 */
	public void DrawInBaoshi(Canvas mCanvas, Paint mPaint) {
		// 绘制宝石
		int bx, by;
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (isXp) {
					bx = ScreenW * (dt_x + 19 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * j;
					by = ScreenH * (dt_y + 27 + 8) / 800 + (ScreenH * 6 / 800 + x_baoshi[1].getHeight()) * i;
					x_w = 10;
				} else {
					bx = ScreenW * (dt_x + 18 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * j;
					by = ScreenH * (dt_y + 26 + 8) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * i;
				}
				if (j >= 3 && j < 6) {
					bx += ScreenW * x_w / 480;
				}
				if (j >= 6) {
					if (isXp) {
						bx += ScreenW * 21 / 480;
					} else {
						bx += ScreenW * x_w * 2 / 480;
					}
				}

				if (i >= 3 && i < 6) {
					by += ScreenH * y_h / 800;
				}
				if (i >= 6) {
					by += ScreenH * y_h * 2 / 800;
				}
				mCanvas.drawBitmap(x_baoshi[inputNum[i][j]], bx, by, mPaint);
			}
		}
	}

	/**
	 * k_x and k_y are recomputed every frame, before any tap as well, so KeyBottom and
	 * DrawDabaoshiDh read the position from the latest frame. The base offsets differ from the gem
	 * layout by 1 to 4 units so that the frame surrounds the gem.
	 */
	public void DrawXuan(Canvas mCanvas, Paint mPaint) {
		if (isXp) {
			k_x = ScreenW * (dt_x + 17 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * downx;
			k_y = ScreenH * (dt_y + 28 + 8) / 800 + (ScreenH * 6 / 800 + x_baoshi[1].getHeight()) * downy;
			x_w = 10;
		} else {
			k_x = ScreenW * (dt_x + 16 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * downx;
			k_y = ScreenH * (dt_y + 24 + 8) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * downy;
		}
		if (downx >= 3 && downx < 6) {
			k_x += ScreenW * x_w / 480;
		}
		if (downx >= 6) {
			if (isXp) {
				k_x += ScreenW * 21 / 480;
			} else {
				k_x += ScreenW * x_w * 2 / 480;
			}
		}

		if (downy >= 3 && downy < 6) {
			k_y += ScreenH * y_h / 800;
		}
		if (downy >= 6) {
			k_y += ScreenH * y_h * 2 / 800;
		}
		if (is_dian) {
			// dh_index % 10 / 2 cycles through 0 to 4, each value covering two steps; since
			// dh_index steps every 2 calls, each frame image lasts 4 calls. The frame is centred
			// on the gem by half the height difference, and f_h and f_w draw crosshair bars
			// through the cell.
			mCanvas.drawBitmap(kuang[dh_index % 10 / 2], k_x - ScreenW * 9 / 480,
					k_y - (kuang[1].getHeight() - x_baoshi[1].getHeight()) / 2, mPaint);
			mCanvas.drawBitmap(f_h, k_x, ScreenH * 129 / 800, mPaint);
			mCanvas.drawBitmap(f_w, (ScreenW - f_w.getWidth()) / 2 + 1, k_y - 1, mPaint);
		}
		xk_jiange++;
		if (xk_jiange > jiange_end) {
			xk_jiange = 0;
			dh_index++;
		}

	}

	// 其它
	int g_index1;

	/**
	 * On calls where animView.time is even and no glow is playing, picks a random cell; Math.abs
	 * of nextInt() % 9 keeps i and j in 0 to 8. The glow starts only if that cell is shown;
	 * otherwise the next even-time call tries another cell.
	 */
	public void RandomDrawGuang(Canvas mCanvas, Paint mPaint,
			Bitmap[] g) {
		if (animView.time%2==0&& !is_guang) {
			int i = Math.abs(r.nextInt() % 9);
			int j = Math.abs(r.nextInt() % 9);
			if (isXp) {
				gx_x = ScreenW * (dt_x + 19 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * j;
				gx_y = ScreenH * (dt_y + 27 + 8) / 800 + (ScreenH * 6 / 800 + x_baoshi[1].getHeight()) * i;
				x_w = 10;
			} else {
				gx_x = ScreenW * (dt_x + 18 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * j;
				gx_y = ScreenH * (dt_y + 26 + 8) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * i;
			}
			if (j >= 3 && j < 6) {
				gx_x += ScreenW * x_w / 480;
			}
			if (j >= 6) {
				if (isXp) {
					gx_x += ScreenW * 21 / 480;
				} else {
					gx_x += ScreenW * x_w * 2 / 480;
				}
			}

			if (i >= 3 && i < 6) {
				gx_y += ScreenH * y_h / 800;
			}
			if (i >= 6) {
				gx_y += ScreenH * y_h * 2 / 800;
			}
			// 随机选中的格子有数时才闪光
			if (outputNum[i][j] != 0) {
				is_guang = true;
			}
		}
		if (is_guang) {
			// From frame 2 on, the glow is shifted 3 px right and ScreenH*18/800 up. Each of the 7
			// frames lasts 2 calls, 14 calls in all, and then is_guang clears.
			mCanvas.drawBitmap(g[g_index], gx_x + (g_index >= 2 ? 3 : 0),
					gx_y - (g_index >= 2 ? ScreenH * 18 / 800 : 0), mPaint);
			// 帧间隔
			sg_jiange++;
			if (sg_jiange > jiange_end) {
				sg_jiange = 0;
				g_index++;
			}
			if (g_index > 6) {
				g_index = 0;
				is_guang = false;
			}
		}

	}

	/**
	 * Plays a one-time light over a completed block, row or column around the selected cell, as
	 * flagged by checkFilled. The else-if chain means only one plays at a time: block first, then
	 * row, then column. Each flag clears itself after frame 6.
	 */
	public void DrawGuang(Canvas mCanvas, Paint mPaint) {
		// The row downy gives the first row of the block and the column downx its first column.
		// For example, column 4 and row 7 give rows 6 to 8 and columns 3 to 5.
		if (downy / 3 == 0) {
			g_x_index = 0;
		}
		if (downy / 3 == 1) {
			g_x_index = 3;
		}
		if (downy / 3 == 2) {
			g_x_index = 6;
		}
		if (downx / 3 == 0) {
			g_y_index = 0;
		}
		if (downx / 3 == 1) {
			g_y_index = 3;
		}
		if (downx / 3 == 2) {
			g_y_index = 6;
		}

		if (andim) {
			for (int i = g_x_index; i < g_x_index + 3; i++) {
				for (int j = g_y_index; j < g_y_index + 3; j++) {
					if (isXp) {
						gx_x1 = ScreenW * (dt_x + 19 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * j;
						gx_y1 = ScreenH * (dt_y + 27 + 8) / 800 + (ScreenH * 6 / 800 + x_baoshi[1].getHeight()) * i;
						x_w = 10;
					} else {
						gx_x1 = ScreenW * (dt_x + 18 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * j;
						gx_y1 = ScreenH * (dt_y + 26 + 8) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * i;
					}

					if (j >= 3 && j < 6) {
						gx_x1 += ScreenW * x_w / 480;
					}
					if (j >= 6) {
						if (isXp) {
							gx_x1 += ScreenW * 21 / 480;
						} else {
							gx_x1 += ScreenW * x_w * 2 / 480;
						}
					}

					if (i >= 3 && i < 6) {
						gx_y1 += ScreenH * y_h / 800;
					}
					if (i >= 6) {
						gx_y1 += ScreenH * y_h * 2 / 800;
					}
					// All nine cells share g_index1, so the whole block lights in step.
					mCanvas.drawBitmap(tx_guang[g_index1], gx_x1
							+ (g_index1 >= 2 ? 3 : 0),
							gx_y1 - (g_index1 >= 2 ? ScreenH * 18 / 800 : 0),
							mPaint);
				}
			}
			// 帧间隔
			sg_jiange1++;
			// Frames advance once sg_jiange1 exceeds jiange_end + 1, that is every 3 calls, so a
			// light runs 21 calls. All three branches share g_index1 and sg_jiange1, and a
			// finished light leaves g_index1 at 0 for the next one.
			if (sg_jiange1 > jiange_end + 1) {
				sg_jiange1 = 0;
				g_index1++;
			}
			if (g_index1 > 6) {
				g_index1 = 0;
				andim = false;
			}
		} else if (andiw) {
			// The row light walks every column i of row downy.
			for (int i = 0; i < 9; i++) {
				if (isXp) {
					gx_x1 = ScreenW * (dt_x + 19 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * i;
					gx_y1 = ScreenH * (dt_y + 27 + 8) / 800 + (ScreenH * 6 / 800 + x_baoshi[1].getHeight()) * downy;
					x_w = 10;
				} else {
					gx_x1 = ScreenW * (dt_x + 18 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * i;
					gx_y1 = ScreenH * (dt_y + 26 + 8) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * downy;
				}
				if (i >= 3 && i < 6) {
					gx_x1 += ScreenW * x_w / 480;
				}
				if (i >= 6) {
					if (isXp) {
						gx_x1 += ScreenW * 21 / 480;
					} else {
						gx_x1 += ScreenW * x_w * 2 / 480;
					}
				}

				if (downy >= 3 && downy < 6) {
					gx_y1 += ScreenH * y_h / 800;
				}
				if (downy >= 6) {
					gx_y1 += ScreenH * y_h * 2 / 800;
				}
				mCanvas.drawBitmap(tx_guang[g_index1], gx_x1
						+ (g_index1 >= 2 ? 3 : 0), gx_y1
						- (g_index1 >= 2 ? ScreenH * 18 / 800 : 0), mPaint);
			}
			// 帧间隔
			sg_jiange1++;
			if (sg_jiange1 > jiange_end + 1) {
				sg_jiange1 = 0;
				g_index1++;
			}
			if (g_index1 > 6) {
				g_index1 = 0;
				andiw = false;
			}
		} else if (andih) {
			// The column light walks every row i of column downx.
			for (int i = 0; i < 9; i++) {
				if (isXp) {
					gx_x1 = ScreenW * (dt_x + 19 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * downx;
					gx_y1 = ScreenH * (dt_y + 27 + 8) / 800 + (ScreenH * 6 / 800 + x_baoshi[1].getHeight()) * i;
					x_w = 10;
				} else {
					gx_x1 = ScreenW * (dt_x + 18 + 8) / 480 + (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * downx;
					gx_y1 = ScreenH * (dt_y + 26 + 8) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * i;
				}

				if (downx >= 3 && downx < 6) {
					gx_x1 += ScreenW * x_w / 480;
				}
				if (downx >= 6) {
					if (isXp) {
						gx_x1 += ScreenW * 21 / 480;
					} else {
						gx_x1 += ScreenW * x_w * 2 / 480;
					}
				}

				if (i >= 3 && i < 6) {
					gx_y1 += ScreenH * y_h / 800;
				}
				if (i >= 6) {
					gx_y1 += ScreenH * y_h * 2 / 800;
				}
				mCanvas.drawBitmap(tx_guang[g_index1], gx_x1
						+ (g_index1 >= 2 ? 3 : 0), gx_y1
						- (g_index1 >= 2 ? ScreenH * 18 / 800 : 0), mPaint);
			}
			// 帧间隔
			sg_jiange1++;
			if (sg_jiange1 > jiange_end + 1) {
				sg_jiange1 = 0;
				g_index1++;
			}
			if (g_index1 > 6) {
				g_index1 = 0;
				andih = false;
			}
		}

	}

	/**
	 * Plays bs_bz frames 0 to 4, each held 2 calls, then clears b_baozha. While b_baozha is true,
	 * PlayQpKey, getType and getBooleanKey ignore input.
	 */
	public void DrawBaoZha(Canvas mCanvas, Paint mPaint, float x, float y) {
		// 大宝石爆炸
		if (b_baozha) {
			mCanvas.drawBitmap(bs_bz[bz_index], x, y, mPaint);
			baozha_jiange++;
			if (baozha_jiange > jiange_end) {
				baozha_jiange = 0;
				bz_index++;
			}
			if (bz_index > 4) {
				bz_index = 0;
				b_baozha = false;
			}
		}
	}

	// 飞宝石
	int dh_p;
	// 键
	int da_p;

	/**
	 * While b_key_bs is true, draws one of 12 frames from the z_bs_dh sheet, cut out at source
	 * offset (dh_p % 12) * width / 12, then moves by the step KeyBottom computed. Only the
	 * vertical position ends the flight: it stops once fly_y reaches or passes fly_end_y.
	 */
	public void DrawFlyBaoshi(Canvas mCanvas, Paint mPaint) {

		if (b_key_bs) {
			drawImage2(
					mCanvas,
					z_bs_dh[b_type],
					fly_x,
					fly_y,
					z_bs_dh[b_type].getWidth() / 12,
					z_bs_dh[b_type].getHeight(),
					(dh_p % 12) * (z_bs_dh[b_type].getWidth() / 12),
					0, mPaint);
			fly_x += fly_m_x;
			fly_y += fly_m_y;
			dh_p++;
			if (fly_y <= fly_end_y) {
				b_dh_da = true;
				b_key_bs = false;
			}
		} else {
			DrawDabaoshiDh(mCanvas, mPaint);
		}
	}

	/**
	 * da_p counts landing calls: calls 1 to 5 show the large gem near the cell, call 6 draws
	 * nothing, and call 7 resolves the move. A match with num fills both grids, runs checkFilled
	 * and plays the correct sound, plus the level sound if that fill completes the grid. A
	 * mismatch plays the wrong-answer sound and starts the explosion, leaving the cell blank.
	 */
	public void DrawDabaoshiDh(Canvas mCanvas, Paint mPaint) {
		if (b_dh_da) {
			da_p++;
			if (da_p < 6) {
				mCanvas.drawBitmap(d_baoshi[b_type], k_x
						- ScreenW * 6 / 480, k_y - ScreenH * 6 / 800,
						mPaint);
			} else if (da_p > 6) {
				da_p = 0;
				b_dh_da = false;
				if (b_type == num[downy][downx]) {
					// checkFilled counts non-zero cells in outputNum, so it has to run after this
					// write.
					outputNum[downy][downx] = inputNum[downy][downx] = b_type;
					checkFilled();
					if (animView.ui.b_sound) {
						animView.ui.zhengque.playSound(false);
					}
					if (isWin()) {
						if (animView.ui.b_sound) {
							animView.ui.guoguan_sound.playSound(false);
						}
					}
				} else {
					if (animView.ui.b_sound) {
						animView.ui.cuowu_sound.playSound(false);
					}
					b_baozha = true;
				}

			}
		}
		// The explosion is drawn on every call here, whether or not a gem is resolving. The line
		// lights are drawn once a frame by DrawGame.
		DrawBaoZha(mCanvas, mPaint, k_x - ScreenW * 18 / 480, k_y
				- ScreenH * 18 / 800);
	}

	/**
	 * Three hint frames sit in a centred row with a pitch of fangda_k width + 5. Each hint button
	 * is drawn only while its animView flag says it is unused.
	 */
	public void DrawFangDajiang(Canvas mCanvas, Paint mPaint) {
		// 放大镜
		mCanvas.drawBitmap(fangda_k,
				(ScreenW - (fangda_k.getWidth() + 5) * 3) / 2, ScreenH
						- ScreenH * (110+90) / 800, mPaint);
		mCanvas.drawBitmap(fangda_k,
				(ScreenW - (fangda_k.getWidth() + 5) * 3) / 2
						+ (fangda_k.getWidth() + 5), ScreenH
						- ScreenH * (110+90) / 800, mPaint);
		mCanvas.drawBitmap(fangda_k,
				(ScreenW - (fangda_k.getWidth() + 5) * 3) / 2
						+ (fangda_k.getWidth() + 5) * 2, ScreenH
						- ScreenH * (110+90) / 800, mPaint);
		// 未用过的提示按钮
		if (!animView.m_tishi) {
			tishi.draw();
		}
		if (!animView.m_tishi1) {
			tishi1.draw();
		}
		if (!animView.m_tishi2) {
			tishi2.draw();
		}
	}

	// 赢
	int endTime;

	/**
	 * The banner drops from win_y at a speed that grows by 1 per frame: starting from 0 with speed
	 * 10 it reaches 10, 21, 33 and so on, and is then held at the vertical centre. After more than
	 * 100 frames the back button and its backing appear, and GameKey applies the same limit before
	 * it reacts to back.
	 */
	public void DrawWin(Canvas mCanvas, Paint mPaint) {
		mCanvas.drawBitmap(win, (ScreenW - win.getWidth()) / 2, win_y, mPaint);
		DrawXing(mCanvas, mPaint, (ScreenW - win.getWidth()) / 2
				+ win.getWidth() - 10, win_y);
		DrawXing(mCanvas, mPaint, (ScreenW - win.getWidth()) / 2, win_y);
		// 生命周期
		endTime++;
		win_y += spend_y;
		spend_y++;
		if (win_y >= (ScreenH - win.getHeight()) / 2) {
			win_y = (ScreenH - win.getHeight()) / 2;
		}
		if (endTime > 100) {
			mCanvas.drawBitmap(animView.ui.xz_bg[3], (ScreenW - animView.ui.xz_bg[3].getWidth()) / 2,
					ScreenH - animView.ui.xz_bg[3].getHeight()
							- 10,
					mPaint);
			animView.ui.back.draw();
		}

	}

	/**
	 * Sets the state back to MAIN_MENU and stops the ui timer. The reference is cleared, so ui.tt
	 * has to be recreated before it is used again.
	 */
	public void f5() {
		// 状态
		endTime = 0;
		animView.mState = StarActivity.AnimView.MAIN_MENU;
		// 释放资源
		animView.ui.tt.flag = false;
		animView.ui.tt = null;
	}

	/**
	 * Loads the three star sheets on first use and draws one frame of each around (x, y); sheets 0
	 * and 1 have 4 frames and sheet 2 has 5. xing_p steps every 4 calls, and DrawWin calls this
	 * twice per frame, so the stars advance every 2 frames.
	 */
	public void DrawXing(Canvas mCanvas, Paint mPaint, int x, int y) {
		if (xing[0] == null) {
			xing[0] = createBitmap(R.drawable.xing0);
		}
		if (xing[1] == null) {
			xing[1] = createBitmap(R.drawable.xing1);
		}
		if (xing[2] == null) {
			xing[2] = createBitmap(R.drawable.xing2);
		}
		drawImage2(mCanvas, xing[0], x - 40, y,
				xing[0].getWidth() / 4, xing[0].getHeight(),
				(xing_p % 4) * (xing[0].getWidth() / 4),
				0, mPaint);
		drawImage2(mCanvas, xing[1], x, y + 100,
				xing[1].getWidth() / 4, xing[1].getHeight(),
				(xing_p % 4) * (xing[1].getWidth() / 4),
				0, mPaint);
		drawImage2(mCanvas, xing[2], x, y + 80,
				xing[2].getWidth() / 5, xing[2].getHeight(),
				(xing_p % 5) * (xing[2].getWidth() / 5),
				0, mPaint);
		xing_ind++;
		if (xing_ind > 3) {
			xing_ind = 0;
			xing_p++;
		}
	}

	/**
	 * A call that picks a position and sheet draws nothing; later calls draw that sheet until
	 * xing_p passes 10, and the call after that picks again. rx spans 10 to 360 in steps of 70 and
	 * ry spans 15 to 495 in steps of 60. xing_p is shared with DrawXing.
	 */
	public void DrawRandomXing(Canvas mCanvas, Paint mPaint) {
		if (xing[0] == null) {
			xing[0] = createBitmap(R.drawable.xing0);
		}
		if (xing[1] == null) {
			xing[1] = createBitmap(R.drawable.xing1);
		}
		if (xing[2] == null) {
			xing[2] = createBitmap(R.drawable.xing2);
		}
		if (!israndom) {
			ri = Math.abs(r.nextInt() % 6);
			rj = Math.abs(r.nextInt() % 9);
			ra = Math.abs(r.nextInt() % 3);
			rx = ri * 70 + 10;
			ry = rj * 60 + 15;
			israndom = true;
		} else {
			if (ra == 0) {
				drawImage2(mCanvas, xing[0], rx, ry,
						xing[0].getWidth() / 4,
						xing[0].getHeight(),
						(xing_p % 4) * (xing[0].getWidth() / 4), 0, mPaint);
			}
			if (ra == 1) {
				drawImage2(mCanvas, xing[1], rx, ry,
						xing[1].getWidth() / 4,
						xing[1].getHeight(),
						(xing_p % 4) * (xing[1].getWidth() / 4), 0, mPaint);
			}
			if (ra == 2) {
				drawImage2(mCanvas, xing[2], rx, ry,
						xing[2].getWidth() / 5,
						xing[2].getHeight(),
						(xing_p % 5) * (xing[2].getWidth() / 5), 0, mPaint);
			}
			xing_ind++;
			if (xing_ind > 3) {
				xing_ind = 0;
				xing_p++;
			}
			if (xing_p > 10) {
				xing_p = 0;
				israndom = false;
			}
		}
	}

	// 检查当前格所在的宫、行、列是否已填满
	public void checkFilled() {
		// Tests only the selected cell's block, row and column, each by adding 1 per non-zero
		// outputNum cell; a sum of 9 sets the flag and any other sum clears it, so every call
		// rewrites all three flags. For example, a row with eight shown cells plus the newly
		// landed gem sums to 9 and sets andiw.
		int[][] box = new int[9][9];
		if (downy / 3 == 0) {
			g_x_index = 0;
		}
		if (downy / 3 == 1) {
			g_x_index = 3;
		}
		if (downy / 3 == 2) {
			g_x_index = 6;
		}
		if (downx / 3 == 0) {
			g_y_index = 0;
		}
		if (downx / 3 == 1) {
			g_y_index = 3;
		}
		if (downx / 3 == 2) {
			g_y_index = 6;
		}
		for (int i = g_x_index; i < g_x_index + 3; i++) {
			for (int j = g_y_index; j < g_y_index + 3; j++) {
				if (outputNum[i][j] != 0) {
					box[i][j] = 1;
				} else {
					box[i][j] = 0;
				}
			}
		}
		int h = 0;
		for (int i = g_x_index; i < g_x_index + 3; i++) {
			for (int j = g_y_index; j < g_y_index + 3; j++) {
				h += box[i][j];
			}
		}
		if (h == 9) {
			andim = true;
		} else {
			andim = false;
		}
		// 横向
		int[][] line = new int[9][9];
		// line is reused for the column check below; only row downy and column downx are ever
		// written.
		for (int i = 0; i < 9; i++) {
			if (outputNum[downy][i] != 0) {
				line[downy][i] = 1;
			} else {
				line[downy][i] = 0;
			}
		}
		int s = 0;
		for (int i = 0; i < 9; i++) {
			s += line[downy][i];
		}
		if (s == 9) {
			andiw = true;
		} else {
			andiw = false;
		}
		for (int i = 0; i < 9; i++) {
			if (outputNum[i][downx] != 0) {
				line[i][downx] = 1;
			} else {
				line[i][downx] = 0;
			}
		}
		int f = 0;
		for (int i = 0; i < 9; i++) {
			f += line[i][downx];
		}
		if (f == 9) {
			andih = true;
		} else {
			andih = false;
		}
	}

	// 按键
	public boolean getBooleanKey() {
		// A gem may only launch onto a selected blank cell while no gem is flying or landing and no
		// explosion is playing.
		return is_dian && !b_key_bs && !b_dh_da && outputNum[downy][downx] == 0 && !b_baozha;
	}

	/**
	 * Every tap runs through all handlers in this order: cell selection and hints, gem type,
	 * launch, pause, hint buttons, back. getType runs before KeyBottom, so one tap on a gem button
	 * both selects that type and launches it: tapping button 3 sets b_type to 3, and then z_bs[3]
	 * is hit-tested.
	 */
	public void GameKey(float x, float y) {
		// 按键
		PlayQpKey(x, y);
		// 键的位置
		getType(x, y);
		KeyBottom(x, y);
		// Pause also switches the view to MAIN_MENU at once.
		if (puse.getIn(x, y, 0, 0)) {
			b_puse = true;
			animView.mState = StarActivity.AnimView.MAIN_MENU;
		}
		if (tishi.getIn(x, y, 0, 0)) {
			// Tapping an unused hint toggles it and disarms the other two, so at most one hint is
			// armed. When all three are used, a tap asks starActivity for more.
			if (!animView.m_tishi) {
				b_tishi = !b_tishi;
				b_tishi1 = false;
				b_tishi2 = false;
			}else if(animView.m_tishi&&animView.m_tishi1&&animView.m_tishi2){
				starActivity.SmsTishi();
			}
		}
		if(tishi1.getIn(x, y, 0, 0)){
			if(!animView.m_tishi1){
				b_tishi2 = false;
				b_tishi1 = !b_tishi1;
				b_tishi = false;
			}else if(animView.m_tishi&&animView.m_tishi1&&animView.m_tishi2){
				starActivity.SmsTishi();
			}
		}
		if(tishi2.getIn(x, y, 0, 0)){
			if(!animView.m_tishi2){
				b_tishi1 = false;
				b_tishi2 = !b_tishi2;
				b_tishi = false;
			}else if(animView.m_tishi&&animView.m_tishi1&&animView.m_tishi2){
				starActivity.SmsTishi();
			}
		}
		// Back responds only after the banner has run more than 100 frames. Without isShiwan the
		// tap goes to starActivity.SmsShiwan, and f5 is not called.
		if (isWin() && endTime > 100) {
			if (animView.ui.back.getIn(x, y, 0, 0)) {
				endTime = 0;
				animView.ui.isyiju = true;
				if(!animView.isShiwan){
					starActivity.SmsShiwan();
				}else{
					f5();
				}
				
			}
		}
	}
	/**
	 * Left edge in pixels of gem band i (0-based, for type i + 1); getBottonX1 is 50 units further
	 * right. Example with ScreenW 480: i = 2 spans 104 to 154.
	 */
	public int getBottonX(int i){
		return ScreenW * (i * 52 + (i % 2 == 0 ? 0 : 2)) / 480;
	}
	public int getBottonX1(int i){
		return ScreenW * (i * 52 + (i % 2 == 0 ? 0 : 2)+50) / 480;
	}

	/**
	 * The vertical band is ScreenH*690/800 to ScreenH*780/800. A band hit sets b_type to i + 1.
	 * Taps between bands keep the previous type. Nothing changes while a gem flies, lands or
	 * explodes.
	 */
	public void getType(float x, float y) {
		// 宝石
		if (x > 0 && x < ScreenW && y > ScreenH - ScreenH * 110 / 800 && y < ScreenH - ScreenH * (110-90) / 800 && !b_key_bs && !b_dh_da && !b_baozha) {
			// Example with ScreenW 480: x = 120 falls in band 2 (104 to 154) and selects type 3,
			// while x = 52 lies between band 0 (0 to 50) and band 1 (54 to 104) and changes
			// nothing.
			if (x > getBottonX(0) && x < getBottonX1(0)) {
				b_type = 1;
			} else if (x > getBottonX(1) && x < getBottonX1(1)) {
				b_type = 2;
			} else if (x > getBottonX(2) && x < getBottonX1(2)) {
				b_type = 3;
			} else if (x > getBottonX(3) && x < getBottonX1(3)) {
				b_type = 4;
			} else if (x > getBottonX(4) && x < getBottonX1(4)) {
				b_type = 5;
			} else if (x > getBottonX(5) && x < getBottonX1(5)) {
				b_type = 6;
			} else if (x > getBottonX(6) && x < getBottonX1(6)) {
				b_type = 7;
			} else if (x > getBottonX(7) && x < getBottonX1(7)) {
				b_type = 8;
			} else if (x > getBottonX(8) && x < getBottonX1(8)) {
				b_type = 9;
			}
		}

	}

	/**
	 * Launches only when the tap hits the button of the current b_type and getBooleanKey allows
	 * it. The flight starts at that button's position and aims at k_x, k_y from the last DrawXuan.
	 * fly_m_x spreads the horizontal distance over the same number of -20 vertical steps, using
	 * integer division.
	 */
	public void KeyBottom(float x, float y) {
		// 数字宝石
		if ( z_bs[b_type].getIn(x, y, 0, 0)) {
			if (getBooleanKey()) {
				b_key_bs = true;
				fly_end_x = k_x;
				fly_end_y = k_y;
				fly_x = ScreenW * ((b_type - 1) * 52 + (b_type % 2 == 0 ? 0 : 2))/ 480;
				fly_y = ScreenH - ScreenH * (110+(b_type % 2 == 0 ? 20 : 0)) / 800;
				fly_w = fly_x - fly_end_x;
				fly_h = fly_y - fly_end_y;
				if (fly_x > fly_end_x) {
					// Example at 480x800 with b_type 3: start (106, 690), target (200, 300), so
					// fly_w = -94 and fly_h = 390. 390 / -20 = -19, so fly_m_x = -94 / -19 = 4,
					// and after 20 steps the gem stops at (186, 290).
					fly_m_x = fly_w / (fly_h / fly_m_y);
				} else {
					fly_m_x = fly_w / (fly_h / fly_m_y);
				}

			}
		}
	}

	/**
	 * Taps are ignored while a gem flies, lands or explodes. Otherwise the tap picks a cell, and if
	 * a hint is armed on a blank cell it is filled from num.
	 */
	public void PlayQpKey(float x, float y) {
		key_x = x;
		key_y = y;
		// The outer test rejects taps off the board; its empty branch leaves the selection and
		// hints unchanged.
		if (!b_key_bs && !b_dh_da && !b_baozha) {
			// 边界判定
			if (x > ScreenW - ScreenW * 50 / 480
					|| x < ScreenW * (dt_x + 26) / 480
					|| y < ScreenH * (dt_y + 25) / 800
					|| y > ScreenH * (dt_y + 33 + 15) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * 9) {

			} else {

				if (x > ScreenW * (dt_x + 26) / 480
						&& x < ScreenW * (dt_x + 26) / 480
								+ (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * 3) {
					// With ScreenW 480 and dt_x 7, this is (x - 33) / 40. For example, x = 100
					// gives column 1.
					downx = (int) ((x - ScreenW * (dt_x + 26) / 480) / (ScreenW * 40 / 480));
				}
				// The second block starts x_w units and three cell pitches later, and the column
				// is the offset within it over a 40-unit pitch, plus 3. Taps in the gaps between
				// blocks match no range and keep the previous downx; the rows below work the same
				// way with y_h.
				if (x > ScreenW * (dt_x + 26 + x_w) / 480
						+ (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * 3
						&& x < ScreenW * (dt_x + 26 + x_w) / 480
								+ (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * 6) {
					downx = (int) ((x - (ScreenW * (dt_x + x_w + 26) / 480 + (ScreenW * 5 / 480 + x_baoshi[1]
							.getWidth()) * 3)) / (ScreenW * 40 / 480)) + 3;
				}
				if (x > ScreenW * (dt_x + 26 + x_w * 2) / 480
						+ (ScreenW * 5 / 480 + x_baoshi[1].getWidth()) * 6
						&& x < ScreenW - ScreenW * (dt_x + 35) / 480) {
					downx = (int) ((x - (ScreenW * (dt_x + x_w * 2 + 26) / 480 + (ScreenW * 5 / 480 + x_baoshi[1]
							.getWidth()) * 6)) / (ScreenW * 40 / 480)) + 6;
				}
				if (y > ScreenH * (dt_y + 33) / 800
						&& y < ScreenH * (dt_y + 33) / 800
								+ (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * 3) {
					downy = (int) ((y - ScreenH * (dt_y + 33) / 800) / (ScreenH * 40 / 800));
				}
				if (y > ScreenH * (dt_y + 33 + y_h) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * 3
						&& y < ScreenH * (dt_y + 33 + y_h) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * 6) {
					downy = (int) ((y - (ScreenH * (dt_y + 33 + y_h) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * 3)) / (ScreenH * 40 / 800)) + 3;
				}
				if (y > ScreenH * (dt_y + 33 + y_h * 2) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * 6
						&& y < ScreenH * (dt_y + 33 + y_h * 2) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * 9) {
					downy = (int) ((y - (ScreenH * (dt_y + 33 + y_h * 2) / 800 + (ScreenH * 5 / 800 + x_baoshi[1].getHeight()) * 6)) / (ScreenH * 40 / 800)) + 6;
				}
				// Keeps the index inside the grid if the division gives more than 8.
				if (downx >= 8) {
					downx = 8;
				}
				if (downy >= 8) {
					downy = 8;
				}
				// The selection is marked even when the tap fell in a block gap, in which case it
				// stays on the previous cell.
				is_dian = true;// 可以出现框
				if (animView.ui.b_sound) {
					animView.ui.dianzhong_sound.playSound(false);
				}
				
				// An armed hint fills the tapped blank cell from num, disarms itself and marks
				// that hint used in animView. A tap on a shown cell only moves the selection and
				// leaves the hint armed.
				if (b_tishi && outputNum[downy][downx] == 0) {
					outputNum[downy][downx] = inputNum[downy][downx] = num[downy][downx];
					b_tishi = false;
					animView.m_tishi = true;
					if (animView.ui.b_sound) {
						animView.ui.zhengque.playSound(false);
					}

				}
				if(b_tishi1&&outputNum[downy][downx]==0){
					outputNum[downy][downx] = inputNum[downy][downx] = num[downy][downx];
					b_tishi1 = false;
					animView.m_tishi1 = true;
					if (animView.ui.b_sound) {
						animView.ui.zhengque.playSound(false);
					}
				}
				
				if(b_tishi2&&outputNum[downy][downx]==0){
					outputNum[downy][downx] = inputNum[downy][downx] = num[downy][downx];
					b_tishi2 = false;
					animView.m_tishi2 = true;
					if (animView.ui.b_sound) {
						animView.ui.zhengque.playSound(false);
					}
				}
			}
		}
	}
}
