// Stand-in for the media SDK's PacketizedAudioBuffer type.
package fm.liveswitch;

/** An audio buffer that keeps the RTP header it arrived with. */
public class PacketizedAudioBuffer extends AudioBuffer {
	private final RtpPacketHeader _rtpPacketHeader;

	public PacketizedAudioBuffer(DataBuffer dataBuffer, AudioFormat format, RtpPacketHeader rtpPacketHeader) {
		super(dataBuffer, format);
		_rtpPacketHeader = rtpPacketHeader;
	}

	public RtpPacketHeader getRtpPacketHeader() {
		return _rtpPacketHeader;
	}
}
