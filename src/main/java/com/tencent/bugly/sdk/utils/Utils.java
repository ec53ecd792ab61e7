/*
 * Gathers diagnostic material: a JPEG screenshot of an activity's window, a logcat dump written to
 * a file, and extra files moved into the store directory, with FileUtils supplying every
 * destination path. Shell commands go through exec, which first calls isRooted. When su succeeds
 * it feeds the command to a root shell; otherwise it runs the command directly. Errors are logged
 * at error level through log rather than thrown, so callers get a path back even when nothing was
 * written. It also formats byte and frequency counts, checks permissions and builds a timestamped
 * log path.
 */
package com.tencent.bugly.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {

	/**
	 * Shared instance, created lazily by getInstance and cleared by destroy.
	 */
	private static Utils utils = null;
	private static String TAG = Utils.class.getSimpleName();
	/**
	 * Logcat with timestamps; -d dumps the current buffer and exits instead of following it.
	 */
	private static final String LOGCAT_CMD_DEFAULT = "logcat -v time -d";

	public static Utils getInstance() {
		if (utils == null) {
			utils = new Utils();
		}
		return utils;
	}
	
	public void destroy(){
		utils = null;
	}

	public String takeScreenShot(Activity activity) {
		String filePath = FileUtils.getInstance().getStorePicFile(activity);

		// Renders the whole decor view through its drawing cache. The cache is destroyed and
		// disabled again in finally, so the view does not keep it after the capture.
		View rootView = activity.getWindow().getDecorView();
		rootView.setDrawingCacheEnabled(true);
		rootView.buildDrawingCache();
		Bitmap bitmap = rootView.getDrawingCache();
		File imagePath = new File(filePath);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imagePath);
			// Quality 100 is the highest JPEG setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			getInstance().log(TAG, e);
		} catch (IOException e) {
			getInstance().log(TAG, e);
		} catch (Exception e) {
			getInstance().log(TAG, e);
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				// Recycles the bitmap once it has been written.
				bitmap.recycle();
			} catch (IOException e) {
				getInstance().log(TAG, e);
			} catch (Exception e) {
				getInstance().log(TAG, e);
			}
			rootView.destroyDrawingCache();
			rootView.setDrawingCacheEnabled(false);
		}

		// Returns the path even if writing failed, so the file may be missing or partial.
		return filePath;
	}

	public String seekLogcat(Context context) {
		String filePath = FileUtils.getInstance().getStoreLogFile(context);
		return seekLogcat(context, LOGCAT_CMD_DEFAULT, filePath);
	}
	
	public String seekLogcat(Context context,String cmd) {
		String filePath = FileUtils.getInstance().getStoreLogFile(context);
		return seekLogcat(context, cmd, filePath);
	}

	/**
	 * Tries up to three ways to get logcat output into filePath. Each fallback runs only while the
	 * file is missing or FileUtils reports its size below 1000. Returns filePath whatever the
	 * outcome.
	 */
	public String seekLogcat(Context context, String cmd, String filePath) {
		Process process = null;
		// Save log to local file
		if (cmd == null || "".equals(cmd)) {
			cmd = LOGCAT_CMD_DEFAULT;
		}

		BufferedReader reader = null;
		FileWriter writer = null;
		try {
			String line;
			process = exec(cmd);
			reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()), 8192);
			writer = new FileWriter(filePath);
			while ((line = reader.readLine()) != null) {
				writer.write(line);
				writer.write("\n");
			}
			writer.flush();
		} catch (IOException e) {
			getInstance().log(TAG, e);
		} catch (Exception e) {
			getInstance().log(TAG, e);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (writer != null) {
					writer.close();
				}
				if (process != null) {
					process.destroy();
				}
			} catch (IOException e) {
				getInstance().log(TAG, e);
			} catch (Exception e) {
				getInstance().log(TAG, e);
			}
		}

		if (!FileUtils.getInstance().exists(filePath)
				|| FileUtils.getInstance().size(filePath) < 1000) {
			try {
				// Second attempt: the output redirect is added to the command string and passed to
				// exec, with no reader attached.
				process = exec(cmd + " > " + filePath);
			} catch (IOException e) {
				getInstance().log(TAG, e);
			} catch (Exception e) {
				getInstance().log(TAG, e);
			} finally {
				if (process != null) {
					process.destroy();
				}
			}
		}

		if (!FileUtils.getInstance().exists(filePath)
				|| FileUtils.getInstance().size(filePath) < 1000) {
			try {
				// Third attempt: writes the redirect line into a plain /system/bin/sh, closes its
				// input so the shell sees end of input, then waits for it to finish.
				process = Runtime.getRuntime().exec("/system/bin/sh");
				PrintStream printStream = null;
				try {
					printStream = new PrintStream(new BufferedOutputStream(
							process.getOutputStream(), 8192));
					printStream.println(cmd + " > " + filePath);
					printStream.flush();
				} finally {
					if (printStream != null) {
						printStream.close();
					}
				}
				process.waitFor();
			} catch (IOException e) {
				getInstance().log(TAG, e);
			} catch (Exception e) {
				getInstance().log(TAG, e);
			} finally {
				if (process != null) {
					process.destroy();
				}
			}
		}
		return filePath;
	}

	/**
	 * When su is usable, writes cmd to the root shell's input and closes it, so the returned
	 * process's output carries the command's result. Otherwise runs cmd directly. Every call
	 * starts an extra su process inside isRooted.
	 */
	public Process exec(String cmd) throws IOException {
		Process process = null;

		if (isRooted()) {
			process = Runtime.getRuntime().exec("su");
			PrintStream printStream = null;
			try {
				printStream = new PrintStream(new BufferedOutputStream(
						process.getOutputStream(), 8192));
				printStream.println(cmd);
				printStream.flush();
			} finally {
				if (printStream != null) {
					printStream.close();
				}
			}

		} else {
			process = Runtime.getRuntime().exec(cmd);
		}
		return process;
	}

	public boolean isRooted() {
		boolean result = false;
		Process process = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			// Runs a harmless echo and exits, so a working su ends with exit code 0.
			os.writeBytes("echo hello\n");
			os.writeBytes("exit\n");
			os.flush();
			process.waitFor();

			// Exit code 0 gives true. Any other code, or any exception above (for example when no
			// su binary exists), leaves false.
			if (process.exitValue() != 0) {
				result = false;
			} else {
				result = true;
			}
		} catch (IOException ignored) {
		} catch (InterruptedException ignored) {
		} catch (Exception e) {
		} finally {
			if (process != null) {
				process.destroy();
			}
		}

		return result;
	}

	/**
	 * Divides by 1000 per step, not 1024, and prints one decimal. For example, 1536000 gives
	 * 1536.0 KB, then 1.536 MB, printed as "1.5MB"; 999 gives "999.0B".
	 */
	public String formatSize(long size) {
		String suffix = "B";
		float fSize;

		if (size >= 1000) {
			suffix = "KB";
			fSize = size / 1000.0F;

			if (fSize >= 1000) {
				suffix = "MB";
				fSize /= 1000;
			}
			if (fSize >= 1000) {
				suffix = "GB";
				fSize /= 1000;
			}
		} else {
			fSize = size;
		}

		DecimalFormat df = new DecimalFormat("#0.0");
		StringBuilder resultBuffer = new StringBuilder(df.format(fSize));

		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	/**
	 * Input is taken as kHz. For example, 2400000 gives 2400.0 MHz, then 2.4 GHz, printed as
	 * "2.4GHz".
	 */
	public String formatCpuSize(long size) {
		String suffix = "KHz";
		float fSize;
		if (size >= 1000) {
			suffix = "MHz";
			fSize = size / 1000.0F;
			if (fSize >= 1000) {
				suffix = "GHz";
				fSize /= 1000;
			}
			if (fSize >= 1000) {
				suffix = "THz";
				fSize /= 1000;
			}
		} else {
			fSize = size;
		}

		DecimalFormat df = new DecimalFormat("#0.0");
		StringBuilder resultBuffer = new StringBuilder(df.format(fSize));

		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	/**
	 * Asks the PackageManager about this app's own package. Returns false if the check throws.
	 */
	public boolean checkPermission(Context context, String permission) {
		boolean result = false;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager.checkPermission(permission,
					context.getPackageName()) == PackageManager.PERMISSION_GRANTED)
				result = true;
			else {
				result = false;
			}
		} catch (Exception e) {
			getInstance().log(TAG, e);
		}

		return result;
	}

	/**
	 * Logs the full stack trace at error level.
	 */
	public void log(String tag, Exception e) {
		Log.e(tag, Log.getStackTraceString(e));
	}

	public void log(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * Moves each existing file into the store directory under the same name and deletes the
	 * original only after the copy succeeds. A ".dat" name gets ".txt" appended, so "/x/a.dat"
	 * becomes "<store>/a.dat.txt". Missing paths and a null list are skipped.
	 */
	public void saveExtraFile(Context context, List<String> extraFilePathList) {
		if (extraFilePathList != null) {
			for (String path : extraFilePathList) {
				File file = new File(path);
				if (file.exists()) {
					String newFileName = FileUtils.getInstance().getStorePath(
							context)
							+ File.separator + file.getName();
					if (newFileName.endsWith(".dat")){
						newFileName = newFileName + ".txt";
					}
					boolean isSuccess = FileUtils.getInstance().copy(
							file.getAbsolutePath(), newFileName);
					if (isSuccess) {
						file.delete();
					}
				}
			}
		}
	}
	
	/**
	 * Reads this app's package name from its PackageInfo. Returns null if the lookup throws
	 * NameNotFoundException.
	 */
	public String getPackageName(Context context){
		String packageName = null;
		try {
			PackageInfo info = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			packageName = info.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageName;
	}
	
	/**
	 * Builds sdPath/tesly/sdk/packageName/yyyyMMddHHmmss plus ext. For example, ext ".log" gives a
	 * name like 20240101120000.log. Returns null when there is no SD path or the package name
	 * cannot be read.
	 */
	public String getLogPath(Context context, String ext){
		String logPath = null;
		String sdPath = FileUtils.getInstance().getSDPath();
		if (sdPath != null) {
			String packageName = getPackageName(context);
			if (packageName != null) {
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyyMMddHHmmss", Locale.US);
				final String logFileName = dateFormat.format(new Date()) + ext;
				logPath = sdPath + File.separator + "/tesly/sdk/" + File.separator + packageName + File.separator + logFileName;
			}
		}
		return logPath;
	}

}
