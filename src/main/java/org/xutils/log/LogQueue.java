/*
 * Holds pending log records and the record type that writes itself to app-specific external
 * storage. Each LogObj is configured through chained setters. write then stamps the time, appends
 * one line to Temp/<dir>[/<date>]/<name>.txt, and prunes old date folders when it has to create a
 * folder. The public queue is filled and drained by LogQueueManager, which also uses it as its
 * lock.
 */
package org.xutils.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.xutils.base.BaseApplication;

public class LogQueue {
	private static final String LOG = "Log";
	/**
	 * Number of date folders kept: today and the two days before.
	 */
	private static final int MAX_CACHE_DAY = 3;
	public Queue<LogObj> queue = new LinkedList<LogObj>();

	public static class LogObj {
		boolean split = true;
		String msg, time;
		String root = "Temp";// 外部存储根目录folder
		String name = "log";// 文件名
		String dir = LOG;// 子目录
		public LogObj setMsg(String msg) {
			this.msg = msg;
			return this;
		}

		public LogObj setName(String name) {
			this.name = name;
			return this;
		}

		/**
		 * default: 子目录:Log
		 * 
		 * @param dir
		 * @return
		 */
		public LogObj setDir(String dir) {
			this.dir = dir;
			return this;
		}

		/**
		 * 是否分文件夹存放(根据日期)
		 * 
		 * @param split
		 * @return
		 */
		public LogObj setSplit(boolean split) {
			this.split = split;
			return this;
		}
		public void write() {

			// time must be set before toString reads it; LogQueueManager calls write first and
			// toString afterwards.
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			FileOutputStream fos = null;
			OutputStreamWriter osr = null;
			try {
				StringBuffer path = new StringBuffer(BaseApplication.getAppContext().getExternalFilesDir(root).getAbsolutePath()).append("/").append(dir);
				String absolutePath = path.toString();
				if (split) {
					// The part before the space is the date, so split records land in one folder
					// per day, such as Log/<yyyy-MM-dd>/log.txt.
					absolutePath = absolutePath + "/" + time.substring(0, time.indexOf(" "));
				}
				File folder = new File(absolutePath);
				if (!folder.exists()) {
					// Pruning runs only when the target folder did not exist yet, not on every
					// write.
					folder.mkdirs();
					// 日志缓存
					File[] dirs = BaseApplication.getAppContext().getExternalFilesDir(root).listFiles();
					File[] logFolders = null;
					for (File dir : dirs) {
						if (dir.isDirectory()) {
							if ((this.dir).equals(dir.getName())) {
								logFolders = dir.listFiles();
							}
						}
					}
					// When the directory holds more than three entries, each entry whose name is
					// not one of the three kept date strings is deleted recursively, whether it is
					// a folder or a file.
					if (logFolders != null && logFolders.length > MAX_CACHE_DAY) {
						List<String> list = new ArrayList<String>();
						SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd");
						for (int i = 0; i < MAX_CACHE_DAY; i++) {
							// i * 24 * 3600000 stays within int range; the largest value, for i =
							// 2, is 172800000 ms.
							list.add(from.format(new Date(System.currentTimeMillis() - i * 24 * 3600000)));
						}
						// 文件夹数目多于MAX_CACHE_DAY
						for (File logFolder : logFolders) {
							if (!list.contains(logFolder.getName())) {
								deleteFile(logFolder.getPath());
							}
						}
					}
				}
				File file = new File(folder, "/" + name + ".txt");
				// Append mode, so each record adds to the existing file instead of replacing it.
				fos = new FileOutputStream(file, true);
				osr = new OutputStreamWriter(fos, "UTF-8");
				osr.write(toString());
				osr.flush();
			} catch (FileNotFoundException e) {

				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (osr != null) {
					try {
						osr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		@Override
		public String toString() {
			// Two spaces separate timestamp and message, and each record ends with a newline.
			return time + "  " + msg + "\n";
		}
		/**
		 * Deletes a folder's contents depth-first before the folder itself. For a plain file,
		 * listFiles gives null and only the file is deleted.
		 */
		private void deleteFile(String path) {

			File file = new File(path);
			File[] acp = file.listFiles();
			if (acp != null) {
				for (File f : acp) {
					if (f.isDirectory()) {
						deleteFile(f.getPath());
					} else {
						f.delete();
					}

				}
			}

			file.delete();
		}
	}
}
