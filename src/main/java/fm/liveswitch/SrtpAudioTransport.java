/*
 * Turns decrypted RTP payloads into audio frames, using the format's byte order. Packetized
 * formats keep the RTP header in a PacketizedAudioBuffer.
 */
package fm.liveswitch;

class SrtpAudioTransport extends SrtpTransport<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection> {
	@Override
	public AudioFrame doCreateFrame(RtpPacketHeader rtpPacketHeader, DataBuffer dataBuffer, AudioFormat format) {
		// Sets the byte order before wrapping, so the buffer reads samples as the format expects.
		dataBuffer.setLittleEndian(format.getLittleEndian());

		return new AudioFrame(-1, format.getIsPacketized()
			? new PacketizedAudioBuffer(dataBuffer, format, rtpPacketHeader)
			: new AudioBuffer(dataBuffer, format)
		);
	}

	public SrtpAudioTransport(Object source, Transport transport, Transport controlTransport) {
		super(source, transport, controlTransport);
	}
}
