// Stand-in for the media SDK's Log type.
package fm.liveswitch;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends each message to every registered provider whose level it reaches. */
public class Log {
	private static final List<LogProvider> _providers = new CopyOnWriteArrayList<>();

	public static void registerProvider(LogProvider provider) {
		_providers.add(provider);
	}

	public static void removeProvider(LogProvider provider) {
		_providers.remove(provider);
	}

	public static boolean getIsInfoEnabled() {
		return _providers.stream().anyMatch(p -> LogLevel.Info.compareTo(p.getLevel()) >= 0);
	}

	public static void debug(String message) {
		log(LogLevel.Debug, message);
	}

	public static void info(String message) {
		log(LogLevel.Info, message);
	}

	public static void warn(String message) {
		log(LogLevel.Warn, message);
	}

	private static void log(LogLevel level, String message) {
		Date now = DateExtensions.getUtcNow();
		for (LogProvider provider : _providers) {
			if (level.compareTo(provider.getLevel()) >= 0) {
				provider.doLog(now, level, null, message, null);
			}
		}
	}
}
