// Stand-in for the media SDK's LogProvider type.
package fm.liveswitch;

import java.time.format.DateTimeFormatter;
import java.util.Date;

public abstract class LogProvider {
	private LogLevel _level = LogLevel.Info;

	public LogLevel getLevel() {
		return _level;
	}

	public void setLevel(LogLevel value) {
		_level = value;
	}

	protected String generateLogLine(Date date, LogLevel level, String component, String message, Exception exception) {
		return DateTimeFormatter.ISO_INSTANT.format(date.toInstant()) + " " + level.name().toUpperCase()
			+ (component == null ? "" : " [" + component + "]") + " " + message
			+ (exception == null ? "" : " " + exception);
	}

	protected abstract void doLog(Date date, LogLevel level, String component, String message, Exception exception);
}
