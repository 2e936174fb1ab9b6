// Stand-in for the media SDK's DataBuffer type.
package fm.liveswitch;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/** A view (index, length) on a byte array; subsets share the array. */
public class DataBuffer {
	private byte[] _data;
	private int _index;
	private int _length;
	private boolean _littleEndian;
	private final AtomicInteger _references = new AtomicInteger(1);

	private DataBuffer(byte[] data, int index, int length, boolean littleEndian) {
		_data = data;
		_index = index;
		_length = length;
		_littleEndian = littleEndian;
	}

	public static DataBuffer allocate(int size, boolean littleEndian) {
		return new DataBuffer(new byte[size], 0, size, littleEndian);
	}

	public byte[] getData() {
		return _data;
	}

	public int getIndex() {
		return _index;
	}

	public int getLength() {
		return _length;
	}

	public boolean getLittleEndian() {
		return _littleEndian;
	}

	public void setLittleEndian(boolean value) {
		_littleEndian = value;
	}

	/** Changes the length; growing past the array copies the bytes into a new one. */
	public void resize(int length) {
		if (_index + length > _data.length) {
			byte[] data = new byte[length];
			System.arraycopy(_data, _index, data, 0, _length);
			_data = data;
			_index = 0;
		}
		_length = length;
	}

	public DataBuffer subset(int offset) {
		return subset(offset, _length - offset);
	}

	public DataBuffer subset(int offset, int length) {
		return new DataBuffer(_data, _index + offset, length, _littleEndian);
	}

	public void write(DataBuffer buffer, int offset) {
		System.arraycopy(buffer._data, buffer._index, _data, _index + offset, buffer._length);
	}

	public void append(DataBuffer buffer) {
		int offset = _length;
		resize(_length + buffer._length);
		write(buffer, offset);
	}

	/** Unsigned, network (big-endian) order. */
	public long read32(int offset) {
		return Integer.toUnsignedLong(ByteBuffer.wrap(_data, _index + offset, 4).getInt());
	}

	public DataBuffer keep() {
		_references.incrementAndGet();
		return this;
	}

	/**
	 * In this stub, free only lowers the count and nothing happens at zero, unlike the SDK, where
	 * freeing a pooled buffer hands it back to its pool.
	 */
	public void free() {
		_references.decrementAndGet();
	}
}
