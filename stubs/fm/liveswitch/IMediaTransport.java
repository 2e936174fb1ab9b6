// Stand-in for the media SDK's IMediaTransport type.
package fm.liveswitch;

public interface IMediaTransport {
	boolean hasNegotiatedPayloadType(int payloadType);
	long[] getRemoteSynchronizationSources();
	boolean hasRemoteSynchronizationSource(long synchronizationSource);
}
