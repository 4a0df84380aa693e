/* Stand-in for the host's legacy plug-in context, built from the host. */
package vpadn;

public class t {
	public t(q cordova) {
	}
}
