// Stand-in for the media SDK's SrtpTransport type.
package fm.liveswitch;

import java.util.stream.IntStream;
import java.util.stream.LongStream;

public abstract class SrtpTransport<TFrame, TBuffer, TBufferCollection, TFormat, TFormatCollection> implements IMediaTransport {
	private int[] _negotiatedPayloadTypes = new int[0];
	private long[] _remoteSynchronizationSources = new long[0];

	/** The transports are not kept: SrtpListener receives from them. */
	public SrtpTransport(Object source, Transport transport, Transport controlTransport) {
	}

	public void setNegotiatedPayloadTypes(int... values) {
		_negotiatedPayloadTypes = values;
	}

	public boolean hasNegotiatedPayloadType(int payloadType) {
		return IntStream.of(_negotiatedPayloadTypes).anyMatch(p -> p == payloadType);
	}

	public void setRemoteSynchronizationSources(long... values) {
		_remoteSynchronizationSources = values;
	}

	public long[] getRemoteSynchronizationSources() {
		return _remoteSynchronizationSources;
	}

	public boolean hasRemoteSynchronizationSource(long synchronizationSource) {
		return LongStream.of(_remoteSynchronizationSources).anyMatch(s -> s == synchronizationSource);
	}

	public abstract TFrame doCreateFrame(RtpPacketHeader rtpPacketHeader, DataBuffer dataBuffer, TFormat format);
}
