// Stand-in for the media SDK's Constants type.
package fm.liveswitch;

/** A tick is 100 ns. */
public class Constants {
	public static int getMillisecondsPerSecond() {
		return 1000;
	}

	public static long getTicksPerMillisecond() {
		return 10000;
	}

	public static long getTicksPerSecond() {
		return 10000000;
	}
}
