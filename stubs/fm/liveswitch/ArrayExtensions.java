// Stand-in for the media SDK's ArrayExtensions type.
package fm.liveswitch;

public class ArrayExtensions {
	/** Any array type, primitive or not. */
	public static int getLength(Object array) {
		return java.lang.reflect.Array.getLength(array);
	}
}
