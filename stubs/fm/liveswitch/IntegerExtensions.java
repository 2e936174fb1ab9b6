// Stand-in for the media SDK's IntegerExtensions type.
package fm.liveswitch;

public class IntegerExtensions {
	public static String toString(int value) {
		return Integer.toString(value);
	}
}
