// Stand-in for the media SDK's DispatchQueue type.
package fm.liveswitch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs each enqueued item through the action, in order, on one background thread. */
public class DispatchQueue<T> {
	private final IAction1<T> _action;
	private final ExecutorService _executor = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r);
		thread.setDaemon(true);
		return thread;
	});

	public DispatchQueue(IAction1<T> action) {
		_action = action;
	}

	public void enqueue(T item) {
		_executor.execute(() -> _action.invoke(item));
	}
}
