// Stand-in for the media SDK's LongExtensions type.
package fm.liveswitch;

public class LongExtensions {
	public static String toString(long value) {
		return Long.toString(value);
	}
}
