package com.tencent.eyem.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.eyem.Await;
import com.tencent.eyem.R;
import com.tencent.eyem.server.StandInServer;
import com.tencent.eyem.util.UpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings' "check update" against the stand-in server, and the download of the APK it offers. */
@RunWith(RobolectricTestRunner.class)
public class SettingUpdateCheckTest {
	private StandInServer server;

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	private void clickCheckUpdate() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.layout_update).performClick();
	}

	private static boolean updateDialogShown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.positiveButton) != null;
	}

	@Test
	public void newerVersionShowsTheDialogAndAcceptingDownloadsAndInstallsTheApk() throws Exception {
		server = new StandInServer().start();
		clickCheckUpdate();
		Await.until(SettingUpdateCheckTest::updateDialogShown);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("检测到新版本，立即更新吗", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		assertTrue(UpdateManager.downloadUrl, UpdateManager.downloadUrl.startsWith("https://app.example/"));

		dialog.findViewById(R.id.positiveButton).performClick();
		Intent[] install = new Intent[1];
		Await.until(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/EyePlan-3.2.apk").toPath()),
				Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
	}

	@Test
	public void sameVersionAsTheNewestSaysAlreadyLatest() throws Exception {
		server = new StandInServer().start();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.tencent.eyem").versionCode = 32;
		clickCheckUpdate();
		Await.until(() -> "已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(updateDialogShown());
	}

	@Test
	public void unreachableServerAsksToCheckTheNetwork() throws Exception {
		clickCheckUpdate();
		Await.until(() -> "请检查网络连接".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
	}
}
