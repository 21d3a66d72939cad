/*
 * Holds the state of one repeating job that TimerManager polls: its map key, when it last ran, its
 * interval, an optional run limit, the runs done so far and the listener to call. TimerManager
 * reads and changes these fields from its own threads through the getters and setters.
 */
package org.xutils.timer;

public class Timer {
    private String mKey;
    private long mLastTime;
    private long mIntervalTime = 1 * 1000;
    private int mMaxExecCount = 1;
    private int mExecCount = 0;
    private TimerListener mTimerListener;
    /**
     * doExec gets the run count after it has been raised, so the first call sees 1; doTimeOut
     * comes once the limit is reached and one more interval has passed.
     */
    public interface  TimerListener{
        void doTimeOut(String key);
        void doExec(String key,int count);
    }
    public Timer() {

    }
    public Timer(String key, long timeOut, long intervalTime, int maxExecCount, TimerListener timerListener) {
        this.mKey = key;
        // A positive timeOut back-dates the last run so the job is due sooner: timeOut 3000 with
        // interval 5000 makes it due about 2 s after being added. A timeOut of 0 or less leaves 0,
        // which TimerManager.add treats as run once right away.
        this.mLastTime = timeOut>0?System.currentTimeMillis()-timeOut:0;
        this.mMaxExecCount = maxExecCount;
        this.mIntervalTime = intervalTime;
        this.mTimerListener = timerListener;
    }
    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public long getLastTime() {
        return mLastTime;
    }

    public void setLastTime(long timeOut) {
        this.mLastTime = timeOut;
    }

    public long getIntervalTime() {
        return mIntervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.mIntervalTime = intervalTime;
    }

    public int getMaxExecCount() {
        return mMaxExecCount;
    }

    public void setMaxExecCount(int maxExecCount) {
        this.mMaxExecCount = maxExecCount;
    }

    public int getExecCount() {
        return mExecCount;
    }

    public void setExecCount(int execCount) {
        this.mExecCount = execCount;
    }

    public TimerListener getTimerListener() {
        return mTimerListener;
    }

    public void setTimerListener(TimerListener timerListener) {
        this.mTimerListener = timerListener;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
