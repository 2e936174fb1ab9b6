// Stand-in for the media SDK's IAudioReframer type.
package fm.liveswitch;

public interface IAudioReframer {
	int getTimestampResetInterval();
	void setTimestampResetInterval(int resetIntervalInMilliseconds);
}
