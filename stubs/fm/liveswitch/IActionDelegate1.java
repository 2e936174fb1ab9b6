// Stand-in for the media SDK's IActionDelegate1 type.
package fm.liveswitch;

/** An action that carries an id, so another instance with the same id can stand for it. */
public interface IActionDelegate1<T> extends IAction1<T> {
	String getId();
}
