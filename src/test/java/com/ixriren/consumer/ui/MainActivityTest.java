/*
 * Checks the home screen. Three buttons open web pages under /App/Form/ with their titles, and the
 * settlement button leads on to the complaint and consultation forms. Two back presses exit, and
 * the version check offers a download only when the service reports a newer version. Each test
 * creates the home screen after the service has started, because the screen asks for the version
 * as it starts.
 */
package com.ixriren.consumer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixriren.consumer.R;
import com.ixriren.consumer.ServiceTest;

import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServiceTest {

	@Test
	public void buttonsOpenTheirScreens() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int[] pages = { R.id.btn_rumeng, R.id.btn_manyi, R.id.btn_zuixin };
		String[] urls = { "frm_AccessionComp.htm", "frm_SatisfiedExp.htm?uniqueId=", "frm_NewsList.htm" };
		String[] titles = { "企业入盟", "满意消费", "最新资讯" };
		for (int i = 0; i < pages.length; i++) {
			main.findViewById(pages[i]).performClick();
			// Each click queues one started intent and this call takes it off, so every round sees
			// the intent of its own button.
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
			// The page is built from that intent, so the url and title it shows come from the home
			// screen's extras.
			WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
			String loaded = shadowOf((WebView) page.findViewById(R.id.mywebview)).getLastLoadedUrl();
			assertTrue(loaded, loaded.contains("/App/Form/" + urls[i]));
			assertEquals(titles[i], ((TextView) page.findViewById(R.id.title_text)).getText().toString());
		}

		main.findViewById(R.id.btn_hejie).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
		settlement.findViewById(R.id.btn_tousu).performClick();
		assertEquals(ConfrimComplaintActivity.class.getName(),
				shadowOf(settlement).getNextStartedActivity().getComponent().getClassName());
		settlement.findViewById(R.id.btn_answer).performClick();
		assertEquals(DisabuseActivity.class.getName(),
				shadowOf(settlement).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backTwiceExits() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// The second back press calls System.exit(0). This security manager turns the exit into an
		// exception so the test JVM survives, and its empty checkPermission lets every other check
		// pass.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Reached only if the back press did not try to exit.
			throw new AssertionError("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so later tests run without it.
			System.setSecurityManager(null);
		}
		// Since exit throws, finishing must already have been requested before the exit call.
		assertTrue(main.isFinishing());
	}

	@Test
	public void newVersionIsOfferedForDownload() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The default service data offers 1.1 against the app's 1.0.
		assertEquals("当前版本为1.0，有新的版本更新，是否立刻下载？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
		DownloadManager.Request request = shadowOf(downloads).getRequest(0);
		// The download points at the file the service named, on the same host and port.
		assertEquals("http://127.0.0.1:" + port + "/files/consumer-1.1.apk", shadowOf(request).getUri().toString());
	}

	@Test
	public void sameVersionOpensNoDialog() throws Exception {
		// Writing version 1.0 makes the service report the app's own version.
		Files.write(data.resolve("version.txt"), "ver=1.0\ndescription=-\nfile=consumer-1.0.apk\n".getBytes());
		Robolectric.setupActivity(MainActivity.class);
		// A log under this tag is the sign that the version answer was handled. Only after that is
		// the missing dialog meaningful.
		waitFor(() -> ShadowLog.getLogsForTag("GetVersionRenponse").size() > 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noServiceGivesNetworkError() {
		service.stop();
		Robolectric.setupActivity(MainActivity.class);
		// With the service down the engine logs NETWORK_ERROR, and no update dialog appears.
		waitFor(() -> ShadowLog.getLogsForTag("engine Request").stream()
				.anyMatch(log -> log.msg.equals("message: NETWORK_ERROR ")));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
