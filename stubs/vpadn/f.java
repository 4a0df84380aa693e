/* Stand-in for the host's web view: keeps each result and script it is handed, in order, for the host to read. */
package vpadn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class f {
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	public void a(w result, String callbackId) {
		received.add(callbackId + ": " + result);
	}

	public void d(String statement) {
		received.add(statement);
	}
}
