// Stand-in for the media SDK's DateExtensions type.
package fm.liveswitch;

import java.time.Clock;
import java.util.Date;

public class DateExtensions {
	/** The wall clock read by getUtcNow; tests may fix it. */
	static Clock clock = Clock.systemUTC();

	public static Date getUtcNow() {
		return Date.from(clock.instant());
	}

	/** Ticks since 0001-01-01T00:00:00Z. */
	public static long getTicks(Date date) {
		return date.getTime() * Constants.getTicksPerMillisecond() + 621355968000000000L;
	}
}
