// Stand-in for the media SDK's RtpPacketHeader type.
package fm.liveswitch;

/** The RTP fixed header (RFC 3550, 5.1). */
public class RtpPacketHeader {
	private int _version;
	private int _payloadType;
	private long _synchronizationSource;

	/** Null when the buffer is shorter than the fixed header and its CSRC list. */
	public static RtpPacketHeader readFrom(DataBuffer buffer) {
		byte[] data = buffer.getData();
		int i = buffer.getIndex();
		if (buffer.getLength() < 12 || buffer.getLength() < 12 + 4 * (data[i] & 0x0F)) {
			return null;
		}
		RtpPacketHeader header = new RtpPacketHeader();
		header._version = (data[i] & 0xFF) >> 6;
		header._payloadType = data[i + 1] & 0x7F;
		header._synchronizationSource = buffer.read32(8);
		return header;
	}

	public int getVersion() {
		return _version;
	}

	public int getPayloadType() {
		return _payloadType;
	}

	public long getSynchronizationSource() {
		return _synchronizationSource;
	}
}
