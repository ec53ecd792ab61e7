/*
 * Runs command-line tools that capture network traffic and a bug report into timestamped files.
 * installBinary copies a bundled asset of the same name into the app's files directory once and
 * makes it executable. startTcpDump installs tcpdump, takes a .pcap path from FileUtils and
 * launches the capture only when Utils reports root; the stop methods install busybox and kill the
 * tool by process name. pcapFile and reportFile keep the paths chosen by the last start, so a stop
 * returns that path, or null if no start ran on this instance.
 */
package com.tencent.bugly.sdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ExtraUtils {

	private static String TAG = ExtraUtils.class.getName();

	/**
	 * Created lazily; destroy only clears this reference, so the next getInstance builds a fresh
	 * instance with both paths null.
	 */
	private static ExtraUtils utils = null;

	private String tcpdump = "tcpdump";
	private String bugreport = "bugreport";
	private String busybox = "busybox";

	private String pcapFile = null;
	private String reportFile = null;

	public static ExtraUtils getInstance() {
		if (utils == null) {
			utils = new ExtraUtils();
		}

		return utils;
	}

	public void destroy() {
		utils = null;
	}

	public void installBinary(Context context, String binary) {
		File path = context.getFilesDir();
		String absPath = path.getAbsolutePath() + File.separator + binary;
		File file = new File(absPath);

		// An existing file is kept as is, so a changed asset is not recopied until the old file is
		// removed.
		if (file.exists()) {
			Utils.getInstance().log(TAG, binary + " exists");
			return;
		}

		Utils.getInstance().log(TAG, "copy binary " + binary);

		try {
			String[] fileNames = path.list();
			for (int i = 0; i < fileNames.length; i++) {
				Utils.getInstance().log(TAG, fileNames[i]);
			}

			InputStream in = context.getAssets().open(binary); // copy the bundled binary into the files dir
			FileOutputStream out = new FileOutputStream(absPath);
			try {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				in.close();
				out.close();
			}

			// Mode 775 adds the execute bit so exec can run the copied binary; any failure in
			// copying or chmod is only logged by the catch below.
			String cmd = String.format("chmod 775 %s", absPath);
			Utils.getInstance().log(TAG, cmd);

			Utils.getInstance().exec(cmd);

			fileNames = path.list();
			for (int i = 0; i < fileNames.length; i++) {
				Utils.getInstance().log(TAG, fileNames[i]);
			}

			Utils.getInstance().log(TAG, "copy binary finished.");
		} catch (Exception e) {
			Utils.getInstance().log(TAG, e);
		}
	}

	public String startTcpDump(Context context) {
		installBinary(context, tcpdump);
	
		pcapFile = FileUtils.getInstance().getStoreFile(context, ".pcap");
		
		// With pcap path P the command is <files dir>/tcpdump -i any -p -s 0 -w P: all interfaces,
		// no promiscuous mode, full packets, written to P.
		String cmd = String.format("%s%s%s -i any -p -s 0 -w %s", context.getFilesDir(), File.separator, tcpdump, pcapFile);
		Utils.getInstance().log(TAG, cmd);

		// Without root the command is not run, yet the .pcap path is still stored and returned.
		if (Utils.getInstance().isRooted()) {
			try {
				Utils.getInstance().exec(cmd);
			} catch (Exception e) {
				Utils.getInstance().log(TAG, e);
			}
		} else {
			Utils.getInstance().log(TAG, "phone has no rooted");
		}
		
		return pcapFile;
	}

	public String stopTcpDump(Context context) {
		installBinary(context, busybox);

		String cmd = String.format("%s%s%s killall %s", context.getFilesDir(), File.separator, busybox, tcpdump);
		Utils.getInstance().log(TAG, cmd);

		try {
			Utils.getInstance().exec(cmd);
		} catch (Exception e) {
			Utils.getInstance().log(TAG, e);
		}

		return pcapFile;
	}

	/**
	 * Unlike the tcpdump path, no binary is installed here: the command names bugreport without a
	 * directory and redirects its output to the .report path.
	 */
	public String startBugReport(Context context) {
		reportFile = FileUtils.getInstance().getStoreFile(context, ".report");
		
		String cmd = String.format("%s > %s", bugreport, reportFile);
		Utils.getInstance().log(TAG, cmd);

		if (Utils.getInstance().isRooted()) {
			try {
				Utils.getInstance().exec(cmd);
			} catch (Exception e) {
				Utils.getInstance().log(TAG, e);
			}
		} else {
			Utils.getInstance().log(TAG, "phone has no rooted");
		}
		
		return reportFile;
	}

	public String stopBugReport(Context context) {
		installBinary(context, busybox);

		String cmd = String.format("%s%s%s killall %s", context.getFilesDir(), File.separator, busybox, bugreport);
		Utils.getInstance().log(TAG, cmd);

		try {
			Utils.getInstance().exec(cmd);
		} catch (Exception e) {
			Utils.getInstance().log(TAG, e);
		}

		return reportFile;
	}

}
