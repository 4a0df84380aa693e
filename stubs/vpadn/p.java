/* Stand-in for the host's callback context: hands results to its web view under its callback id. */
package vpadn;

public class p {
	private final String callbackId;
	private final f webView;

	public p(String callbackId, f webView) {
		this.callbackId = callbackId;
		this.webView = webView;
	}

	public String b() {
		return callbackId;
	}

	public void a(w result) {
		webView.a(result, callbackId);
	}
}
