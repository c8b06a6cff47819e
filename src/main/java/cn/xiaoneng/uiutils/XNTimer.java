/*
 * Singleton that runs delayed and repeating callbacks through one Handler. The one-shot methods
 * post the shared myTimer runnable, which clears inTime, calls mListener and then cancel().
 * intervalTimeEnd posts intervalTimer, which re-posts itself until implementNumber reaches
 * intervaTime or a pause is set. intervalTimeEndSchedule uses a java.util.Timer thread instead and
 * passes each tick back to the handler. All paths share the counter, the limit and the interval
 * listener, so cancel() from any path stops and resets all of them.
 */
package cn.xiaoneng.uiutils;

import android.content.Context;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器
 */
public class XNTimer {
	// 声明一个静态变量保存类的实例
	private static volatile XNTimer sInst;

	// 提供一个全局的静态方法
	public static XNTimer getInstance() {
		// Double-checked locking on the volatile field builds exactly one instance, even when
		// several threads race.
		if (sInst == null) {    // 第一个判断
			synchronized (XNTimer.class) {
				if (sInst == null) {    // 第二个判断
					sInst = new XNTimer();
				}
			}
		}
		return sInst;
	}

	/**
	 * The Handler binds to the looper of the thread that builds the singleton. That thread needs a
	 * Looper, and every posted callback runs on it.
	 */
	private Handler timehandler = new Handler();
	private ToastUtils mToastUtils = new ToastUtils();
	private boolean inTime = false;
	private boolean intervalPause;
	private int intervaTime = -1;
	private int intervalMilliSecond;
	private int implementNumber = 0;
	private OnIntervalTimeEndListener intervalTimeEndListener;
	private OnTimeEndListener mListener;
	private Timer scheduleTimer;

	public void doTimeEnd(int milliSecond, OnTimeEndListener listener) {
		mListener = listener;
		timehandler.postDelayed(myTimer, milliSecond);
	}

	private Runnable myTimer = new Runnable() {
		@Override
		public void run() {
			inTime = false;
			if (mListener != null) {
				mListener.onTimeEnd();
			}
			// Runs after the listener, so a finished one-shot also stops any interval run and
			// clears the interval listener.
			cancel();
		}
	};

	public void intervalTimeEnd(int milliSecond, int intervaTime, OnIntervalTimeEndListener intervalTimeEndListener) {
		this.intervalMilliSecond = milliSecond;
		this.intervalTimeEndListener = intervalTimeEndListener;
		this.intervaTime = intervaTime;
		// The immediate call counts as run 1. With intervaTime 3 the listener gets 1 now, then 2
		// and 3 one interval apart, and the check 3 < 3 then stops it. The counter keeps its
		// previous value unless cancel() reset it.
		this.implementNumber += 1;
		if (intervalTimeEndListener != null) {
			intervalTimeEndListener.OnIntervalTimeEnd(this.implementNumber);
		}
		timehandler.postDelayed(intervalTimer, milliSecond);
	}

	private Runnable intervalTimer = new Runnable() {
		@Override
		public void run() {
			if (implementNumber < intervaTime && !intervalPause) {
				implementNumber += 1;
				if (intervalTimeEndListener != null) {
					intervalTimeEndListener.OnIntervalTimeEnd(implementNumber);
				}
				timehandler.postDelayed(intervalTimer, intervalMilliSecond);
			}
		}
	};

	public void intervalTimeEndSchedule(int milliSecond, long startMilliSecond, final int intervaTime,
										OnIntervalTimeEndListener intervalTimeEndListener) {
		this.intervalMilliSecond = milliSecond;
		this.intervalTimeEndListener = intervalTimeEndListener;
		this.intervaTime = intervaTime;
		this.implementNumber = 1;
		if (scheduleTimer != null) {
			scheduleTimer.cancel();
		}
		scheduleTimer = new Timer();
		scheduleTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Copies the counter before posting, because this timer thread increments it right
				// after. With intervaTime 3 the listener gets 1, 2, 3, and the timer is cancelled
				// on the tick where the counter equals 3.
				final int number = implementNumber;
				timehandler.post(new Runnable() {
					@Override
					public void run() {
						if (XNTimer.this.intervalTimeEndListener != null) {
							XNTimer.this.intervalTimeEndListener.OnIntervalTimeEnd(number);
						}
					}
				});
				if (implementNumber == intervaTime) {
					scheduleTimer.cancel();
				}
				implementNumber += 1;
			}
		}, startMilliSecond, intervalMilliSecond);
	}

	public void setIntervaTime(int intervaTime) {
		this.intervaTime = intervaTime;
	}

	public void setIntervalMilliSecond(int milliSecond) {
		this.intervalMilliSecond = milliSecond;
	}

	/**
	 * 只执行一次
	 */
	public boolean doOnceTime(Context context, int milliSecond, String message) {
		// While an earlier delay is pending, this shows the message and returns false. Otherwise
		// it starts the delay and returns true. The message must not be null.
		if (inTime) {
			if (context != null && message.length() != 0) {
				mToastUtils.showToast(context, message);
			}
			return !inTime;
		}
		else {
			inTime = true;
			timehandler.postDelayed(myTimer, milliSecond);
		}
		return inTime;
	}

	public void setIntervalPause(boolean pause) {
		this.intervalPause = pause;
		if (!pause) {
			// Pausing only sets the flag, so a pending run sees it and stops. Resuming posts a
			// fresh run after one full interval.
			timehandler.postDelayed(intervalTimer, intervalMilliSecond);
		}
	}

	public void cancel() {
		if (scheduleTimer != null) {
			scheduleTimer.cancel();
		}
		if (myTimer != null) {
			timehandler.removeCallbacks(myTimer);
		}
		if (intervalTimer != null) {
			timehandler.removeCallbacks(intervalTimer);
		}
		intervalTimeEndListener = null;
		this.implementNumber = 0;
		this.intervaTime = 0;
	}

	public void doLastTimeEnd(int mseconds, OnTimeEndListener listener) {
		mListener = listener;
		// Cancelling first removes any pending myTimer, so only the delay from the latest call
		// fires.
		cancel();
		timehandler.postDelayed(myTimer, mseconds);
	}

	/**
	 * 限制两次之间的时间
	 */
	public boolean doInTime(Context context, int milliSecond, String content, Context mContext) {
		// A call made while the delay is pending returns true and clears the flag, but the posted
		// myTimer still fires later. Otherwise it starts the delay, shows the toast and returns
		// false.
		if (inTime) {
			inTime = false;
			return true;
		}
		else {
			inTime = true;
			timehandler.postDelayed(myTimer, milliSecond);
			mToastUtils.showToast(context, content);

		}
		return false;
	}

	/**
	 * 定时结束时回调的方法
	 */
	public interface OnTimeEndListener {
		/**
		 * 计时器执行完后的回调
		 */
		void onTimeEnd();
	}

	public interface OnIntervalTimeEndListener {
		/**
		 * @param implementNumber 当前执行的次数
		 */
		void OnIntervalTimeEnd(int implementNumber);
	}
}
