/*
 * Runs LaadimisService under Robolectric against a local JDK HttpServer and checks the broadcasts
 * it sends. Before each test the server is started on a free port, and after it the server is
 * stopped. start() creates the service, gives it one start command, and pumps the main looper
 * until the service stops itself or time runs out, then returns every broadcast the application
 * has recorded.
 */
package TalneNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class LaadimisServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port; the real port is read back when the base URL
		// is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only /read has a handler; any other path, such as /puudub, gets the server's 404.
		server.createContext("/read", ex -> {
			byte[] b = "line1\nline2\n".getBytes("UTF-8");
			// The fixed length must equal the body length, or the response is cut or left open.
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Starts the service with the extras and runs the main looper until it stops itself (or ms pass). */
	private List<Intent> start(Intent intent, long ms) {
		// Flags 0 and start id 1.
		LaadimisService service = Robolectric.buildService(LaadimisService.class, intent).create().startCommand(0, 1).get();
		ShadowService s = shadowOf(service);
		long end = System.currentTimeMillis() + ms;
		while (!s.isStoppedBySelf() && System.currentTimeMillis() < end) {
			// Runs tasks posted to the main thread; the sleep gives the background download time
			// to move on.
			shadowOf(Looper.getMainLooper()).idle();
			try { Thread.sleep(20); } catch (InterruptedException e) { }
		}
		// Holds all broadcasts since the last clear, not only this service's, which is why the
		// second test clears before its second start.
		return shadowOf(app).getBroadcastIntents();
	}

	@Test
	public void downloadsTheTextAndBroadcastsIt() throws Exception {
		// resolveService returns null unless the service is declared in the manifest.
		assertNotNull("registered in the manifest", app.getPackageManager().resolveService(new Intent(app, LaadimisService.class), 0));
		assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
				.requestedPermissions).contains(Manifest.permission.INTERNET));
		// Another AsyncTask holds the serial executor, so the download starts only after the poller's first look.
		AsyncTask.execute(() -> { try { Thread.sleep(300); } catch (InterruptedException e) { } });
		List<Intent> sent = start(new Intent().putExtra("url", base + "/read").putExtra("broadcast", "laetud")
				.putExtra("broadcastcount", 2).putExtra("timeout", 10), 10000);
		assertEquals(2, sent.size());
		for (Intent i : sent) {
			assertEquals("laetud", i.getAction());
			// Each line of the body is followed by ';'.
			assertEquals("line1;line2;", i.getStringExtra("strResult"));
			assertTrue(i.getBooleanExtra("success", false));
		}
	}

	@Test
	public void notFoundFailsAndNoUrlSendsNothing() {
		List<Intent> sent = start(new Intent().putExtra("url", base + "/puudub").putExtra("broadcast", "laetud"), 10000);
		assertEquals(1, sent.size());
		assertFalse(sent.get(0).getBooleanExtra("success", true));
		// A 404 gives one broadcast with success false and an empty result.
		assertEquals("", sent.get(0).getStringExtra("strResult"));

		shadowOf(app).clearBroadcastIntents();
		// With no url the loop waits the full 1000 ms, and nothing must be sent.
		assertTrue(start(new Intent().putExtra("broadcast", "laetud"), 1000).isEmpty());
	}
}
