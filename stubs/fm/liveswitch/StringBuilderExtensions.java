// Stand-in for the media SDK's StringBuilderExtensions type.
package fm.liveswitch;

public class StringBuilderExtensions {
	public static void append(StringBuilder builder, String value) {
		builder.append(value);
	}
}
