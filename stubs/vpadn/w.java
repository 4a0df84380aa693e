/* Stand-in for the host's plug-in result: a status and an optional message. */
package vpadn;

import org.json.JSONObject;

public class w {
	public enum a { NO_RESULT, OK, ERROR }

	private final a status;
	private final String message;

	public w(a status) {
		this(status, (String) null);
	}

	public w(a status, String message) {
		this.status = status;
		this.message = message;
	}

	public w(a status, JSONObject message) {
		this(status, message.toString());
	}

	@Override
	public String toString() {
		return message == null ? status.name() : status + " " + message;
	}
}
