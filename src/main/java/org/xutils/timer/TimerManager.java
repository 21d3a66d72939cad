/*
 * Runs every registered Timer from one background java.util.Timer thread that wakes once a second.
 * On each tick, an entry whose interval has passed since its last run gets doExec and a new
 * last-run time. If it has a positive run limit that is already used up, it gets doTimeOut through
 * the Handler instead and is removed. An entry with no listener is dropped. add registers an entry
 * and starts polling if it is not running. remove, removeAll and the tick stop polling once the
 * map is empty, and stop also clears the map; mLock guards these emptiness checks.
 */
package org.xutils.timer;

import android.os.Handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.xutils.log.LogUtils;

public class TimerManager {
    private static TimerManager mTimerManager = null;
    private final Object mLock = new Object();
    private TimerTask mTimerTask;
    private java.util.Timer mTimer;

    private Map<String, org.xutils.timer.Timer> mMapListener = new ConcurrentHashMap<String, org.xutils.timer.Timer>();
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls instance(), so
     * doTimeOut runs on that thread while doExec runs on the polling thread.
     */
    private Handler mHandler = new Handler();
    private TimerManager() {

    }

    /**
     * Created lazily on the first call, with a second null check under the class lock so
     * concurrent first calls build only one instance.
     */
    public static TimerManager instance() {
        if (mTimerManager == null) {
            synchronized (TimerManager.class) {
                if (mTimerManager == null) {
                    mTimerManager = new TimerManager();
                }
            }
        }
        return mTimerManager;
    }

    /**
     * Cancels any earlier task and thread before making new ones, so calling start twice never
     * leaves two pollers running. Ticks begin after 10 ms and repeat every 1000 ms, so an interval
     * fires up to about a second late; 2500 ms is caught on the first tick at or after 2.5 s.
     */
    public void start() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new java.util.Timer("Time out thread");
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mMapListener != null) {
                    // One timestamp per tick is used both for every due check and as the new
                    // last-run time.
                    long timer = System.currentTimeMillis();
                    Iterator<org.xutils.timer.Timer> it = mMapListener.values().iterator();
                    while (it.hasNext()) {
                        final org.xutils.timer.Timer timerTemp = it.next();
                        try {
                            if ((timer - timerTemp.getLastTime()) >= timerTemp.getIntervalTime()) {
                                if (timerTemp.getTimerListener() != null) {
                                    if (timerTemp.getMaxExecCount() > 0) {
                                        // With a limit of 3, the first three due ticks call doExec
                                        // with counts 1, 2 and 3; the fourth due tick finds 3 >=
                                        // 3, posts doTimeOut and removes the entry.
                                        if (timerTemp.getExecCount() >= timerTemp.getMaxExecCount()) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {

                                                        timerTemp.getTimerListener().doTimeOut(timerTemp.getKey());
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            it.remove();
                                            // stop cancels this very task from inside its run; the
                                            // current loop still finishes, but no later tick
                                            // comes.
                                            synchronized (mLock) {
                                                if (mMapListener.isEmpty()) {
                                                    stop();
                                                }
                                            }
                                        } else {
                                            try {
                                                timerTemp.setExecCount(timerTemp.getExecCount() + 1);
                                                // update finds the entry by key, so if another Timer
                                                // was added under the same key meanwhile, that one
                                                // gets the new time.
                                                timerTemp.getTimerListener().doExec(timerTemp.getKey(),timerTemp.getExecCount());
                                                update(timerTemp.getKey(), timer);
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // A limit of zero or less means no limit: doExec repeats
                                        // every interval until the key is removed.
                                        try {
                                            timerTemp.setExecCount(timerTemp.getExecCount() + 1);
                                            timerTemp.getTimerListener().doExec(timerTemp.getKey(),timerTemp.getExecCount());
                                            update(timerTemp.getKey(), timer);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // An entry without a listener is dropped the first time it
                                    // becomes due.
                                    LogUtils.i("！！没有设置回调函数！！");
                                    it.remove();
                                    synchronized (mLock) {
                                        if (mMapListener.isEmpty()) {
                                            stop();
                                        }
                                    }
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        mTimer.scheduleAtFixedRate(mTimerTask, 10, 1 * 1000);
    }

    /**
     * Nulls both fields so add sees polling as stopped and restarts it. Clearing the map means
     * every registered Timer is forgotten, not just the ones that have finished.
     */
    public void stop() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mMapListener != null) {
            mMapListener.clear();
        }
    }

    /**
     * Adding an existing key replaces the earlier Timer.
     */
    public void add(final org.xutils.timer.Timer value) {
        synchronized (mLock) {
            if (value == null) {
                return;
            }
            if (mMapListener == null) {
                mMapListener = new HashMap<String, org.xutils.timer.Timer>();
            }
            // The last-run time is set before the first doExec starts, so the poller does not see
            // the job as due again until a full interval has passed. doExec runs on a new thread
            // so add returns without waiting for it.
            if (value.getLastTime() == 0) {//立即执行一次
                if (value.getTimerListener() != null) {
                    value.setLastTime(System.currentTimeMillis());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                value.setExecCount(value.getExecCount() + 1);
                                value.getTimerListener().doExec(value.getKey(), value.getExecCount());
                                update(value.getKey(), System.currentTimeMillis());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                    // With a last-run time of 0 and no listener, the Timer is never put in the
                    // map.
                    mMapListener.put(value.getKey(), value);
                }
            } else {
                mMapListener.put(value.getKey(), value);
            }

            if (mTimerTask == null || mTimer == null) {
                start();
            }
        }
    }

    /**
     * Returns null when the key is not registered.
     */
    public org.xutils.timer.Timer getTimer(String key) {
        if (mMapListener == null) {
            mMapListener = new HashMap<String, org.xutils.timer.Timer>();
        }
        if (mMapListener.containsKey(key)) {
            return mMapListener.get(key);
        }
        return null;
    }

    /**
     * Returns true even when the key is absent; false only if setting the time throws.
     */
    public boolean update(String key, long lastExecTime) {
        if (mMapListener == null) {
            mMapListener = new HashMap<String, org.xutils.timer.Timer>();
        }
        try {
            if (mMapListener.containsKey(key)) {
                mMapListener.get(key).setLastTime(lastExecTime);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void remove(String key) {
        synchronized (mLock) {
            if (mMapListener != null) {
                mMapListener.remove(key);
            }
            if (mMapListener.isEmpty()) {
                stop();
            }
        }
    }

    /**
     * Removes every key that begins with header; for example, "order_" drops "order_1" and
     * "order_2" but keeps "user_1". Null keys are also removed.
     */
    public void removeAll(String header) {
        synchronized (mLock) {
            if (mMapListener != null) {
                Iterator<String> iterator = mMapListener.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key == null || key.startsWith(header)) {
                        iterator.remove();
                    }
                }
                if (mMapListener.isEmpty()) {
                    stop();
                }
            }
        }
    }
}
