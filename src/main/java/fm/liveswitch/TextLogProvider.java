package fm.liveswitch;

import java.util.Date;

/**
 * Provides the ability to write log information to a string.
 */
public class TextLogProvider extends LogProvider
{
	public TextLogProvider()
	{
		this(LogLevel.Info);
	}
	public TextLogProvider(LogLevel level)
	{
		super.setLevel(level);
	}

	private StringBuilder __text = new StringBuilder();
	private Object __textLock = new Object();
	private IAction1<String> __callback;

	/**
	 * Reads and resets the buffer under one lock, so no line is lost between the two.
	 */
	public String clear()
	{
		synchronized (__textLock)
		{
			String text = __text.toString();
			__text = new StringBuilder();
			return text;
		}
	}

	protected void doLog(Date date, LogLevel level, String component, String message, java.lang.Exception exception)
	{
		String line = super.generateLogLine(date, level, component, message, exception);
		writeLine(line);
	}

	/**
	 * Gets a callback for when new information is added to the string output.
	 */
	public IAction1<String> getCallback()
	{
		return __callback;
	}
	/**
	 * Sets a callback for when new information is added to the string output.
	 */
	public void setCallback(final IAction1<String> action)
	{
		// Replays the already buffered text to the new callback once, with the final newline
		// trimmed. This matches the per-line calls, which also omit it.
		synchronized (__textLock)
		{
			String text = __text.toString();

			if (!StringExtensions.isNullOrEmpty(text))
			{
				action.invoke(text.endsWith("\n") ? StringExtensions.substring(text, 0, StringExtensions.getLength(text) - 1) : text);
			}

			__callback = action;
		}
	}
	/**
	 * Gets the current content of the string output.
	 */
	public String getText()
	{
		synchronized (__textLock)
		{
			return __text.toString();
		}
	}

	private void writeLine(String line)
	{
		synchronized (__textLock)
		{
			// The buffer keeps the trailing newline, but the callback receives the line without
			// it.
			StringBuilderExtensions.append(__text, StringExtensions.concat(line, "\n"));

			if (__callback != null)
			{
				// Runs while holding the text lock. Other threads calling getText, clear or
				// setCallback wait until it returns.
				__callback.invoke(line);
			}
		}
	}
}
