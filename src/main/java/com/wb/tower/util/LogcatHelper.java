/*
 * Singleton that starts a thread running logcat. The thread keeps only lines containing the
 * current process id and appends each, prefixed with a timestamp, to a "TOWER-<datetime>.log" file
 * in the app files directory. start does nothing while a dumper exists, and stop clears the
 * running flag and drops the reference, so the next start opens a new file.
 */
package com.wb.tower.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatHelper {

	private static LogcatHelper instance = null;
	private String mDir;
	private LogDumper mLogDumper = null;

	private LogcatHelper(Context context) {
		mDir = context.getFilesDir().getAbsolutePath();
	}

	/**
	 * Lazily created; the Context only matters on the first call, which fixes the log directory.
	 */
	public static synchronized LogcatHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LogcatHelper(context);
		}
		return instance;
	}

	/** Dumps this process's log lines (those holding its pid) until stop. */
	public void start() {
		if (mLogDumper == null) {
			mLogDumper = new LogDumper(String.valueOf(android.os.Process.myPid()), mDir);
			mLogDumper.start();
		}
	}

	public void stop() {
		if (mLogDumper != null) {
			// The thread sees this flag only after readLine returns, so it exits after the next
			// log line arrives, not at once.
			mLogDumper.mRunning = false;
			mLogDumper = null;
		}
	}

	class LogDumper extends Thread {
		private Process logcatProc;
		private BufferedReader mReader = null;
		private boolean mRunning = true;
		String[] cmds = null;
		private FileOutputStream output = null;
		private String filter;

		public LogDumper(String filter, String dir) {
			super();
			this.filter = filter;
			try {
				// If the file cannot be opened, output stays null and run reads lines but writes
				// none.
				output = new FileOutputStream(new File(dir, "TOWER-" + MyDate.getDateTime() + ".log"));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// exec runs no shell, so logcat gets its arguments alone; run keeps the lines holding filter.
			cmds = new String[] { "logcat", "*:e", "*:w", "*:d", "*:i" };
		}

		@Override
		public void run() {
			try {
				logcatProc = Runtime.getRuntime().exec(cmds);
				mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 1024);
				String line = null;
				while (mRunning && (line = mReader.readLine()) != null) {
					if (!mRunning) {
						break;
					}
					if (line.length() == 0) {
						continue;
					}
					// A plain substring test, so any line containing the pid digits anywhere is
					// kept.
					if (output != null && line.contains(filter)) {
						output.write((MyDate.getDateTime() + "  " + line + "\n").getBytes());
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Cleanup runs however the loop ends: the logcat process is destroyed, then the
				// reader and the file are closed.
				if (logcatProc != null) {
					logcatProc.destroy();
					logcatProc = null;
				}
				if (mReader != null) {
					try {
						mReader.close();
						mReader = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					output = null;
				}
			}
		}
	}
}
