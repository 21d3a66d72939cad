/*
 * Static logging helpers that send messages to Logcat or queue them for file storage. The Logcat
 * methods (d, e, i, v, w, wtf) do nothing unless x.isDebug() is true, and they tag each line with
 * the calling class, method and line. error and s queue records to LogQueueManager in every build,
 * while save queues only in debug builds. The varargs forms build a ##tip[X]## prefix that
 * LogQueueManager strips before notifying observers.
 */
package org.xutils.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.xutils.x;

/**
 * Log统一管理类
 * 
 */
public class LogUtils {

	/**
	 * Prepended with a colon to every generated tag; when null or empty, tags carry no prefix.
	 */
	public static String customTagPrefix = "x_log";
	private LogUtils() {
	}
	/**
	 * 打印类名，方法，行号
	 */
	private static String generateTag() {
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		String className = caller.getClassName();
		className = className.substring(className.lastIndexOf(".") + 1);
		String tag = String.format("%s.%s(L:%d)", className, caller.getMethodName(),caller.getLineNumber());
		if (!TextUtils.isEmpty(customTagPrefix)) {
			tag = customTagPrefix + ":" + tag;
		}
		return tag;
	}

	
	public static void d(String msg) {
		if (!x.isDebug())
			return;
		Log.d(generateTag(), msg);
	}

	public static void d(String msg, Throwable tr) {
		if (!x.isDebug())
			return;
		Log.d(generateTag(), msg, tr);
	}

	/**
	 * @param msg
	 */
	public static void e(String msg) {

		if (!x.isDebug())
			return;
		Log.e(generateTag(), msg);
	}

	/**
	 * Uses tipInfo as the Logcat tag and puts the generated tag at the end. e("Net", "a", "b")
	 * logs " ##Net[E]##   a | b | \t&&: x_log:..." under tag Net.
	 */
	public static void e(String tipInfo, String... msg) {
		if (!x.isDebug())
			return;
		String tag = generateTag();
		StringBuffer sb = new StringBuffer();
		sb.append(" ##").append(tipInfo).append("[E]## ").append("  ");
		for (String str : msg) {
			sb.append(str).append(" | ");
		}
		sb.append("\t&&: ").append(tag);
		android.util.Log.e(tipInfo, sb.toString());
	}

	public static void e(String msg, Throwable tr) {
		if (!x.isDebug())
			return;
		Log.e(generateTag(), msg, tr);
	}

	/**
	 * Same layout as the varargs e, marked [I] and logged at info level.
	 */
	public static void i(String tipInfo, String... msg) {
		if (!x.isDebug())
			return;
		String tag = generateTag();
		StringBuffer sb = new StringBuffer();
		sb.append(" ##").append(tipInfo).append("[I]## ").append("  ");
		for (String str : msg) {
			sb.append(str).append(" | ");
		}
		sb.append("\t&&: ").append(tag);
		
		Log.i(tipInfo, sb.toString());
	}

	public static void i(String msg) {

		if (!x.isDebug())
			return;
		Log.i(generateTag(), msg);
	}

	public static void i(String msg, Throwable tr) {
		if (!x.isDebug())
			return;
		Log.i(generateTag(), msg, tr);
	}

	public static void v(String msg) {

		if (!x.isDebug())
			return;
		Log.v(generateTag(), msg);

	}
	public static void v(String msg, Throwable tr) {
		if (!x.isDebug())
			return;
		Log.v(generateTag(), msg, tr);
	}

	public static void w(String msg) {

		if (!x.isDebug())
			return;
		Log.w(generateTag(), msg);
	}

	public static void w(String msg, Throwable tr) {
		if (!x.isDebug())
			return;
		Log.w(generateTag(), msg, tr);
	}

	public static void w(Throwable tr) {

		if (!x.isDebug())
			return;

		Log.w(generateTag(), tr);
	}

	public static void wtf(String msg) {

		if (!x.isDebug())
			return;
		Log.wtf(generateTag(), msg);
	}

	public static void wtf(String msg, Throwable tr) {
		if (!x.isDebug())
			return;
		Log.wtf(generateTag(), msg, tr);
	}

	public static void wtf(Throwable tr) {
		if (!x.isDebug())
			return;

		Log.wtf(generateTag(), tr);
	}

	/**
	 * 保存错误信息到磁盘
	 * 
	 * @param ex
	 */
	public static void error(Throwable ex) {
		// A null throwable is ignored and nothing is queued.
		if (ex == null) {
			return;
		}
		String tag = generateTag();
		ByteArrayOutputStream baos = null;
		String error = null;
		try {
			baos = new ByteArrayOutputStream();
			PrintStream printStream = new PrintStream(baos);
			// The full stack trace is captured as text through a PrintStream over an in-memory
			// buffer.
			ex.printStackTrace(printStream);
			error = baos.toString();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
		StringBuffer msg = new StringBuffer();
		msg.append(tag).append("\n").append(error).append("\n").append("\n");
		// Errors go to ERROR/ERROR.txt without a date folder and are queued even when debug is
		// off.
		LogQueueManager.getInstance().add(new LogQueue.LogObj().setDir("ERROR").setName("ERROR").setSplit(false).setMsg(msg.toString()));
	}

	/**
	 * 保存默认log数据
	 * 
	 * @param msg
	 */
	public static void s(String msg) {
		// Queued with LogObj defaults, so the text lands in Log/<date>/log.txt in every build.
		LogQueueManager.getInstance().save(msg);
	}

	public static void s(String tipInfo, String... msg) {
		String tag = generateTag();
		StringBuffer sb = new StringBuffer();
		sb.append(" ##").append(tipInfo).append("[S]## ").append("  ");
		for (String str : msg) {
			sb.append(str).append(" | ");
		}
		sb.append("\t&&: ").append(tag);

		// Writes to Log/<date>/<tipInfo>.txt; unlike save, this is not gated by debug.
		LogQueueManager.getInstance().add(new LogQueue.LogObj().setName(tipInfo).setMsg(sb.toString()));
	}

	/**
	 * Queues a caller-built record as is, so its own dir, name and split settings decide the file.
	 */
	public static void s(LogQueue.LogObj obj) {
		LogQueueManager.getInstance().add(obj);
	}

	public static void save(String tipInfo, String... msg) {
		if (!x.isDebug())
			return;
		String tag = generateTag();
		StringBuffer sb = new StringBuffer();
		sb.append(" ##").append(tipInfo).append("[SAVE]## ").append("  ");
		for (String str : msg) {
			sb.append(str).append(" | ");
		}
		sb.append("\t&&: ").append(tag);
		// Records go to flow/<date>/<tipInfo>.txt; BaseController calls this with tipInfo Http for
		// raw responses.
		LogQueueManager.getInstance().add(new LogQueue.LogObj().setDir("flow").setName(tipInfo).setMsg(sb.toString()));
	}
}
