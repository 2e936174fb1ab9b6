// Stand-in for the media SDK's Encoding type.
package fm.liveswitch;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Encoding {
	private static final Encoding _utf8 = new Encoding(StandardCharsets.UTF_8);
	private final Charset _charset;

	private Encoding(Charset charset) {
		_charset = charset;
	}

	public static Encoding getUtf8() {
		return _utf8;
	}

	public String getString(byte[] bytes, int index, int length) {
		return new String(bytes, index, length, _charset);
	}

	public byte[] getBytes(String s) {
		return s.getBytes(_charset);
	}

	public int getByteCount(String s) {
		return getBytes(s).length;
	}
}
