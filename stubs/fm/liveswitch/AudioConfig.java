// Stand-in for the media SDK's AudioConfig type.
package fm.liveswitch;

public class AudioConfig extends MediaConfig<AudioConfig> {
	private final int _channelCount;

	public AudioConfig(int clockRate, int channelCount) {
		super(clockRate);
		_channelCount = channelCount;
	}

	public int getChannelCount() {
		return _channelCount;
	}
}
