// Stand-in for the media SDK's AudioFrame type.
package fm.liveswitch;

import java.util.ArrayList;
import java.util.List;

public class AudioFrame {
	private long _timestamp;
	private int _duration;
	private final ArrayList<AudioBuffer> _buffers;

	public AudioFrame(long timestamp, AudioBuffer buffer) {
		this(timestamp, new ArrayList<>(List.of(buffer)));
	}

	private AudioFrame(long timestamp, ArrayList<AudioBuffer> buffers) {
		_timestamp = timestamp;
		_buffers = buffers;
	}

	/** Copies the metadata and the buffer list; the buffers themselves are shared. */
	@Override
	public AudioFrame clone() {
		AudioFrame frame = new AudioFrame(_timestamp, new ArrayList<>(_buffers));
		frame._duration = _duration;
		return frame;
	}

	public long getTimestamp() {
		return _timestamp;
	}

	public void setTimestamp(long value) {
		_timestamp = value;
	}

	/** In milliseconds. */
	public int getDuration() {
		return _duration;
	}

	public void setDuration(int value) {
		_duration = value;
	}

	public AudioBuffer getBuffer() {
		return _buffers.get(0);
	}

	public void addBuffer(AudioBuffer buffer) {
		_buffers.add(buffer);
	}

	public void removeBuffers() {
		_buffers.clear();
	}
}
