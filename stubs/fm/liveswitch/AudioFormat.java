// Stand-in for the media SDK's AudioFormat type.
package fm.liveswitch;

public class AudioFormat {
	private final boolean _littleEndian;
	private final boolean _isPacketized;

	public AudioFormat(boolean littleEndian, boolean isPacketized) {
		_littleEndian = littleEndian;
		_isPacketized = isPacketized;
	}

	public boolean getLittleEndian() {
		return _littleEndian;
	}

	public boolean getIsPacketized() {
		return _isPacketized;
	}
}
