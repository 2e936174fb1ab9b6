// Stand-in for the media SDK's JsonSerializer type.
package fm.liveswitch;

public class JsonSerializer {
	/** Reads a JSON string literal; JSON null (or no value) gives null. */
	public static String deserializeString(String json) {
		if (json == null || json.trim().equals("null")) {
			return null;
		}
		json = json.trim();
		StringBuilder text = new StringBuilder();
		for (int i = 1; i < json.length() - 1; i++) {
			char c = json.charAt(i);
			if (c == '\\') {
				c = switch (json.charAt(++i)) {
					case 'b' -> '\b';
					case 'f' -> '\f';
					case 'n' -> '\n';
					case 'r' -> '\r';
					case 't' -> '\t';
					case 'u' -> {
						i += 4;
						yield (char) Integer.parseInt(json.substring(i - 3, i + 1), 16);
					}
					default -> json.charAt(i);
				};
			}
			text.append(c);
		}
		return text.toString();
	}
}
