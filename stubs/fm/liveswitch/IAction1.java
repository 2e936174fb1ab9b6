// Stand-in for the media SDK's IAction1 type.
package fm.liveswitch;

public interface IAction1<T> {
	void invoke(T obj);
}
