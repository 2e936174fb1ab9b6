// Stand-in for the media SDK's Global type.
package fm.liveswitch;

import java.util.List;
import java.util.Objects;

public class Global {
	public static boolean equals(Object a, Object b) {
		return Objects.equals(a, b);
	}

	public static <T> IAction1<T> findIActionDelegate1WithId(List<IAction1<T>> actions, String id) {
		for (IAction1<T> action : actions) {
			if (action instanceof IActionDelegate1<T> delegate && id.equals(delegate.getId())) {
				return action;
			}
		}
		return null;
	}
}
