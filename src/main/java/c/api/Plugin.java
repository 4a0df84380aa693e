package c.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vpadn.f;
import vpadn.p;
import vpadn.q;
import vpadn.r;
import vpadn.t;
import vpadn.w;

/**
 * Base class for plugins. Derived plugins must implement
 * execute(String action, JSONArray args, String callbackId).
 */
@Deprecated
public abstract class Plugin extends r {
	public t ctx;

	/**
	 * Calls super.initialize, then stores the context and the web view.
	 */
	@Override
	public void initialize(q cordova, f webView) {
		super.initialize(cordova, webView);
		setContext(cordova);
		setView(webView);
	}

	public void setContext(q cordova) {
		this.cordova = cordova;
		this.ctx = new t(this.cordova);
	}

	public void setView(f webView) {
		this.webView = webView;
	}

	@Override
	public boolean execute(final String action, final JSONArray args, final p callbackContext) throws JSONException {
		// The id is read once here so both paths report to the same callback.
		final String callbackId = callbackContext.b();
		if (!isSynch(action)) {
			// Off the calling thread, the result goes back later through sendPluginResult rather
			// than through callbackContext.
			cordova.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					w result;
					try {
						result = Plugin.this.execute(action, args, callbackId);
					} catch (Throwable t) {
						result = new w(w.a.ERROR, t.getMessage());
					}
					Plugin.this.sendPluginResult(result, callbackId);
				}
			});
		} else {
			w result = execute(action, args, callbackId);
			// A null result is replaced by NO_RESULT.
			callbackContext.a(result == null ? new w(w.a.NO_RESULT) : result);
		}
		// Always true: every action counts as handled, whichever path ran it.
		return true;
	}

	public abstract w execute(String action, JSONArray args, String callbackId);

	/**
	 * Whether the action should be executed synchronously on the calling thread.
	 * If false, execute is called from the thread pool.
	 * The default is false.
	 */
	public boolean isSynch(String action) {
		// Without an override, every action runs on the thread pool.
		return false;
	}

	public void sendJavascript(String statement) {
		webView.d(statement);
	}

	public void sendPluginResult(w pluginResult, String callbackId) {
		webView.a(pluginResult, callbackId);
	}

	public void success(w pluginResult, String callbackId) {
		webView.a(pluginResult, callbackId);
	}

	public void success(JSONObject message, String callbackId) {
		webView.a(new w(w.a.OK, message), callbackId);
	}

	public void success(String message, String callbackId) {
		webView.a(new w(w.a.OK, message), callbackId);
	}

	public void error(w pluginResult, String callbackId) {
		webView.a(pluginResult, callbackId);
	}

	public void error(JSONObject message, String callbackId) {
		webView.a(new w(w.a.ERROR, message), callbackId);
	}

	public void error(String message, String callbackId) {
		webView.a(new w(w.a.ERROR, message), callbackId);
	}
}
