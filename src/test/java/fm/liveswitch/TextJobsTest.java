/*
 * Checks the line-collecting log provider, how the unbind and unsubscribe argument types hold keys
 * and decode tags, the UTF-8 helpers and `VideoConfig` equivalence.
 */
package fm.liveswitch;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TextJobsTest {
	@Test
	public void textLogProviderCollectsLinesAtItsLevel() {
		// At Info level the Debug line is dropped.
		TextLogProvider provider = new TextLogProvider(LogLevel.Info);
		Log.registerProvider(provider);
		try {
			Log.debug("hidden");
			Log.info("first");
			List<String> calls = new ArrayList<>();
			// The assertions below need the callback to also receive "first", which was logged
			// before the callback was set.
			provider.setCallback(calls::add);
			Log.warn("second");
			assertEquals(2, calls.size());
			assertTrue(calls.get(0).endsWith("INFO first"));
			assertTrue(calls.get(1).endsWith("WARN second"));
			// `clear` returns every line, each newline-terminated, and empties the text.
			assertEquals(calls.get(0) + "\n" + calls.get(1) + "\n", provider.clear());
			assertEquals("", provider.getText());
		} finally {
			// The provider registry is global, so the provider must be removed even when an
			// assertion fails.
			Log.removeProvider(provider);
		}
	}

	@Test
	public void argsKeepKeysInOneArrayAndTagFromExtension() {
		// A single key is kept as a one-element array.
		UnbindArgs args = new UnbindArgs("k");
		assertArrayEquals(new String[] { "k" }, args.getKeys());
		args.setKeys(new String[] { "a", "b" });
		assertEquals("a", args.getKey());
		assertArrayEquals(new String[] { "a", "b" }, args.getKeys());

		UnsubscribeSuccessArgs success = new UnsubscribeSuccessArgs(new String[] { "c" }, new String[] { "a" }, true);
		// With no tag extension, the tag is empty rather than null.
		assertEquals("", success.getTag());
		success.setExtensionValueJson(Extensible.getTagExtensionName(), "\"t\\u00e9\\\"g\"");
		assertEquals("t\u00e9\"g", success.getTag());
		UnsubscribeFailureArgs failure = new UnsubscribeFailureArgs(new String[] { "c" }, null);
		// JSON null also reads back as an empty tag.
		failure.setExtensionValueJson(Extensible.getTagExtensionName(), "null");
		assertEquals("", failure.getTag());
	}

	@Test
	public void utf8RoundTripsAndVideoConfigCompares() {
		String text = "h\u00e9llo \u20ac\ud83d\ude00";
		byte[] bytes = Utf8.encode(text);
		// h, l, l, o and the space take one byte each, é takes 2, € takes 3 and the surrogate-pair
		// emoji takes 4: 5 + 2 + 3 + 4 = 14.
		assertEquals(14, Utf8.getByteCount(text));
		assertEquals(text, Utf8.decode(bytes));
		DataBuffer buffer = DataBuffer.allocate(bytes.length + 2, false);
		System.arraycopy(bytes, 0, buffer.getData(), 1, bytes.length);
		// Decoding respects the subset's index of 1 and its length, ignoring the padding bytes on
		// either side.
		assertEquals(text, Utf8.decode(buffer.subset(1, bytes.length)));

		VideoConfig config = new VideoConfig(640, 480, 30);
		// The three-argument constructor defaults the clock rate to 90000, as `toString` also
		// shows.
		assertTrue(config.isEquivalent(new VideoConfig(640, 480, 30, 90000)));
		// Clock rate is part of equivalence.
		assertFalse(config.isEquivalent(new VideoConfig(640, 480, 30, 48000)));
		assertFalse(config.isEquivalent(new VideoConfig(320, 480, 30)));
		assertFalse(config.isEquivalent(new VideoConfig(640, 360, 30)));
		assertFalse(config.isEquivalent(new VideoConfig(640, 480, 15)));
		assertEquals("Clock Rate: 90000, Width: 640, Height: 480, Frame Rate: 30", config.toString());
	}
}
