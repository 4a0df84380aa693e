/*
 * Checks c.api.Plugin through an anonymous subclass: execute records its thread, throws for
 * "fail", returns null for "none" and otherwise echoes the first argument, while isSynch returns
 * the shared synch flag. Asynchronous actions are expected to run on the host's pool and answer
 * through the web view given to initialize; synchronous ones run on the caller's thread and answer
 * through the callback context.
 */
package c.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import vpadn.f;
import vpadn.p;
import vpadn.q;
import vpadn.w;

public class PluginTest {
	private final q host = new q();
	private final f webView = new f();
	private Thread ranOn;
	private boolean synch;

	private final Plugin plugin = new Plugin() {
		@Override
		public w execute(String action, JSONArray args, String callbackId) {
			ranOn = Thread.currentThread();
			if (action.equals("fail")) {
				throw new IllegalStateException("broken");
			}
			return action.equals("none") ? null : new w(w.a.OK, args.optString(0));
		}

		@Override
		public boolean isSynch(String action) {
			return synch;
		}
	};

	/**
	 * Shutting down and then awaiting termination lets every queued task finish before results are
	 * read; the pool takes no tasks afterwards.
	 */
	private void runAll() throws InterruptedException {
		host.getThreadPool().shutdown();
		assertTrue(host.getThreadPool().awaitTermination(10, TimeUnit.SECONDS));
	}

	@Test
	public void anActionRunsOnTheThreadPoolAndReachesTheWebView() throws Exception {
		plugin.initialize(host, webView);
		assertTrue(plugin.execute("echo", new JSONArray("[\"hi\"]"), new p("cb1", new f())));
		// The thrown exception is expected to come back as "cb2: ERROR broken" on the initialize
		// web view, not on the context's.
		assertTrue(plugin.execute("fail", new JSONArray(), new p("cb2", new f())));
		runAll();
		assertNotSame(Thread.currentThread(), ranOn);
		assertEquals(2, webView.received.size());
		// containsAll is used because pool threads may deliver the two answers in either order.
		assertTrue(webView.received.containsAll(Arrays.asList("cb1: OK hi", "cb2: ERROR broken")));
	}

	@Test
	public void aSynchronousActionAnswersThroughTheCallbackContext() throws Exception {
		synch = true;
		plugin.initialize(host, webView);
		f context = new f();
		assertTrue(plugin.execute("echo", new JSONArray("[\"hi\"]"), new p("cb1", context)));
		assertSame(Thread.currentThread(), ranOn);
		assertTrue(plugin.execute("none", new JSONArray(), new p("cb2", context)));
		// The null result from "none" is expected as NO_RESULT.
		assertEquals(Arrays.asList("cb1: OK hi", "cb2: NO_RESULT"), context.received);
		assertEquals(0, webView.received.size());
	}

	@Test
	public void answersReachTheWebView() throws Exception {
		plugin.initialize(host, webView);
		JSONObject json = new JSONObject("{\"n\":1}");
		plugin.success(new w(w.a.OK), "a");
		plugin.success(json, "b");
		plugin.success("done", "c");
		plugin.error(new w(w.a.ERROR, "x"), "d");
		plugin.error(json, "e");
		plugin.error("bad", "f");
		plugin.sendPluginResult(new w(w.a.NO_RESULT), "g");
		plugin.sendJavascript("alert(1)");
		assertEquals(Arrays.asList("a: OK", "b: OK {\"n\":1}", "c: OK done", "d: ERROR x", "e: ERROR {\"n\":1}",
				"f: ERROR bad", "g: NO_RESULT", "alert(1)"), webView.received);
	}
}
