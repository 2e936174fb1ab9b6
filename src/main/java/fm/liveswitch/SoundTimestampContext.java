package fm.liveswitch;

class SoundTimestampContext implements IAudioReframer {
	private int _clockRate;
	public int getClockRate()
	{
		return _clockRate;
	}

	private void setClockRate(int value)
	{
		_clockRate = value;
	}

	private boolean _disableTimestampReset;
	public boolean getDisableTimestampReset()
	{
		return _disableTimestampReset;
	}

	public void setDisableTimestampReset(boolean value)
	{
		_disableTimestampReset = value;
	}

	private boolean _forceTimestampReset;
	public boolean getForceTimestampReset()
	{
		return _forceTimestampReset;
	}

	public void setForceTimestampReset(boolean value)
	{
		_forceTimestampReset = value;
	}

	private int _frameDuration;
	public int getFrameDuration()
	{
		return _frameDuration;
	}
	private void setFrameDuration(int value)
	{
		_frameDuration = value;
	}

	private long _startTicks = -1;
	
	private int timestampResetInterval = 1000; //1 second
	@Override
	public int getTimestampResetInterval()
	{
		return timestampResetInterval;
	}
	@Override
	public void setTimestampResetInterval(int resetIntervalInMilliseconds) {
		timestampResetInterval = resetIntervalInMilliseconds;
	}
	
	private long _nextTimestamp = 0;
	private long _lastTimestamp = -1;
	protected long getNextTimestamp()
	{
		try {
			boolean forceReset = getForceTimestampReset();
			long currentTicks = DateExtensions.getTicks(DateExtensions.getUtcNow());

			// The first call fixes the wall-clock origin that all drift checks measure from.
			if (_startTicks == -1) {
				_startTicks = currentTicks;
			}

			long nextTimestamp = _nextTimestamp;
			// Samples per frame; 20 ms at 48000 Hz gives 960.
			int durationSamples = (getFrameDuration() * getClockRate()) / Constants.getMillisecondsPerSecond();

			// With resets disabled, timestamps simply advance by one frame per call, whatever the
			// wall clock says.
			if (getDisableTimestampReset() == false) {

				// Take the difference between "now" (received in this method) and the start time
				// in ticks (before the frame duration).
				long correctClockInTicks = currentTicks - _startTicks;

				// Get the current clock (based on the statically increasing timestamp) in ticks.
				// Old clock = total PCM samples * ticks per second / sample clock rate
				long oldClockInTicks = (Constants.getTicksPerSecond() * nextTimestamp) / getClockRate();

				// Calculate the difference between the correct clock and the old clock.
				// This represents the difference between the time that should have played
				// all existing audio out vs. the time that is currently provided.
				long clockDriftInTicks = correctClockInTicks - oldClockInTicks;
				if (forceReset) {
					// A reset was requested explicitly, so no drift check is needed.
					if (Log.getIsInfoEnabled()) Log.info("Audio timestamp reset requested.");
				}
				else if (clockDriftInTicks > getTimestampResetInterval() * Constants.getTicksPerMillisecond()) {
					// We have drifted beyond the reset interval, so enforce a reset.
					forceReset = true;

					if (Log.getIsInfoEnabled()) Log.info("Audio leap detected. Resetting timestamp using wall clock.");
				}

				if (forceReset) {
					// Pick a nicely aligned starting point based on the wall clock.
					// 1. Multiply the difference (in ticks) by the clock rate (samples per second).
					// 2. Divide the value returned by the ticks per second.
					// 3. This represents the difference in time (as a number of samples).
					// 4. Subtract the remainder modulo the number of samples per frame, to align properly.
					// 5. This gives you the first timestamp to use.
					nextTimestamp = ((correctClockInTicks * getClockRate()) / Constants.getTicksPerSecond());
					// Rounds down to a whole number of frames so timestamps stay frame-aligned.
					nextTimestamp = nextTimestamp - (nextTimestamp % durationSamples);

					// Make sure the timestamp always advances past the last one.
					while (nextTimestamp <= _lastTimestamp) {
						nextTimestamp += durationSamples;
					}
				}
			}

			// Store the timestamp for the next frame.
			_nextTimestamp = (nextTimestamp + durationSamples);
			_lastTimestamp = nextTimestamp;

			// Wrap to 32 bits.
			while (nextTimestamp >= 0x100000000l) {
				nextTimestamp -= 0x100000000l;
			}

			// Return the corresponding current timestamp value.
			return nextTimestamp;
		}
		finally {
			// A forced reset applies to one call only and is cleared even if this method throws.
			setForceTimestampReset(false);
		}
	}

	public SoundTimestampContext(int frameDuration, int clockRate)
	{
		// A non-positive duration falls back to 20 ms.
		if (frameDuration <= 0) frameDuration = 20;

		setFrameDuration(frameDuration);

		setClockRate(clockRate);
	}
}
