// Stand-in for the media SDK's MediaTransportState type.
package fm.liveswitch;

public enum MediaTransportState {
	New, Started, Stopped
}
