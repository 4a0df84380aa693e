/* Stand-in for the host's plug-in base class. */
package vpadn;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class r {
	public q cordova;
	public f webView;

	public void initialize(q cordova, f webView) {
	}

	public abstract boolean execute(String action, JSONArray args, p callbackContext) throws JSONException;
}
