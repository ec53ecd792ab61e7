/*
 * Builds storage paths for bug data and offers file helpers for existence, size, listing by
 * extension, recursive delete, copy and properties load/store. getBasePath picks the root once:
 * the app's internal files directory plus bugly_sdk by default, or, when external storage is
 * mounted, the first card root where that directory exists after mkdirs. The result is cached in
 * fullPath for the life of the instance. getStorePath adds the bug subdirectory and getStoreFile
 * appends a timestamp and extension, so every stored path depends on that cached root.
 */
package com.tencent.bugly.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class FileUtils {

	private static final String TAG = FileUtils.class.getName();
	public static final String EXT_INTERVAL = ";";

	private static FileUtils fileUtil = null;

	private String fullPath = null;

	private String baseDirName = "bugly_sdk";
	private String storeDirName = "bug";

	/**
	 * getExtList splits this into ".png" and ".jpg", but getFilePathByExt does not split and would
	 * treat it as one suffix.
	 */
	public final String IMG_EXT = ".png;.jpg";
	public final String LOG_EXT = ".bugly.log.txt";
	public final String ATTACH_EXT = ".txt";
	public final String ZIP_EXT = ".zip";
	public final String PROP_FILE = "bug.properties";

	public final String MUSIC_FILE_EXT = ".amr;.mp3";
	public final String DAT_EXT = ".dat";

	public FileUtils() {
	}

	public static FileUtils getInstance() {
		if (fileUtil == null) {
			fileUtil = new FileUtils();
		}

		return fileUtil;
	}

	public void destroy() {
		fileUtil = null;
	}

	public String getStoreLogFile(Context context) {
		return getStoreFile(context, LOG_EXT);
	}

	public String getStorePicFile(Context context) {
		return getStoreFile(context, ".jpg");
	}

	/**
	 * The name is fixed, so every call shares one bug.properties in the store directory.
	 */
	public String getStorePropFile(Context context) {
		return getStorePath(context) + File.separator + PROP_FILE;
	}

	/**
	 * The zip goes in the base directory, one level above the store directory, so clearing the
	 * store directory's contents leaves it in place.
	 */
	public String getStoreZipFile(Context context) {
		String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ZIP_EXT;
		String allName = getBasePath(context) + File.separator + fileName;

		return allName;
	}

	/**
	 * The name is 14 digits of local time down to the second plus ext, and no file is created; two
	 * calls in the same second with the same ext return the same path.
	 */
	public String getStoreFile(Context context, String ext) {
		String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ext;
		String allName = getStorePath(context) + File.separator + fileName;

		return allName;
	}

	public String getStorePath(Context context) {
		String allPath = getBasePath(context) + File.separator + storeDirName;

		File file = new File(allPath);
		if (!file.exists()) {
			file.mkdirs();
		}

		return allPath;
	}

	public String getBasePath(Context context) {
		// Once cached, the root is never re-evaluated, so storage mounted later is not picked up
		// by this instance.
		if (this.fullPath != null) {
			return this.fullPath;
		} else {
			// The internal path is set first so it remains the answer when storage is unmounted or
			// no card root below works.
			this.fullPath = context.getFilesDir().getPath() + File.separator + baseDirName;
		}

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String[] sdList = { Environment.getExternalStorageDirectory().getAbsolutePath(), "/sdcard", "/mnt/sdcard", "/mnt/sdcard2", "/mnt/ext_sdcard", "/storage/sdcard0", "/storage/sdcard1", "/mnt/sdcard/tencent" };

			String curPath = null;
			for (int i = 0; i < sdList.length; i++) {
				curPath = sdList[i] + File.separator + baseDirName;

				File file = new File(curPath);
				// Checking exists after mkdirs accepts both a newly created and an already present
				// directory; mkdirs returns false for the latter.
				file.mkdirs();

				if (file.exists()) {
					this.fullPath = curPath;
					break;
				}
			}
		} else {
			File file = new File(this.fullPath);
			if (!file.exists()) {
				file.mkdirs();
			}
		}

		return this.fullPath;
	}

	public boolean exists(String name) {
		boolean exists = false;

		try {
			File file = new File(name);
			exists = file.exists();
		} catch (Exception e) {
		}

		return exists;
	}

	public long size(String fileName) {
		long size = 0;

		try {
			File file = new File(fileName);
			size = file.length();
		} catch (Exception e) {
		}

		return size;
	}

	/**
	 * Removes everything inside the directory but keeps the directory itself; a missing path or a
	 * plain file is ignored.
	 */
	public void deleteSubFiles(String path) {
		File file = new File(path);
		if (file == null || !file.exists() || !file.isDirectory()) {
			return;
		}

		File[] files = file.listFiles();
		for (int i = 0; i < files.length; i++) {
			deleteFile(files[i]);
		}
	}

	public void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}

		// Children are deleted first because File.delete fails on a non-empty directory.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
		}

		file.delete();
	}

	public boolean copy(String src, String dst) {
		FileChannel inputChannel = null;
		FileChannel outputChannel = null;

		try {
			inputChannel = new FileInputStream(src).getChannel();
			outputChannel = new FileOutputStream(dst).getChannel();
			// The whole source is transferred from position 0 in one call, and true is returned
			// only once that completes.
			outputChannel.transferFrom(inputChannel, 0, inputChannel.size());

			return true;
		} catch (IOException e) {
			Utils.getInstance().log(TAG, "copy file failed");
		} catch (Exception e) {
			Utils.getInstance().log(TAG, "copy file failed");
		} finally {
			// A return in finally overrides the earlier one, so a failing close turns a completed
			// copy into false.
			try {
				inputChannel.close();
				outputChannel.close();
			} catch (IOException e) {
				Utils.getInstance().log(TAG, "close copy file failed");
				return false;
			} catch (Exception e) {
				Utils.getInstance().log(TAG, "copy file failed");
				return false;
			}
		}

		return false;
	}

	/**
	 * Matches one suffix case-sensitively without splitting on ";" and returns absolute paths; an
	 * absent or empty directory gives an empty list.
	 */
	public List<String> getFilePathByExt(String filePath, String ext) {
		List<String> listFile = new ArrayList<String>();
		File file = new File(filePath);

		File[] files = file.listFiles();
		if (files == null || files.length == 0) {
			return listFile;
		}

		String name = null;
		for (File child : files) {
			name = child.getName();
			if (name.endsWith(ext)) {
				listFile.add(child.getAbsolutePath());
			}
		}

		return listFile;
	}

	public void deleteFileByExt(String path, String ext) {
		List<String> fileList = getFilePathByExt(path, ext);
		if (fileList != null && fileList.size() > 0) {
			int count = fileList.size();
			for (int i = 0; i < count; i++) {
				File file = new File(fileList.get(i));
				deleteFile(file);
			}
		}
	}

	public List<String> getFileNameByExt(String filePath, String ext) {
		List<String> listFile = new ArrayList<String>();
		File file = new File(filePath);

		File[] files = file.listFiles();
		if (files == null) {
			return listFile;
		}

		List<String> extList = getExtList(ext);

		String name = null;
		// Extensions form the outer loop, so names are grouped by extension in the given order,
		// and a name matching two extensions appears twice. Example: ".png;.jpg" with files a.JPG
		// and b.png gives [b.png, a.JPG], the lower-case check letting a.JPG match.
		for (int i = 0; i < extList.size(); i++) {
			for (File child : files) {
				name = child.getName();
				if (name != null && (name.endsWith(extList.get(i)) || name.toLowerCase().endsWith(extList.get(i)))) {
					listFile.add(child.getName());
				}
			}
		}

		return listFile;
	}

	/**
	 * Returns null if either argument is null, an empty list if the directory is absent, otherwise
	 * the names ending in none of the extensions, compared case-sensitively.
	 */
	public List<String> getFileNameExceptExt(String filePath, String ext) {
		List<String> listFile = null;

		if (filePath != null && ext != null) {
			listFile = new ArrayList<String>();

			File file = new File(filePath);

			File[] files = file.listFiles();
			if (files == null) {
				return listFile;
			}

			List<String> extList = getExtList(ext);

			boolean isExist = false;

			String name = null;
			for (File child : files) {
				name = child.getName();

				isExist = false;

				for (String extLine : extList) {
					if (name.endsWith(extLine)) {
						isExist = true;

						break;
					}
				}

				if (!isExist) {
					listFile.add(child.getName());
				}
			}
		}

		return listFile;
	}

	/**
	 * Each name is followed by ";", so [a, b] becomes "a;b;" and an empty list becomes "".
	 */
	public String joinFileNames(List<String> fileNames) {
		StringBuffer buffer = new StringBuffer();

		for (String file : fileNames) {
			buffer.append(file);
			buffer.append(";");
		}

		return buffer.toString();
	}

	public Properties loadPropertiesFromFile(String name) {
		Properties prop = new Properties();

		try {
			// A missing file and any read error both yield an empty Properties, so callers cannot
			// tell them apart.
			if (name != null && exists(name)) {
				// The Reader overload of Properties.load is only available from Gingerbread, hence
				// the stream path on older releases.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
					FileInputStream inputStream = new FileInputStream(name);
					prop.load(inputStream);
					inputStream.close();
				} else {
					FileReader fileReader = new FileReader(name);
					prop.load(fileReader);
					fileReader.close();
				}
			}
		} catch (Exception e) {
		}

		return prop;
	}

	/**
	 * Any error is swallowed, so the caller gets no sign that the write failed.
	 */
	public void storePropertiesToFile(String name, Properties prop) {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				FileOutputStream outputStream = new FileOutputStream(name);
				prop.store(outputStream, "");
				outputStream.close();
			} else {
				FileWriter fileWriter = new FileWriter(name);
				prop.store(fileWriter, "");
				fileWriter.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Pieces are trimmed and blank ones dropped, e.g. " .png ; ;.jpg" gives [.png, .jpg]; without
	 * any ";" the string is kept whole and untrimmed.
	 */
	public List<String> getExtList(String ext) {
		List<String> list = new ArrayList<String>();

		if (ext.contains(EXT_INTERVAL)) {
			String[] exts = ext.split(EXT_INTERVAL);
			for (String part : exts) {
				if (part != null && !"".equals(part.trim())) {
					list.add(part.trim());
				}
			}
		} else {
			list.add(ext);
		}

		return list;
	}

	public String getSDPath() {
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			return android.os.Environment.getExternalStorageDirectory().toString();
		} else {
			return null;
		}
	}

}
