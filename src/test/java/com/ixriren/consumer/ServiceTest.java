/*
 * Base class for the screen tests. Before each test it copies the service's data files into a new
 * temp folder, starts SZWebService on that folder and points the app's Engine at it; after the
 * test it stops the service. Helpers type into and read the form, click the code button, and wait
 * for answers that the app delivers on the main looper.
 */
package com.ixriren.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ixriren.consumer.webservice.engine.Engine;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import service.SZWebService;

/**
 * Starts the stand-in web service on a copy of its data and points the app's engine at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTest {
	protected SZWebService service;
	protected Path data;
	protected int port;

	protected static final String PHONE = "13812345678";
	/** The screen under test. */
	protected Activity form;

	@Before
	public void startService() throws Exception {
		// A fresh copy for each test keeps the files a test writes, such as regdata.txt,
		// consult.txt or uploads, out of the next test and out of stubs/service/data.
		data = Files.createTempDirectory("szdata");
		try (Stream<Path> files = Files.list(Paths.get("stubs/service/data"))) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, data.resolve(file.getFileName()));
			}
		}
		service = new SZWebService(data);
		// start returns the port in use, and that port goes into the URL the engine calls.
		port = service.start(0);
		Engine.getInstance().setWebServiceUrl("http://127.0.0.1:" + port + "/SZWebService.asmx?WSDL");
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** Runs the main looper until the condition holds, as the app's handlers answer there. */
	protected static void waitFor(BooleanSupplier condition) {
		// The limit is ten seconds. Each round first runs everything posted to the main looper,
		// then checks the condition, then sleeps 20 ms so worker threads can progress.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected void type(int id, String text) {
		((TextView) form.findViewById(id)).setText(text);
	}

	protected String text(int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	protected static void toast(String expected) {
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Asks the form for a code for PHONE and returns the one the service made. */
	protected String requestCode(int phoneField, int button) {
		type(phoneField, PHONE);
		form.findViewById(button).performClick();
		// The button turning disabled is the sign that the request went through. Only then is the
		// code the service recorded for PHONE read.
		waitFor(() -> !form.findViewById(button).isEnabled());
		return service.codes.get(PHONE);
	}

	/** A phone that is not 11 characters is refused; an 11-character one gets a code and a countdown. */
	protected void checkSmsCode(int phoneField, int button, String badPhone) {
		type(phoneField, badPhone);
		form.findViewById(button).performClick();
		// Checked without waiting, because a bad phone is refused on the spot, before any request
		// is made.
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

		assertEquals(6, requestCode(phoneField, button).length());
		waitFor(() -> ((TextView) form.findViewById(button)).getText().toString().equals("获取(60秒)"));
		assertFalse(form.findViewById(button).isEnabled());
	}
}
