// Stand-in for the media SDK's RtcpPacket type.
package fm.liveswitch;

public class RtcpPacket {
	private final DataBuffer _buffer;

	public RtcpPacket(DataBuffer buffer) {
		_buffer = buffer;
	}

	public DataBuffer getBuffer() {
		return _buffer;
	}
}
