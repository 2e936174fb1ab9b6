// Stand-in for the media SDK's MediaConfig type.
package fm.liveswitch;

public class MediaConfig<T extends MediaConfig<T>> {
	private final int _clockRate;

	public MediaConfig(int clockRate) {
		_clockRate = clockRate;
	}

	public int getClockRate() {
		return _clockRate;
	}

	public boolean isEquivalent(T config) {
		return getClockRate() == config.getClockRate();
	}
}
