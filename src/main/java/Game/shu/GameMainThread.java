package Game.shu;

import android.view.SurfaceHolder;

/**
 * 主线程
 */
public class GameMainThread extends Thread{
	volatile boolean flag = true; // set by the UI thread, read by the loop
	SurfaceHolder holder; // surface匣子(用sufaceview做容器)
	StarActivity.AnimView animView; // 声明一个AnimView对象
	public GameMainThread(StarActivity.AnimView animView){ // 构造器
		this.animView = animView;
		this.holder = this.animView.getHolder(); // 获得holder
	}
	@Override
	public void run(){ // 重写run方法
		while(flag){ // flag为false时退出循环
			try{
				// lockCanvas can return null while the surface is not ready, so the unlock below
				// checks for null.
				animView.mCanvas = holder.lockCanvas(); // 锁定画布，获得画布(在线程中画图)
				// synchronized同步锁的作用：当一个线程执行的时候，判断是否有其他线程在执行
				// 如果有,等着其他线程执行完在执行
				// 如果没有,自己执行
				synchronized(holder){ // 锁住surface匣子,标记为只用一个，一个线程用完在用另一个，不能同时用
					animView.Draw(); // 绘制一帧
				}	
			}
			finally{
				
				if(animView.mCanvas != null){
					holder.unlockCanvasAndPost(animView.mCanvas); // 解锁画布并提交绘制内容
				}
			}
			try{
				// A fixed 100 ms pause after each frame caps the loop near 10 frames per second.
				Thread.sleep(100); // 每帧100毫秒
			}catch(Exception e){
				
			}
		}
	}
	// 公开的set方法
	public void setFlag(boolean flag){
		this.flag = flag;
	}
}
