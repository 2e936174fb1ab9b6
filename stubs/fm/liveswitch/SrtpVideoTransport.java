// Stand-in for the media SDK's SrtpVideoTransport type.
package fm.liveswitch;

import java.util.stream.IntStream;
import java.util.stream.LongStream;

public class SrtpVideoTransport implements IMediaTransport {
	private SrtpListener _listener;
	private int[] _negotiatedPayloadTypes = new int[0];
	private long[] _remoteSynchronizationSources = new long[0];

	public void setListener(SrtpListener listener) {
		_listener = listener;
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
}
