/*
 * Runs one background writer for queued log records and relays them to registered observers. The
 * first getInstance call creates the queue and starts LogThread. add and offer append under the
 * queue's monitor and wake the thread, which waits while the queue is empty. For each record, the
 * thread writes it to disk, strips ##...## markers and passes the text to listeners whose accept
 * returns true. It then echoes the record to Logcat in debug builds.
 */
package org.xutils.log;

import android.util.Log;

import java.util.ArrayList;

import org.xutils.x;

public class LogQueueManager {
	
	/**
	 *  包含日志的回调接口
	 *
	 */
	public interface  LogObserverListener {
		/**
		 * Called on LogThread, not the caller's thread, with the record text after ## markers are
		 * removed.
		 */
		void show(String msg);
		/**
		 * Gets the LogObj name, such as the tipInfo given to LogUtils.save, to choose which
		 * records reach show.
		 */
		boolean accept(String name);
	}
	private static LogQueue logQueue;
	private static LogQueueManager logQueueManager=null;
	private static  Thread mLogThread = null;
	private final ArrayList<LogObserverListener> logObserverListenerList = new ArrayList<LogObserverListener>();
	
	public static LogQueueManager getInstance(){
		if (logQueueManager==null) {
			synchronized (LogQueueManager.class) {
				if (logQueueManager==null) {
					logQueueManager=new LogQueueManager();
				}
			}
		}
		return logQueueManager;
	}
	
	private LogQueueManager(){
		logQueue=new LogQueue();
		mLogThread=new LogThread();
		mLogThread.start();
	}
    
	/**
	 * A listener already in the list is not added again, so it sees each record once.
	 */
	public void registerLogObserverListener(LogObserverListener listener){
	    synchronized (logObserverListenerList) {
	    if(!logObserverListenerList.contains(listener)){
	    	logObserverListenerList.add(listener );
	    }
	    }
    }
	public void unregisterLogObserverListener(LogObserverListener listener){
	    synchronized (logObserverListenerList) {
	    if(logObserverListenerList.contains(listener)){
	    	logObserverListenerList.remove(listener );
	    }
	    }
    }
	
	
	public void save(String msg){
		LogQueue.LogObj obj = new LogQueue.LogObj();
		obj.setMsg(msg);
		add(obj);
	}
	
	//入队
	public void add(LogQueue.LogObj obj){
		synchronized (logQueue.queue) {
			if(logQueue.queue.add(obj)) logQueue.queue.notifyAll();	
		}		
	}
	
	//入队
	public void offer(LogQueue.LogObj obj){
		synchronized (logQueue.queue) {
			if(logQueue.queue.offer(obj)) logQueue.queue.notifyAll();	
		}		
	}
	
	
	//日志线程
	private class LogThread extends Thread{
		public LogThread(){
			this.setName("LogThread");
		}
		public void run(){
    		// Both this loop and the inner wait loop end only when mLogThread stops referring to
    		// this thread.
    		while(mLogThread==this){
    			LogQueue.LogObj obj=null;
    			//取到obj就出队并且写，取不到此线程就挂起
    			synchronized (logQueue.queue) {
    				while (mLogThread==this) {
                        obj=logQueue.queue.poll();
    					if(obj!=null) break;//成功取到，退出
    					else{//队列为空，线程wait
    						try {
    							logQueue.queue.wait();
    						} catch (InterruptedException e) {
    							e.printStackTrace();
    						}
    					}
    				}
				}
    			if(obj!=null){
    				obj.write();
    				String msg=obj.toString();
    				// Removes each run of two hashes, non-hash text and two hashes. A record made
    				// by LogUtils.save loses its ##Http[SAVE]## marker for observers, while the
    				// file and Logcat keep the full text.
    				String dstr=msg.replaceAll("(#{2}((?!#)[\\S\\s])*#{2})", "");
    				//回调
    				LogObserverListener[] listeners;
    				synchronized (logObserverListenerList) {
    					// Copied under the lock so callbacks run without holding it, and listeners
    					// may register or unregister from inside show.
    					listeners = logObserverListenerList.toArray(new LogObserverListener[0]);
    				}
    				for (LogObserverListener listener:listeners) {
    					if(listener!=null && listener.accept(obj.name)){
    						listener.show(dstr);
    					}
					}
    				// 输出到Logcat
    				if(x.isDebug()){
    					Log.i("Log", msg);
    				}
    				//休眠1ms
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {															
						e.printStackTrace();
					}
    			}													
    		}
		}
	}
}
