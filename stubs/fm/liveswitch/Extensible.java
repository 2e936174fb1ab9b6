// Stand-in for the media SDK's Extensible type.
package fm.liveswitch;

import java.util.HashMap;

/** Carries named extension values as JSON; one key or many are kept as one array. */
public abstract class Extensible {
	private final HashMap<String, String> _extensionValuesJson = new HashMap<>();

	public String getExtensionValueJson(String name) {
		return _extensionValuesJson.get(name);
	}

	public void setExtensionValueJson(String name, String valueJson) {
		_extensionValuesJson.put(name, valueJson);
	}

	public static String getTagExtensionName() {
		return "tag";
	}

	public static String sharedGetKey(String[] keys) {
		return (keys == null || keys.length == 0) ? null : keys[0];
	}

	public static String[] sharedGetKeys(String[] keys) {
		return keys;
	}

	public static String[] sharedSetKey(String key) {
		return new String[] { key };
	}

	public static String[] sharedSetKeys(String[] keys) {
		return keys;
	}

	public static String sharedGetChannel(String[] channels) {
		return sharedGetKey(channels);
	}

	public static String[] sharedGetChannels(String[] channels) {
		return channels;
	}
}
