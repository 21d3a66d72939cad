/*
 * Counts down once a second on a java.util.Timer thread, passing the listener mDownTime minus the
 * number of ticks so far; the listener runs on that background thread.
 */
package org.xutils.utils;

import java.util.Timer;
import java.util.TimerTask;

public class DownTime {

    private int mDownTime = 60;
    private int mDownTimeDo = 0;
    private Timer mTimer;
    private TimerTask mTimerTask;

    private OnDownTimeListener mOnDownTimeListener;

    public DownTime(int downTime, int downTimeDo) {
        this.mDownTime = downTime;
        this.mDownTimeDo = downTimeDo;
    }

    public DownTime(int downTime) {
        this(downTime, 0);
    }

    public void start() {
        stop();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The first tick comes right away: with 60 and 0 the listener gets 59 at once,
                // then 58, and so on. The task never stops itself, so values go below zero until
                // stop is called. stop does not reset the counter, so start resumes from where it
                // left off.
                ++mDownTimeDo;
                if (mOnDownTimeListener != null)
                    mOnDownTimeListener.onDownTime(mDownTime - mDownTimeDo);
            }
        };
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    public void stop() {
        if (mTimerTask != null)
            mTimerTask.cancel();

        if (mTimer != null)
            mTimer.cancel();
        mTimer = null;
        mTimerTask = null;
    }

    public void destory() {
        stop();
    }

    public OnDownTimeListener getOnDownTimeListener() {
        return mOnDownTimeListener;
    }

    public void setOnDownTimeListener(OnDownTimeListener onDownTimeListener) {
        this.mOnDownTimeListener = onDownTimeListener;
    }

    public interface OnDownTimeListener {
        void onDownTime(int downTime);
    }
}
