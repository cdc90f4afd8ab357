/*
 * Draws the game's menu screens and turns touches on them into changes of the shared AnimView
 * state. The screens are loading, the sound prompt, the main menu, help, about and difficulty
 * selection. InitUi loads bitmaps and sounds behind null checks and builds Bottom buttons whose
 * positions come from screen size and bitmap sizes. Touch handling is split in two: KeyDownMenu
 * only records what was pressed in flags such as b_xz, m_type, b_help and nandu_type, which the
 * Draw methods read for highlighting. KeyUpMenu then acts on those flags and clears them, choosing
 * its branch from animView.mState, which it may also change.
 */
package Game.shu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Ui
{
	/**
	 * Shared view whose canvas, paint, state and game object (main) these menus read and change;
	 * it is set once in the constructor.
	 */
	StarActivity.AnimView animView;
	/**
	 * Index of the pressed main-menu row, 0 for start through 4 for exit; KeyDownMenu sets it,
	 * DrawMenu highlights that row and KeyUpMenu picks the action from it.
	 */
	int m_type;

	public Ui(StarActivity.AnimView animView)
	{
		this.animView = animView;
	}

	Music menu_sound;
	Music bottom_sound;//按钮点击音效
	Music bottom_quxiao;// 按钮取消音效
	Music cuowu_sound;
	Music dianzhong_sound;
	Music guoguan_sound;
	Music zhengque;

	/**
	 * Creates each sound once: a field that is already non-null is left alone, so repeat calls
	 * load nothing new. It relies on the static AnimView context already being set.
	 */
	public void InitMusic()
	{
		if(menu_sound==null)
		{
			menu_sound = new Music(StarActivity.AnimView.mContext);
			menu_sound.initSound(R.raw.menu);

		}
		if(bottom_sound==null)
		{
			bottom_sound = new Music(StarActivity.AnimView.mContext);
			bottom_sound.initSound(R.raw.bottom);
		}
		if(bottom_quxiao==null)
		{
			bottom_quxiao = new Music(StarActivity.AnimView.mContext);
			bottom_quxiao.initSound(R.raw.bottom_quxiao);
		}
		if(cuowu_sound==null)
		{
			cuowu_sound = new Music(StarActivity.AnimView.mContext);
			cuowu_sound.initSound(R.raw.cuowu);
		}
		if(dianzhong_sound==null)
		{
			dianzhong_sound = new Music(StarActivity.AnimView.mContext);
			dianzhong_sound.initSound(R.raw.dianzhong);
		}
		if(guoguan_sound==null)
		{
			guoguan_sound = new Music(StarActivity.AnimView.mContext);
			guoguan_sound.initSound(R.raw.win);
		}
		if(zhengque==null)
		{
			zhengque = new Music(StarActivity.AnimView.mContext);
			zhengque.initSound(R.raw.zhengque);

		}

	}
	Bitmap loading;
	Bitmap about_zi;
	/**
	 * Row backgrounds indexed by row; DrawMenu uses all five, DrawNanDu the first four, and the
	 * help and about screens only index 3 behind their back button.
	 */
	Bitmap[] xz_bg = new Bitmap[5];
	/**
	 * Highlight image drawn behind a pressed row; it is also handed to most buttons when they are
	 * built.
	 */
	Bitmap xz;
	Bitmap menu_bg;
	Bitmap menu_title;
	Bitmap menu_start;// 开始游戏
	Bitmap menu_jixu;// 继续游戏
	Bitmap menu_more;// 更多游戏
	Bitmap menu_about;// 关于
	Bitmap menu_exit;// 退出
	Bitmap menu_help;// 帮助
	Bitmap menu_set_on;// 设置
	Bitmap menu_set_off;// 静音
	/**
	 * Smaller highlight used for the help and sound buttons in the bottom corners.
	 */
	Bitmap h_xz;
	Bitmap ui_back;
	Bitmap jiandan_img;// 简单
	Bitmap zhongdeng_img;// 中等
	Bitmap kunnan_img;// 困难

	Bottom start;
	Bottom jixu;
	Bottom moregame;
	Bottom about;
	Bottom exit;
	Bottom help;
	Bottom seton;
	Bottom back;
	Bottom jiandan;
	Bottom zhongdeng;
	Bottom kunnan;
	Bottom back_nandu;

	/**
	 * Loads every bitmap the menus need and builds their buttons; each step is skipped when its
	 * field is already set, so DrawMyLogo can call this on many frames without reloading.
	 */
	public void InitUi()
	{
		if (loading == null)
		{
			loading = Tools.createBitmap(R.drawable.loading);
		}
		if (about_zi == null)
		{
			about_zi = Tools.createBitmap(R.drawable.about_zi);	
		}
		if (xz_bg[0] == null)
		{
			xz_bg[0] = Tools.createBitmap(R.drawable.x0);					
		}
		if (xz_bg[1] == null)
		{
			xz_bg[1] = Tools.createBitmap(R.drawable.x1);					
		}
		if (xz_bg[2] == null)
		{
			xz_bg[2] = Tools.createBitmap(R.drawable.x2);					
		}
		if (xz_bg[3] == null)
		{
			xz_bg[3] = Tools.createBitmap(R.drawable.x3);					
		}
		if (xz_bg[4] == null)
		{
			xz_bg[4] = Tools.createBitmap(R.drawable.x4);					
		}
		if (xz == null)
		{
			xz = Tools.createBitmap(R.drawable.menu_xz);
		}
		if (menu_bg == null)
		{
			menu_bg = Tools.createBitmap(R.drawable.menu_bg);						
		}
		if (menu_title == null)
		{
			menu_title = Tools.createBitmap(R.drawable.menu_title);						
		}
		if (menu_start == null)
		{
			menu_start = Tools.createBitmap(R.drawable.start);						
		}
		if (menu_jixu == null)
		{
			menu_jixu = Tools.createBitmap(R.drawable.jixu);						
		}
		if (menu_more == null)
		{
			menu_more = Tools.createBitmap(R.drawable.moregame);						
		}
		if (menu_about == null)
		{
			menu_about = Tools.createBitmap(R.drawable.about);						
		}
		if (menu_exit == null)
		{
			menu_exit = Tools.createBitmap(R.drawable.exit);						
		}
		if (menu_help == null)
		{
			menu_help = Tools.createBitmap(R.drawable.help);						
		}
		if (menu_set_on == null)
		{
			menu_set_on = Tools.createBitmap(R.drawable.on);						
		}
		if (menu_set_off == null)
		{
			menu_set_off = Tools.createBitmap(R.drawable.off);						
		}
		if (h_xz == null)
		{
			h_xz = Tools.createBitmap(R.drawable.faguang);						
		}
		if (ui_back == null)
		{
			ui_back = Tools.createBitmap(R.drawable.back);						
		}
		if (jiandan_img == null)
		{
			jiandan_img = Tools.createBitmap(R.drawable.jiandan);						
		}
		if (zhongdeng_img == null)
		{
			zhongdeng_img = Tools.createBitmap(R.drawable.zhongdeng);						
		}
		if (kunnan_img == null)
		{
			kunnan_img = Tools.createBitmap(R.drawable.kunnan);						
		}
		// Buttons are built only after the bitmaps, because their coordinates read menu_title,
		// xz_bg[0] and their own image sizes; building them earlier would read null bitmaps.
		if (start == null)
		{
			start = new Bottom(animView.mCanvas, animView.mPaint, menu_start, xz, 
					(StarActivity.AnimView.ScreenW - menu_start.getWidth()) / 2, StarActivity.AnimView.ScreenH * 28 / 800 + menu_title.getHeight(), -1, -1, 0, 0);
		}
		if (jixu == null)
		{
			// Rows step down by ScreenH*20/800 plus a row height: with ScreenH 800, title height
			// 200 and row height 80, start sits at y 228 and this button at 228 + 100 = 328.
			jixu = new Bottom(animView.mCanvas, animView.mPaint, menu_jixu, xz, 
					(StarActivity.AnimView.ScreenW - menu_jixu.getWidth()) / 2, StarActivity.AnimView.ScreenH * 28 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[0].getHeight()) * 1, -1, -1, 0, 0);
		}
		if (moregame == null)
		{
			moregame = new Bottom(animView.mCanvas, animView.mPaint, menu_more, xz, 
					(StarActivity.AnimView.ScreenW - menu_more.getWidth()) / 2, StarActivity.AnimView.ScreenH * 28 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[0].getHeight()) * 2, -1, -1, 0, 0);
		}
		if (about == null)
		{
			about = new Bottom(animView.mCanvas, animView.mPaint, menu_about, xz, 
					(StarActivity.AnimView.ScreenW - menu_about.getWidth()) / 2, StarActivity.AnimView.ScreenH * 28 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[0].getHeight()) * 3, -1, -1, 0, 0);
		}
		
		if (exit == null)
		{
			exit = new Bottom(animView.mCanvas, animView.mPaint, menu_exit, xz, 
					(StarActivity.AnimView.ScreenW - menu_exit.getWidth()) / 2, StarActivity.AnimView.ScreenH * 28 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[0].getHeight()) * 4, -1, -1, 0, 0);
		}
		// Help sits 5 px from the left edge and 10 px above the bottom; seton mirrors it 5 px from
		// the right edge.
		if (help == null)
		{
			help = new Bottom(animView.mCanvas, animView.mPaint, menu_help, h_xz, 
					5, StarActivity.AnimView.ScreenH - menu_help.getHeight() - 10, -1, -1, 0, 0);
		}
		
		if (seton == null)
		{
			seton = new Bottom(animView.mCanvas, animView.mPaint, menu_set_on, h_xz, 
					StarActivity.AnimView.ScreenW - menu_set_on.getWidth() - 5, StarActivity.AnimView.ScreenH - menu_set_on.getHeight() - 10, -1, -1, 0, 0);
		}
		
		if (back == null)
		{
			back = new Bottom(animView.mCanvas, animView.mPaint, ui_back, xz, 
					(StarActivity.AnimView.ScreenW - ui_back.getWidth()) / 2, StarActivity.AnimView.ScreenH - ui_back.getHeight() - 17, -1, -1, 0, 0);
		}

		if (jiandan == null)
		{
			// Difficulty buttons start at ScreenH*55/800 and move up by half the extra height of
			// xz over a row: with ScreenH 800, xz height 100 and row height 80, y is 55 + title
			// height - 10.
			jiandan = new Bottom(animView.mCanvas, animView.mPaint, jiandan_img, xz, 
					(StarActivity.AnimView.ScreenW - jiandan_img.getWidth()) / 2, StarActivity.AnimView.ScreenH * 55 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[0].getHeight()) * 0 - (xz.getHeight() - xz_bg[0].getHeight()) / 2, -1, -1, 0, 0);
		}
		if (zhongdeng == null)
		{
			zhongdeng = new Bottom(animView.mCanvas, animView.mPaint, zhongdeng_img, xz, 
					(StarActivity.AnimView.ScreenW - zhongdeng_img.getWidth()) / 2, StarActivity.AnimView.ScreenH * 55 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[1].getHeight()) * 1 - (xz.getHeight() - xz_bg[1].getHeight()) / 2, -1, -1, 0, 0);
		}
		if (kunnan == null)
		{
			kunnan = new Bottom(animView.mCanvas, animView.mPaint, kunnan_img, xz, 
					(StarActivity.AnimView.ScreenW - kunnan_img.getWidth()) / 2, StarActivity.AnimView.ScreenH * 55 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[2].getHeight()) * 2 - (xz.getHeight() - xz_bg[2].getHeight()) / 2, -1, -1, 0, 0);
		}

		if (back_nandu == null)
		{
			back_nandu = new Bottom(animView.mCanvas, animView.mPaint, ui_back, xz, 
					(StarActivity.AnimView.ScreenW - ui_back.getWidth()) / 2, StarActivity.AnimView.ScreenH * 55 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[3].getHeight()) * 3 - (xz.getHeight() - xz_bg[3].getHeight()) / 2, -1, -1, 0, 0);
		}
		if(help_zi==null)
		{
			help_zi = Tools.createBitmap(R.drawable.help_zi);
		}
		if(My_logo1==null)
		{
			My_logo1 = Tools.createBitmap(R.drawable.mylogo1);
		}
		if(music_zi==null)
		{
			music_zi = Tools.createBitmap(R.drawable.music_kg);
		}
		if(shi==null)
		{
			shi = Tools.createBitmap(R.drawable.shi);
		}
		if(fou==null)
		{
			fou = Tools.createBitmap(R.drawable.fou);
		}
		// Sounds load at the end, so a single InitUi call prepares both images and audio.
		InitMusic();
	}

	public void DrawMenu(Canvas mCanvas, Paint mPaint)
	{
		mCanvas.drawBitmap(menu_bg, 0, 0, mPaint);
		mCanvas.drawBitmap(menu_title, (StarActivity.AnimView.ScreenW  - menu_title.getWidth()) / 2-5, StarActivity.AnimView.ScreenH * 10 / 800, mPaint);
		// For each row the highlight is drawn before the row background, so it shows only where it
		// extends beyond the background; the background y uses 25/800, three pixels above the
		// buttons at a screen height of 800.
		for (int i = 0; i < 5; i++)
		{
			if (b_xz)
			{
				if (m_type == i)
				{
					// Centres the highlight on the row: with xz height 100 and row height 80 it
					// starts 10 px above the row's top.
					mCanvas.drawBitmap(xz, (StarActivity.AnimView.ScreenW - xz.getWidth()) / 2, StarActivity.AnimView.ScreenH * 25 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[i].getHeight()) * i - (xz.getHeight() - xz_bg[i].getHeight()) / 2, mPaint);
				}
			}
			mCanvas.drawBitmap(xz_bg[i], (StarActivity.AnimView.ScreenW - xz_bg[i].getWidth()) / 2, StarActivity.AnimView.ScreenH * 25 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[i].getHeight()) * i, mPaint);
		}
		if(b_help)
		{
			mCanvas.drawBitmap(h_xz, 5-(h_xz.getWidth()-menu_help.getWidth())/2,  StarActivity.AnimView.ScreenH - menu_help.getHeight() - (h_xz.getHeight()-menu_help.getHeight())/2- 10, mPaint);			
		}
		if(b_set)
		{
			mCanvas.drawBitmap(h_xz, StarActivity.AnimView.ScreenW - h_xz.getWidth() - 5+(h_xz.getWidth()-menu_set_on.getWidth())/2,  StarActivity.AnimView.ScreenH - menu_set_on.getHeight() - (h_xz.getHeight()-menu_set_on.getHeight())/2- 10, mPaint);			
		}
		start.draw();
		jixu.draw();
		moregame.draw();
		about.draw();
		exit.draw();
		help.draw();
		// The sound button shows the on image through seton while sound is enabled, otherwise the
		// off image at the same corner without a button.
		if (b_sound)
		{
			seton.draw();
		}
		else
		{
			mCanvas.drawBitmap(menu_set_off, StarActivity.AnimView.ScreenW-menu_set_on.getWidth()-5, StarActivity.AnimView.ScreenH-menu_set_on.getHeight()-10, mPaint);			
		}
	}

	Bitmap help_zi;

	public void DrawHelp(Canvas mCanvas, Paint mPaint)
	{
		mCanvas.drawBitmap(menu_bg, 0, 0, mPaint);
		// Help and about share the same bottom back row: a background 10 px above the bottom edge,
		// with the highlight centred on it while back is pressed.
		if (b_back)
		{
			mCanvas.drawBitmap(xz, (StarActivity.AnimView.ScreenW - xz.getWidth()) / 2,  StarActivity.AnimView.ScreenH - xz_bg[3]
					.getHeight() - 10 - (xz.getHeight() - xz_bg[3].getHeight()) / 2, mPaint);
		}
		mCanvas.drawBitmap(xz_bg[3], (StarActivity.AnimView.ScreenW - xz_bg[3].getWidth()) / 2,  StarActivity.AnimView.ScreenH - xz_bg[3]
				.getHeight() - 10, mPaint);
		mCanvas.drawBitmap(help_zi, (StarActivity.AnimView.ScreenW - help_zi.getWidth()) / 2, 50, mPaint);
		back.draw();

	}


	public void DrawAbout(Canvas mCanvas, Paint mPaint)
	{
		mCanvas.drawBitmap(menu_bg, 0, 0, mPaint);
		if (b_back)
		{
			mCanvas.drawBitmap(xz, (StarActivity.AnimView.ScreenW - xz.getWidth()) / 2,  StarActivity.AnimView.ScreenH - xz_bg[3]
					.getHeight() - 10 - (xz.getHeight() -xz_bg[3].getHeight()) / 2, mPaint);
		}
		mCanvas.drawBitmap(xz_bg[3], (StarActivity.AnimView.ScreenW - xz_bg[3].getWidth()) / 2,  StarActivity.AnimView.ScreenH - xz_bg[3]
				.getHeight() - 10, mPaint);
		mCanvas.drawBitmap(about_zi, 0, 0, mPaint);
		back.draw();
	}

	public void DrawNanDu(Canvas mCanvas, Paint mPaint)
	{
		mCanvas.drawBitmap(menu_bg, 0, 0, mPaint);
		mCanvas.drawBitmap(menu_title, (StarActivity.AnimView.ScreenW  - menu_title.getWidth()) / 2-StarActivity.AnimView.ScreenW*5/480, StarActivity.AnimView.ScreenH*10/800, mPaint);
		// Four rows: easy, medium, hard and back, matching nandu_type 0 to 3.
		for (int i = 0; i < 4; i++)
		{
			if (b_nandu)
			{
				if (nandu_type == i)
				{
					mCanvas.drawBitmap(xz, (StarActivity.AnimView.ScreenW - xz.getWidth()) / 2, StarActivity.AnimView.ScreenH * 38 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[i].getHeight()) * i - (xz.getHeight() -xz_bg[i].getHeight()) / 2, mPaint);
				}
			}
			mCanvas.drawBitmap(xz_bg[i], (StarActivity.AnimView.ScreenW - xz_bg[i].getWidth()) / 2, StarActivity.AnimView.ScreenH * 38 / 800 + menu_title.getHeight() + (StarActivity.AnimView.ScreenH * 20 / 800 +xz_bg[i].getHeight()) * i, mPaint);
		}

		back_nandu.draw();
		jiandan.draw();
		zhongdeng.draw();
		kunnan.draw();
	}


	/**
	 * Press flags: KeyDownMenu sets them and KeyUpMenu clears each one when it acts on it.
	 */
	boolean b_xz;
	boolean b_help;
	boolean b_set;
	boolean b_back;
	/**
	 * Sound starts enabled; the sound prompt and the setting button overwrite it.
	 */
	boolean b_sound=true;
	boolean b_nandu;
	/**
	 * -1 means no difficulty row has been pressed yet; otherwise 0 to 3 as in DrawNanDu.
	 */
	int nandu_type=-1;

	/**
	 * Records the press for the current screen without changing screens, except on the sound
	 * prompt, where a press chooses immediately and moves to the main menu.
	 */
	public void KeyDownMenu(float x, float y)
	{
		// 1: 菜单
		if (animView.mState == StarActivity.AnimView.MAIN_MENU)
		{
			// Every row is tested in order, so if buttons overlapped the last match would set
			// m_type.
			if(start.getIn(x, y, 0, 0))
			{
				b_xz=true;
				m_type=0;
			}
			if(jixu.getIn(x, y, 0, 0))
			{
				b_xz=true;
				m_type=1;			
			}
			if(moregame.getIn(x, y, 0, 0))
			{
				b_xz=true;
				m_type=2;
			}
			if(about.getIn(x, y, 0, 0))
			{
				b_xz=true;
				m_type=3;
			}
			if(exit.getIn(x, y, 0, 0))
			{
				b_xz=true;
				m_type=4;
			}
			if(help.getIn(x, y, 0, 0))
			{
				b_help=true;
			}
			if(seton.getIn(x, y, 0, 0))
			{
				b_set=true;
			}
		}

		// 6: 帮助
		if (animView.mState == StarActivity.AnimView.MAIN_HELP)
		{
			if(back.getIn(x, y, 0, 0))
			{
				b_back=true;
			}
		}

		// 4: 关于
		if(animView.mState == StarActivity.AnimView.MAIN_ABOUT)
		{
			if(back.getIn(x, y, 0, 0))
			{
				b_back=true;
			}
		}

		// 7: 难度选择
		if(animView.mState == StarActivity.AnimView.MAIN_NANDU)
		{
			// Easy is always selectable while isyiju is false; when it is true, selecting easy
			// needs animView.isShiwan, and otherwise the touch calls SmsShiwan instead.
			if(jiandan.getIn(x, y, 0, 0))
			{
				if(!isyiju)
				{
					b_nandu=true;
					nandu_type=0;
				}else
				{
					if(animView.isShiwan)
					{
						b_nandu=true;
						nandu_type=0;
					}
					else
					{
						StarActivity.starActivity.SmsShiwan();
					}
				}
			}
			// Medium and hard are hit-tested only when isShiwan is true; otherwise touches on them
			// leave the flags untouched.
			if(animView.isShiwan)
			{
				if(zhongdeng.getIn(x, y, 0, 0))
				{
					b_nandu=true;
					nandu_type=1;
				}
			}
			if(animView.isShiwan)
			{
				if(kunnan.getIn(x, y, 0, 0))
				{
					b_nandu=true;
					nandu_type=2;
				}
			}
			if(back_nandu.getIn(x, y, 0, 0))
			{
				b_nandu=true;
				nandu_type=3;
			}
		}
		// 19: 是否开启音乐
		if(animView.mState==StarActivity.AnimView.MAIN_MUSIC)
		{
			// The yes area is the shi bitmap's rectangle in the bottom-left corner, with strict
			// bounds, so touches on its edges miss.
			if(x>0&&x<shi.getWidth()&&y>StarActivity.AnimView.ScreenH-shi.getHeight()&&y<StarActivity.AnimView.ScreenH)
			{
				b_sound=true;
				animView.mState=StarActivity.AnimView.MAIN_MENU;
				// Only the "yes" choice starts menu_sound. Either choice moves on to the main
				// menu, MAIN_MENU.
				menu_sound.playSound(true);
			}
			// The no area spans fou's width at the bottom-right but takes its height from shi.
			if(x>StarActivity.AnimView.ScreenW-fou.getWidth()&&x<StarActivity.AnimView.ScreenW
					&&y>StarActivity.AnimView.ScreenH-shi.getHeight()&&y<StarActivity.AnimView.ScreenH)
			{
				b_sound=false;
				animView.mState=StarActivity.AnimView.MAIN_MENU;
			}
		}
	}

	boolean isyiju=false;
	TimeThread tt;
	/**
	 * Acts on the flags recorded at touch down and clears them, moving between screens or starting
	 * a game.
	 */
	public void KeyUpMenu(float x, float y)
	{
		if (animView.mState == StarActivity.AnimView.MAIN_MENU)
		{
			if(b_xz)
			{
				b_xz=false;
				// A row press is dropped when help or the sound setting was also flagged; those
				// two are handled below.
				if(!b_help&&!b_set)
				{
					switch (m_type)
					{
					case 0:
						animView.mState=StarActivity.AnimView.MAIN_NANDU;
						break;
					case 1:
						// "Continue" returns to a paused game, MAIN_PLAY, without a new setup. If no
						// game is paused it opens difficulty selection like start.
						if (animView.main.b_puse)
						{
							animView.main.b_puse=false;
							animView.mState=StarActivity.AnimView.MAIN_PLAY;
						}
						else
						{
							animView.mState=StarActivity.AnimView.MAIN_NANDU;
						}

						break;
					// More games has no action here; the release only clears the highlight.
					case 2:

						break;
					case 3:
						animView.mState=StarActivity.AnimView.MAIN_ABOUT;
						break;
					case 4:
						StarActivity.starActivity.dialog();
						break;
					}
				}
			}

			if(b_help)
			{
				b_help=false;
				animView.mState=StarActivity.AnimView.MAIN_HELP;
			}

			// Each release on the setting button flips b_sound; turning it on builds a fresh
			// menu_sound and plays it, turning it off stops the current one.
			if(b_set)
			{
				b_set=false;
				b_sound=!b_sound;
				if(b_sound)
				{
					menu_sound=new Music(StarActivity.AnimView.mContext);
					menu_sound.initSound(R.raw.menu);
					menu_sound.playSound(true);
				}
				else
				{
					menu_sound.stopSound();
				}
			}
		}

		if(animView.mState == StarActivity.AnimView.MAIN_HELP||animView.mState == StarActivity.AnimView.MAIN_ABOUT)
		{
			if(b_back)
			{
				b_back=false;
				animView.mState=StarActivity.AnimView.MAIN_MENU;
			}
		}

		if(animView.mState == StarActivity.AnimView.MAIN_NANDU)
		{
			if(b_nandu)
			{
				b_nandu=false;

				// Difficulty sets main.span to 1, 3 or 5; type 3 is the back row and returns to
				// the main menu without starting a game.
				switch (nandu_type)
				{
				case 0:
					animView.main.span=1;
					break;
				case 1:
					animView.main.span=3;
					break;
				case 2:
					animView.main.span=5;
					break;
				case 3:
					animView.mState=StarActivity.AnimView.MAIN_MENU;
					break;
				}
				if(nandu_type!=3)
				{
					// A paused game has its old TimeThread's flag cleared and its reference
					// dropped before the new thread is made.
					if(animView.main.b_puse)
					{
						animView.main.b_puse=false;
						tt.flag=false;
						tt=null;
					}

					// A new game resets the numbers and the elapsed time, then starts a fresh
					// timer before entering MAIN_PLAY.
					animView.main.InitNum();
					animView.time=0;
					tt=new TimeThread(animView);
					tt.flag=true;
					tt.start();

					// 8: 游戏中
					animView.mState = StarActivity.AnimView.MAIN_PLAY;
				}
			}
		}
	}
	/**
	 * Frame counter for the loading screen, raised once per DrawMyLogo call.
	 */
	int LogoTime;

	Bitmap My_logo;
	Bitmap My_logo1;
	Bitmap music_zi;
	Bitmap shi;
	Bitmap fou;
	public void DrawMyLogo(Canvas mCanvas, Paint mPaint)
	{
		// During the first 50 frames InitUi and animView.InitBitmap run on every frame; the null
		// checks in InitUi skip anything already loaded.
		if(LogoTime<50)
		{
			InitUi();
			animView.InitBitmap();
		}
		// Clears the paint colour and fills the screen rectangle with it, then switches to white
		// for the loading text.
		mPaint.setColor(Color.TRANSPARENT);
		Rect rect=new Rect(0, 0, StarActivity.AnimView.ScreenW, StarActivity.AnimView.ScreenH);//记录图像区域
		mCanvas.drawRect(rect, mPaint);
		mPaint.setColor(Color.WHITE);
		mCanvas.drawText("加载中....", StarActivity.AnimView.ScreenW/2, StarActivity.AnimView.ScreenH/2, mPaint);
		LogoTime++;
		// After 191 frames the loading screen hands over to the sound prompt, MAIN_MUSIC, and the
		// counter resets for any later visit.
		if(LogoTime>190)
		{
			LogoTime=0;
			animView.mState=StarActivity.AnimView.MAIN_MUSIC;
		}

	}

	/**
	 * The yes and no images drawn at the bottom corners are the same rectangles that KeyDownMenu
	 * tests on MAIN_MUSIC.
	 */
	public void DrawMainMusic(Canvas mCanvas, Paint mPaint)
	{
		mCanvas.drawBitmap(menu_bg, 0, 0, mPaint);
		mCanvas.drawBitmap(music_zi, (StarActivity.AnimView.ScreenW-music_zi.getWidth())/2, (StarActivity.AnimView.ScreenH-music_zi.getWidth())/2, mPaint);
		mCanvas.drawBitmap(shi, 0, StarActivity.AnimView.ScreenH-shi.getHeight(), mPaint);
		mCanvas.drawBitmap(fou, StarActivity.AnimView.ScreenW-fou.getWidth(), StarActivity.AnimView.ScreenH-fou.getHeight(), mPaint);
	}

}
