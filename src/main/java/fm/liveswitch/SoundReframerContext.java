/*
 * Splits or merges incoming audio into frames of exactly the configured duration and hands each
 * one to the onFrame callback. processFrame passes a frame straight through when its duration
 * already matches and nothing is buffered. Otherwise it collects bytes in frameAccumulator and
 * cuts full-length slices from it and from the input. cloneAndRaise wraps each slice in a copy of
 * the source frame. Each emitted frame takes its timestamp from the inherited getNextTimestamp, so
 * timestamps advance one frame at a time.
 */
package fm.liveswitch;

class SoundReframerContext extends SoundTimestampContext {
	private int _channelCount;
	public int getChannelCount()
	{
		return _channelCount;
	}
	private void setChannelCount(int value)
	{
		_channelCount = value;
	}

	/**
	 * Receives every output frame; when it is null, raise silently drops frames.
	 */
	private IAction1<AudioFrame> _onFrame;
	public IAction1<AudioFrame> getOnFrame()
	{
		return _onFrame;
	}
	public void setOnFrame(IAction1<AudioFrame> value)
	{
		_onFrame = value;
	}

	private void raise(AudioFrame value)
	{
		IAction1<AudioFrame> onFrame = getOnFrame();
		if (onFrame != null) {
			onFrame.invoke(value);
		}
	}

	/**
	 * A frameDuration of zero or less becomes 20 ms in the base constructor.
	 */
	public SoundReframerContext(int frameDuration, int clockRate, int channelCount)
	{
		super(frameDuration, clockRate);

		setChannelCount(channelCount);
	}

	public SoundReframerContext(int frameDuration, AudioConfig config)
	{
		this(frameDuration, config.getClockRate(), config.getChannelCount());
	}

	private DataBuffer frameAccumulator = null;
	private int currentFrameDataLength = 0;
	private long baseTimestamp = 0;
	
	/**
	 * Copies the source frame's metadata, swaps its buffers for a single buffer over the given
	 * slice, and forces the target duration and a fresh timestamp.
	 */
	private void cloneAndRaise(AudioFrame frame, AudioFormat format, int duration, DataBuffer dataBuffer)
	{
		dataBuffer.setLittleEndian(format.getLittleEndian());

		AudioFrame newFrame = frame.clone();
		newFrame.setDuration(duration);
		newFrame.setTimestamp(getNextTimestamp());
		newFrame.removeBuffers();
		newFrame.addBuffer(new AudioBuffer(dataBuffer, format));

		raise(newFrame);
	}        

	public void processFrame(AudioFrame frame, AudioBuffer buffer)
	{
		// Passing through is allowed only with an empty accumulator; otherwise this frame would be
		// sent ahead of bytes still waiting in the buffer.
		if (frame.getDuration() == getFrameDuration() && (frameAccumulator == null || frameAccumulator.getLength() == 0)) {
			frame.setTimestamp(getNextTimestamp());
			raise(frame);
			return;
		}

		// Byte length of one output frame at two bytes per sample, e.g. 48000 Hz, 2 channels, 20
		// ms gives 48000*2*2*20/1000 = 3840.
		int calculatedFrameDataLength = (getClockRate() * getChannelCount() * 2 * getFrameDuration()) / Constants.getMillisecondsPerSecond();

		//Initialize our frame accumulator
		if (frameAccumulator == null) {
			// Allocates room for a full frame, then sets the length to zero so appends start from
			// an empty buffer.
			frameAccumulator = DataBuffer.allocate(calculatedFrameDataLength, buffer.getFormat().getLittleEndian());
			frameAccumulator.resize(0);
			currentFrameDataLength = calculatedFrameDataLength;
			baseTimestamp = frame.getTimestamp();
		}
		
		//Resize the accumulator
		if (calculatedFrameDataLength > currentFrameDataLength) {
			int accumulatedDataSize = frameAccumulator.getLength();
			frameAccumulator.resize(calculatedFrameDataLength);
			frameAccumulator.resize(accumulatedDataSize);
			currentFrameDataLength = calculatedFrameDataLength;
		}
		else if (calculatedFrameDataLength < currentFrameDataLength) {
			
			//Write any completed frames from the buffer
			int frameCount = frameAccumulator.getLength() % calculatedFrameDataLength;
			int subsetOffset = 0;
			for (int i = 0; i < frameCount; i++) {
				DataBuffer dataBuffer = frameAccumulator.subset(subsetOffset, calculatedFrameDataLength);
				cloneAndRaise(frame, buffer.getFormat(), getFrameDuration(), dataBuffer);
				subsetOffset += calculatedFrameDataLength;
			}

			//Update the buffer so that it only contains the overflow
			if (subsetOffset > 0) {
				int overflowSize = frameAccumulator.getLength() - subsetOffset;
				frameAccumulator.write(frameAccumulator.subset(subsetOffset, overflowSize), 0);
				frameAccumulator.resize(overflowSize);
				currentFrameDataLength = calculatedFrameDataLength;
			}
		}
	
		DataBuffer inputBuffer = buffer.getDataBuffer();
		// Example with a 3840-byte frame, 1000 bytes buffered and 5000 bytes of input: 2840 bytes
		// complete one frame and the remaining 2160 are buffered.
		if (frameAccumulator.getLength() + inputBuffer.getLength() > calculatedFrameDataLength) {
			
			//Write any buffered data if we have anything
			if (frameAccumulator.getLength() > 0) {
				// Takes just enough input to fill the partial frame, emits it, clears the
				// accumulator and drops those bytes from the input.
				int requiredToAppend = calculatedFrameDataLength - frameAccumulator.getLength();
				
				DataBuffer dataBufferSubset = inputBuffer.subset(0, requiredToAppend);
				
				frameAccumulator.append(dataBufferSubset);
				
				cloneAndRaise(frame, buffer.getFormat(), getFrameDuration(), frameAccumulator);
				
				frameAccumulator.resize(0);
				
				inputBuffer = inputBuffer.subset(requiredToAppend);
			}

			//Write directly from the input buffer
			while (inputBuffer.getLength() >= calculatedFrameDataLength) {
				DataBuffer dataBufferSubset = inputBuffer.subset(0, calculatedFrameDataLength);
				cloneAndRaise(frame, buffer.getFormat(), getFrameDuration(), dataBufferSubset);
				inputBuffer = inputBuffer.subset(calculatedFrameDataLength);
			}

			//Buffer the remaining data
			if (inputBuffer.getLength() > 0) {
				frameAccumulator.append(inputBuffer);
			}
		}
		else {
			// The input fits without overflowing, so it is buffered and emitted only when it
			// reaches exactly one frame.
			frameAccumulator.append(inputBuffer);

			//Write output data if we've reached a complete frame
			if (frameAccumulator.getLength() == calculatedFrameDataLength) {
				cloneAndRaise(frame, buffer.getFormat(), getFrameDuration(), frameAccumulator);
				frameAccumulator.resize(0);
			}
		}

		return;
	}
}
