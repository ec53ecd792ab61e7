package com.tencent.bugly.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

	private static ZipUtil zipUtil = null;

	public static ZipUtil getInstance() {
		if (zipUtil == null) {
			zipUtil = new ZipUtil();
		}
		return zipUtil;
	}

	public void destroy() {
		zipUtil = null;
	}

	/**
	 * 把文件压缩进一个zip, 条目只用文件名 (不带目录)
	 */
	public void compress(File[] files, String zipFilePath) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFilePath));
		try {
			byte[] buffer = new byte[8192];
			for (File file : files) {
				out.putNextEntry(new ZipEntry(file.getName()));
				FileInputStream in = new FileInputStream(file);
				try {
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
				} finally {
					in.close();
				}
				out.closeEntry();
			}
		} finally {
			out.close();
		}
	}
}
