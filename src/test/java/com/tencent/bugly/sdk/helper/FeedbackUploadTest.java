package com.tencent.bugly.sdk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.eyem.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** A feedback report reaches the stand-in upload server as Bugly's multipart form, with bug.properties in its zip. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackUploadTest {

	@Test
	public void reportIsUploadedWithItsZip() throws Exception {
		StandInServer server = new StandInServer().start();
		try {
			ResultHelper result = new UploadHelper().prepare(RuntimeEnvironment.getApplication(), "屏幕太亮", "12345", null, null);
			assertEquals(0, result.getCode());
			assertEquals(1, server.uploads.size());
			Map<String, byte[]> form = server.uploads.get(0);
			assertEquals("android", new String(form.get("os")));
			assertEquals("12345", new String(form.get("username")));
			assertEquals("900001", new String(form.get("appid")));
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(form.get("Filedata")));
			List<String> names = new ArrayList<String>();
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;)
				names.add(entry.getName());
			assertTrue(names.contains("bug.properties"));
		} finally {
			server.stop();
		}
	}
}
