// Stand-in for the media SDK's StringExtensions type.
package fm.liveswitch;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringExtensions {
	public static final String empty = "";

	private static final Pattern _placeholder = Pattern.compile("\\{(\\d+)\\}");

	/** Replaces each {n} with args[n]; quotes around a placeholder stay literal. */
	public static String format(String format, Object... args) {
		return _placeholder.matcher(format).replaceAll(m -> Matcher.quoteReplacement(String.valueOf(args[Integer.parseInt(m.group(1))])));
	}

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static String substring(String value, int startIndex, int length) {
		return value.substring(startIndex, startIndex + length);
	}

	public static int getLength(String value) {
		return value.length();
	}

	public static String concat(String a, String b) {
		return a + b;
	}
}
