package com.tencent.bugly.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.bugly.sdk.helper.DeviceHelper;
import com.tencent.bugly.sdk.helper.PackageHelper;
import com.tencent.bugly.sdk.helper.PerformanceHelper;
import com.tencent.bugly.sdk.utils.FileUtils;
import com.tencent.eyem.R;
import com.tencent.eyem.activity.Setting;
import com.tencent.eyem.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Feedback reports reach the stand-in upload server as Bugly's multipart form, a flat zip with bug.properties. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackUploadTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		BuglyFeedbackApi.getInstance().destroy();
	}

	@Test
	public void settingsFeedbackRowSendsTheDescriptionOrElseTheAppName() throws Exception {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		StandInServer server = new StandInServer().start();
		try {
			AlertDialog dialog = openFeedback(setting);
			String[] shots = new File(FileUtils.getInstance().getStorePath(setting)).list();
			assertEquals(1, shots.length);
			byte[] shot = Files.readAllBytes(new File(FileUtils.getInstance().getStorePath(setting), shots[0]).toPath());
			field(dialog, "请输入你要反馈的内容").setText("屏幕太亮");
			field(dialog, "请输入你的QQ号").setText("12345");
			Map<String, byte[]> form = submit(dialog, server, 1);
			assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
			assertEquals("12345", new String(form.get("username")));
			assertEquals("900001", new String(form.get("appid")));
			Map<String, byte[]> zip = entries(form.get("Filedata"));
			assertArrayEquals(shot, zip.get(shots[0]));
			Properties props = bugProperties(zip);
			assertEquals("屏幕太亮", props.getProperty("bug_desc"));
			assertEquals("12345", props.getProperty("bug_creator"));
			assertEquals(shots[0] + ";", props.getProperty("bug_file_image"));

			dialog = openFeedback(setting);
			((CheckBox) find(dialog.getWindow().getDecorView(), "屏幕截图")).setChecked(false);
			zip = entries(submit(dialog, server, 2).get("Filedata"));
			props = bugProperties(zip);
			assertEquals("眼萌", props.getProperty("bug_desc"));
			assertEquals("12345", props.getProperty("bug_creator"));
			assertEquals("", props.getProperty("bug_file_image"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void submitDataAsyncFailsWhileTheServerIsDownAndSendsTheKeptReportAfterTheNextSuccess() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		final List<String> outcomes = new ArrayList<String>();
		BuglyFeedbackApi.SubmitCallback callback = new BuglyFeedbackApi.SubmitCallback() {
			@Override
			public void onSuccess(String msg) {
				outcomes.add("success " + msg);
			}

			@Override
			public void onFail(String errorMsg) {
				outcomes.add("fail " + errorMsg);
			}
		};
		BuglyFeedbackApi.getInstance().submitDataAsync(context, "闪退", "12345", false, callback);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, outcomes.size());
		assertTrue(outcomes.get(0), outcomes.get(0).startsWith("fail ") && outcomes.get(0).contains("ConnectException"));
		assertEquals(1, zips().size());

		Thread.sleep(1000); // reports are named to the second
		StandInServer server = new StandInServer().start();
		try {
			BuglyFeedbackApi.getInstance().submitDataAsync(context, "又闪退", "12345", false, callback);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			server.stop();
		}
		assertEquals("success ok", outcomes.get(1));
		assertEquals(2, server.uploads.size());
		assertEquals("又闪退", bugProperties(entries(server.uploads.get(0).get("Filedata"))).getProperty("bug_desc"));
		assertEquals("闪退", bugProperties(entries(server.uploads.get(1).get("Filedata"))).getProperty("bug_desc"));
		assertTrue(zips().isEmpty());
	}

	@Test
	public void deviceInfoHoldsTheCellLocationAndTheBasebandVersion() {
		assertEquals("false", DeviceHelper.getTelephonyInfo(context).get(DeviceHelper.TELEPHONY_ROAMING)); // read with no cell fix
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(4113, 20771);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);
		assertEquals("LAC:4113,CID:20771", DeviceHelper.getTelephonyInfo(context).get(DeviceHelper.TELEPHONY_CELL_LOCATION));

		ShadowSystemProperties.override("gsm.version.baseband", "M8974A-2.0.50");
		assertEquals("M8974A-2.0.50", DeviceHelper.getBbVersion());
	}

	@Test
	public void packageInfoLeavesNoHandleOnTheApkItRead() throws Exception {
		File apk = File.createTempFile("other", ".apk");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk));
		out.putNextEntry(new ZipEntry("classes.dex"));
		out.close();
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.other";
		info.versionName = "2.1";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.sourceDir = apk.getPath();
		shadowOf(context.getPackageManager()).installPackage(info);
		assertEquals("2.1", PackageHelper.getPackageInfo(context, info.packageName)[0]);
		int handles = 0;
		for (File fd : new File("/proc/self/fd").listFiles())
			if (fd.getCanonicalFile().equals(apk.getCanonicalFile()))
				handles++;
		apk.delete();
		assertEquals(0, handles);
	}

	@Test
	public void performanceInfoGivesTheProcessShareOfTheMeasuredInterval() {
		final long[][] cpu = { { 100, 1000, 5000 }, { 150, 1100, 5200 } };
		PerformanceHelper helper = new PerformanceHelper() {
			private int reads;

			@Override
			public long[] readCpuStat(int pid) {
				return cpu[reads++];
			}

			@Override
			public int getPidMemorySize(Context context, int pid) {
				return 0; // Robolectric keeps no memory figures per process
			}
		};
		helper.getInfoDoBefore(context);
		helper.getInfoDoAfter(context);
		helper.printInfo();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PerformanceHelper"))
			lines.add(item.msg);
		assertTrue(lines.toString(), lines.contains("pid cpu: \t25.00%"));
	}

	private static AlertDialog openFeedback(Setting setting) {
		setting.findViewById(R.id.layout_feedback).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Taps 提交 and waits for the upload thread to have sent the report and deleted its zip. */
	private Map<String, byte[]> submit(AlertDialog dialog, StandInServer server, int uploads) throws InterruptedException {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		for (int i = 0; i < 200 && (server.uploads.size() < uploads || !zips().isEmpty()); i++)
			Thread.sleep(50);
		assertEquals(uploads, server.uploads.size());
		assertTrue(zips().isEmpty());
		return server.uploads.get(uploads - 1);
	}

	private List<String> zips() {
		return FileUtils.getInstance().getFilePathByExt(FileUtils.getInstance().getBasePath(context), ".zip");
	}

	private static TextView field(AlertDialog dialog, String hint) {
		return (TextView) find(dialog.getWindow().getDecorView(), hint);
	}

	/** The view whose text or hint holds the given words. */
	private static View find(View view, String words) {
		if (view instanceof TextView && (((TextView) view).getText().toString().contains(words)
				|| String.valueOf(((TextView) view).getHint()).contains(words)))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), words);
				if (found != null)
					return found;
			}
		return null;
	}

	private static Map<String, byte[]> entries(byte[] zip) throws Exception {
		Map<String, byte[]> entries = new HashMap<String, byte[]>();
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
		for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
			assertFalse(entry.getName().contains("/"));
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			entries.put(entry.getName(), bytes.toByteArray());
		}
		return entries;
	}

	private static Properties bugProperties(Map<String, byte[]> entries) throws Exception {
		Properties props = new Properties();
		props.load(new InputStreamReader(new ByteArrayInputStream(entries.get("bug.properties")), "UTF-8"));
		return props;
	}
}
