/*
 * Runs a portrait, full-screen game on a SurfaceView whose background thread redraws about every
 * 10 ms, picking what to draw from the int mState. Touches go to Ui first and, in the play state,
 * to GameMian as well; the back key opens an exit dialog. The purchase dialogs call bxPay.pay, and
 * on success they change flags that load and save keep in SharedPreferences. The volatile flags
 * sms_b and isTime are shared with the timer thread, so the game clock stops while some dialogs
 * are open.
 */
package Game.shu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import com.bx.pay.BXPay;

import java.util.Map;

public class StarActivity extends Activity {
	/** Called when the activity is first created. */
	

	static AnimView animView;
	volatile boolean sms_b;
	static StarActivity starActivity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before AnimView is built, because the AnimView constructor builds its
		// preferences helper from this static.
		starActivity = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.main);

		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 竖屏显示

		Display display = getWindowManager().getDefaultDisplay();

		// The display size becomes AnimView's static ScreenW and ScreenH, which all drawing uses;
		// a 240x320 screen also turns on isXp.
		animView = new AnimView(this, display.getWidth(), display.getHeight());
		// Replaces the layout set above, so only the surface view is shown.
		setContentView(animView);
	}
	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Captured so that Cancel can put the game back on the screen it showed when the dialog
		// opened.
		final int tempState = animView.mState;
		// While this is true, TimeThread stops adding seconds.
		sms_b = true;
		builder.setMessage("确定要退出吗?");

		builder.setTitle("提示");

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// The flags are persisted before the render loop is stopped and the process is
				// ended, since nothing runs after System.exit.
				animView.save();
				// Clearing both flags ends the while loop in run and stops drawing.
				animView.run = false;
				animView.mIsRunning = false;

				StarActivity.this.finish();
				sms_b = false;
				
				System.exit(0);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				sms_b = false;
				// Restores the screen and lets the clock run again; onKeyDown set isTime to true
				// before it opened this dialog.
				animView.mState = tempState;

				animView.isTime = false;
			}
		});

		builder.create().show();
	}
	public void SmsTishi() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final int tempState = animView.mState;
		sms_b = true;
		builder.setMessage("2元==3个放大镜(提示功能),点击确定购买！");

		builder.setTitle("提示");

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Buys hints with payCode_ch, and the callback's "result" entry selects the branch
				// below.
				animView.bxPay.pay(animView.payCode_ch, new BXPay.PayCallback() {

					@Override
					public void pay(Map<String, String> resultInfo) {
						String resultText = "<b>支付结果如下</b><br/><br/>";
						resultText += "处理结果代码:"
								+ resultInfo.get("result")
								+ "(fail:支付失败，success:成功支付，error本地联网失败)<br/>";
						resultText += "支付工具代码:" + resultInfo.get("mscCode")
								+ "<br/>";
						resultText += "支付工具名:" + resultInfo.get("mscName")
								+ "<br/>";
						resultText += "支付返回信息:" + resultInfo.get("showMsg")
								+ "<br/>";

						// resultText is only printed to standard output and is not shown on
						// screen.
						System.out.println("dddd =" + resultText);
						String result = resultInfo.get("result");
						// On success the three hint flags are cleared and saved. sms_b is cleared
						// for each of the four results checked here, so any other result value
						// leaves it true.
						if (result.equals("success")) {
							animView.m_tishi = false;
							animView.m_tishi1 = false;
							animView.m_tishi2 = false;
							
							// 成功支付

							animView.save();
							sms_b = false;
						}
						if (result.equals("pass")) {
							// 经查询数据库,用户已经是付费用户了
							sms_b = false;
							System.out.println("以前扣费成功过,已经是付费用户");
						}
						if (result.equals("error")) {
							// 因为还没联网.处理失败
							sms_b = false;
							System.out.println("地联网失败需要联网");
						}
						if (result.equals("cancel")) {
							// 取消支付
							sms_b = false;
							System.out.println("用户取消支付");
						}
					}
				});

			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				sms_b = false;
				animView.mState = tempState;

				animView.isTime = false;
			}
		});

		builder.create().show();
	}
	/**
	 * Unlike the other two dialogs, this one leaves mState and sms_b unchanged when it opens, so
	 * the timer is not paused by it.
	 */
	public void SmsShiwan() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("4元开启所有模式,点击确定购买！");

		builder.setTitle("提示");

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				animView.bxPay.pay(animView.payCode,
						new BXPay.PayCallback() {

							@Override
							public void pay(Map<String, String> resultInfo) {
								String resultText = "<b>支付结果如下</b><br/><br/>";
								resultText += "处理结果代码:"
										+ resultInfo.get("result")
										+ "(fail:支付失败，success:成功支付，error本地联网失败)<br/>";
								resultText += "支付工具代码:"
										+ resultInfo.get("mscCode") + "<br/>";
								resultText += "支付工具名:"
										+ resultInfo.get("mscName") + "<br/>";
								resultText += "支付返回信息:"
										+ resultInfo.get("showMsg") + "<br/>";

								System.out.println("dddd =" + resultText);
								String result = resultInfo.get("result");
								// Either branch sets isShiwan and saves it. When ui.isyiju is set,
								// the difficulty picker is opened at type 0; otherwise main.f5 is
								// called.
								if (result.equals("success")) {
									// 成功支付
									if (animView.ui.isyiju) {
										animView.ui.b_nandu = true;
										animView.ui.nandu_type = 0;
										animView.isShiwan = true;
									} else {
										animView.isShiwan = true;
										animView.main.f5();
									}
									animView.save();
									
								}
								if (result.equals("pass")) {
									// 经查询数据库,用户已经是付费用户了
									System.out.println("以前扣费成功过,已经是付费用户");
								}
								if (result.equals("error")) {
									// 因为还没联网.处理失败
									System.out.println("地联网失败需要联网");
								}
								if (result.equals("cancel")) {
									// 取消支付
									System.out.println("用户取消支付");
								}
							}
						});

			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Cancel always returns to the main menu, whatever screen was showing before.
				animView.mState = AnimView.MAIN_MENU;

				animView.isTime = false;
			}
		});

		builder.create().show();
	}
	/**
	 * A first BACK press pauses the clock and asks whether to exit, and any other key sets ispuse
	 * so that Draw shows the pause overlay. The method returns false in both cases.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {// 按下的如果是BACK，同时没有重复
			{

				animView.isTime = true;
				dialog();

			}
		} else {
			animView.ispuse = true;
		}
		return false;

	}

	/**
	 * Owns the drawing surface, the render thread, the screen state and the persisted purchase
	 * flags that the activity's dialogs change.
	 */
	public static class AnimView extends SurfaceView implements SurfaceHolder.Callback,
			Runnable {
		Ui ui = new Ui(this);
		GameMian main= new GameMian(this);
		/**
		 * Draw switches on this value. MAIN_JIXU and MAIN_MOREGAME draw nothing, and MAIN_LOADING
		 * and MAIN_EXIT have no case there.
		 */
		public int mState = MAIN_MYLOGO;
		public Paint mPaint = null;
		public Canvas mCanvas = null;
		private Thread mThread = null;
		boolean mIsRunning = false;
		public boolean run;
		/**
		 * These codes are passed to the BXPay constructor and to pay as they stand.
		 */
		String appCode = "00130002";
		String channelCode = "000001";
		String payCode = "0001";
		String payCode_ch = "0002";
		/**
		 * Seconds counted by TimeThread.
		 */
		int time ;
		/**
		 * Persisted under the keys tishi, tishi1 and tishi2.
		 */
		boolean m_tishi;
		boolean m_tishi1;
		boolean m_tishi2;
		boolean isShiwan;
		/**
		 * Volatile because the UI thread writes it and TimeThread reads it.
		 */
		volatile boolean isTime;
		/**
		 * Set by a key other than BACK and cleared by the next touch release.
		 */
		boolean ispuse;
		/**
		 * Full-screen dirty rectangle passed to lockCanvas.
		 */
		Rect r;
		private SurfaceHolder mSurfaceHolder = null;
		BXPay bxPay;
		/**
		 * These statics are overwritten each time an AnimView is constructed.
		 */
		public static boolean isXp = false;
		public static int ScreenW = 0;
		public static int ScreenH = 0;
		public final static int MAIN_LOADING = -1;
		public final static int MAIN_MYLOGO = 0;
		public final static int MAIN_MENU = 1;
		public final static int MAIN_JIXU = 2; // 继续游戏
		public final static int MAIN_MOREGAME = 3;// 更多游戏
		public final static int MAIN_ABOUT = 4;
		public final static int MAIN_EXIT = 5;
		public final static int MAIN_HELP = 6;
		public final static int MAIN_NANDU = 7;
		public final static int MAIN_PLAY = 8;
		public final static int MAIN_MUSIC = 19;
		public static Context mContext;
		static sharedpreferences sh;
		/**
		 * Wraps one private SharedPreferences file. A missing key loads as "", 0 or false.
		 */
		public class sharedpreferences {

			public sharedpreferences(Activity mActivity, String name) {
				this.mActivity = mActivity;
				this.name = name;
				user_Info = mActivity
						.getSharedPreferences(name, Context.MODE_PRIVATE);
			}

			public void saveString(String key, String text) {
				SharedPreferences.Editor editor = user_Info.edit();
				editor.putString(key, text);
				// commit writes synchronously on the calling thread; its boolean result is
				// ignored.
				editor.commit();

			}

			public void saveInt(String key, int text) {
				SharedPreferences.Editor editor = user_Info.edit();
				editor.putInt(key, text);
				editor.commit();

			}

			public void saveBoolean(String key, boolean text) {
				SharedPreferences.Editor editor = user_Info.edit();
				editor.putBoolean(key, text);
				editor.commit();	
			}

			Activity mActivity;
			public String name;
			public SharedPreferences user_Info = null;

			public String loadString(String key) {
				return user_Info.getString(key, "");
			}

			public int loadint(String key) {
				return user_Info.getInt(key, 0);
			}

			public boolean loadboolean(String key) {
				return user_Info.getBoolean(key, false);
			}

		}

		public AnimView(Context context, int Screenw, int Screenh) {
			super(context);

			setKeepScreenOn(true);

			mPaint = new Paint();
			ScreenW = Screenw;
			ScreenH = Screenh;
			if (AnimView.ScreenW == 240 && AnimView.ScreenH == 320) {
				isXp = true;
			}
			r = new Rect(0, 0, Screenw, Screenh);

			mContext = context;
			// Reads StarActivity.starActivity, so onCreate must assign it before it builds this
			// view.
			sh = new sharedpreferences(StarActivity.starActivity, "BaoshiWpai");

			// Restores the purchase flags before any frame is drawn.
			load();

			mSurfaceHolder = getHolder();
			// 将SHsurface添加为Callback
			mSurfaceHolder.addCallback(this);
			 setFocusable(true);

			bxPay = new BXPay(context, appCode, channelCode);
			mThread = new Thread(this);

		}

		/**
		 * Called only from run, while the canvas is locked.
		 */
		public void Draw() {
			if (ispuse) {
				mPaint.setColor(Color.TRANSPARENT);
				mCanvas.drawRect(0, 0, ScreenW, ScreenH, mPaint);
				mPaint.setColor(Color.WHITE);
				// The text starts 10 px left of centre, so on a 480x800 screen it is drawn at
				// x=230, y=400.
				mCanvas.drawText("点击返回", AnimView.ScreenW / 2 - 10,
						AnimView.ScreenH / 2, mPaint);
			} else {
				switch (mState) {

				case MAIN_MYLOGO:
					ui.DrawMyLogo(mCanvas, mPaint);
					

					break;
				case MAIN_MENU:
					ui.DrawMenu(mCanvas, mPaint);

					break;
				case MAIN_HELP:
					ui.DrawHelp(mCanvas, mPaint);

					break;
				case MAIN_NANDU:
					ui.DrawNanDu(mCanvas, mPaint);

					break;
				case MAIN_ABOUT:
					ui.DrawAbout(mCanvas, mPaint);

					break;

				case MAIN_MUSIC:
					ui.DrawMainMusic(mCanvas, mPaint);

					break;
				case MAIN_PLAY:
					// 画游戏界面
					main.DrawGame(mCanvas,  mPaint);
					break;

				case MAIN_JIXU:
					break;
				case MAIN_MOREGAME:
					break;
				}
			}

		}

		public void InitBitmap() {
			main.Init();

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			// The superclass result is ignored and true is always returned, so this view keeps
			// receiving the rest of each gesture.
			super.onTouchEvent(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:

				break;
			case MotionEvent.ACTION_DOWN:

				ui.KeyDownMenu(x, y);

				break;

			case MotionEvent.ACTION_UP:
				if (ispuse) {
					ispuse = false;

				}
				// Ui handles the release first and may switch mState to MAIN_PLAY, so the same
				// release can then also reach GameKey.
				ui.KeyUpMenu(x, y);

				if (mState == MAIN_PLAY) {
					main.GameKey(x, y);

				}
				break;
			}
			return true;

		}

		@Override
		public void run() {
			while (mIsRunning) {
				try {
					// The 10 ms sleep caps the loop at about 100 frames per second, less the time
					// spent drawing.
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				synchronized (mSurfaceHolder) {
					// run is false between surfaceDestroyed and the next surfaceCreated, so no
					// lock is attempted while there is no surface.
					if (run) {
						
						mCanvas = mSurfaceHolder.lockCanvas(r); // 锁定画布

						// lockCanvas returns null when the surface cannot be locked, and that
						// frame is skipped.
						if (mCanvas != null) {

							Draw();

							mSurfaceHolder.unlockCanvasAndPost(mCanvas); // 结束锁定画图，并提交改变

						}
					}
				}
			}

		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		public void surfaceCreated(SurfaceHolder holder) {
			if (!mIsRunning) {
				mThread = new Thread(this); // a thread runs only once, so each new surface gets its own
				mIsRunning = true; // before start, or the loop may see false and end at once
				mThread.start();

			}
			// Also set when the thread is already running, so drawing resumes on a recreated
			// surface.
			run = true;

		}

		public void surfaceDestroyed(SurfaceHolder holder) {

				// The thread exits after its current pass, and the next surfaceCreated starts a
				// new one.
				run = false;
				
					mIsRunning = false;
				// Clears ui.tt's flag when ui.tt has been created.
				if (ui.tt != null) ui.tt.flag=false;
				Log.e("sss", "tuichu");

			
			

		}

		/**
		 * Missing keys read as false, so a first run starts with every flag off.
		 */
		public void load() {
			m_tishi = sh.loadboolean("tishi");
			m_tishi1 = sh.loadboolean("tishi1");
			m_tishi2 = sh.loadboolean("tishi2");
			isShiwan = sh.loadboolean("shiwan");
			
		}

		/**
		 * Each call commits separately, so these are four individual writes.
		 */
		public void save() {
			sh.saveBoolean("tishi", m_tishi);
			sh.saveBoolean("tishi1", m_tishi1);
			sh.saveBoolean("tishi2", m_tishi2);
			sh.saveBoolean("shiwan", isShiwan);


		}

	}

}
