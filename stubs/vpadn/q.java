/* Stand-in for the host that loads plug-ins: runs the tasks it is given on its thread pool. */
package vpadn;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class q {
	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	public ExecutorService getThreadPool() {
		return threadPool;
	}
}
