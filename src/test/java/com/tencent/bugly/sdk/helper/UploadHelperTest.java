package com.tencent.bugly.sdk.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tencent.bugly.sdk.BuglyFeedbackApi;
import com.tencent.bugly.sdk.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class UploadHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final FileUtils fileUtils = FileUtils.getInstance();

	@After
	public void tearDown() {
		BuglyFeedbackApi.getInstance().destroy();
	}

	/** Runs prepare() with no upload server and returns the zip's entries, which it leaves behind. */
	private Map<String, byte[]> prepareAndReadZip(String desc) throws Exception {
		ResultHelper result = new UploadHelper().prepare(context, desc, "12345", null, null);
		assertEquals(1, result.getCode());
		assertEquals(0, new File(fileUtils.getStorePath(context)).list().length);
		List<String> zips = fileUtils.getFilePathByExt(fileUtils.getBasePath(context), ".zip");
		assertEquals(1, zips.size());

		Map<String, byte[]> entries = new HashMap<String, byte[]>();
		ZipInputStream in = new ZipInputStream(new FileInputStream(zips.get(0)));
		for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			entries.put(entry.getName(), bytes.toByteArray());
		}
		in.close();
		new File(zips.get(0)).delete();
		return entries;
	}

	private static Properties bugProperties(Map<String, byte[]> entries) throws Exception {
		Properties props = new Properties();
		props.load(new InputStreamReader(new ByteArrayInputStream(entries.get("bug.properties")), "UTF-8"));
		return props;
	}

	@Test
	public void failedUploadKeepsAFlatZipWithTheDescriptionOrTheAppName() throws Exception {
		String picFile = fileUtils.getStorePicFile(context);
		FileOutputStream pic = new FileOutputStream(picFile);
		pic.write(new byte[] { 1, 2, 3 });
		pic.close();
		String picName = new File(picFile).getName();

		Map<String, byte[]> entries = prepareAndReadZip("屏幕太亮");
		assertEquals(2, entries.size());
		assertArrayEquals(new byte[] { 1, 2, 3 }, entries.get(picName));
		Properties props = bugProperties(entries);
		assertEquals("屏幕太亮", props.getProperty("bug_desc"));
		assertEquals("屏幕太亮", props.getProperty("bug_title"));
		assertEquals("12345", props.getProperty("bug_creator"));
		assertEquals("眼萌", props.getProperty("app_name"));
		assertEquals(picName + ";", props.getProperty("bug_file_image"));

		props = bugProperties(prepareAndReadZip(""));
		assertEquals("眼萌", props.getProperty("bug_desc"));
		assertEquals("", props.getProperty("bug_file_image"));
	}
}
