// Stand-in for the media SDK's LogLevel type.
package fm.liveswitch;

public enum LogLevel {
	Debug, Info, Warn
}
