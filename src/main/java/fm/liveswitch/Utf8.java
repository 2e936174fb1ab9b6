/*
 * Wraps the platform UTF-8 Encoding to convert between strings and bytes, with decode overloads
 * that all narrow to the index-and-length form.
 */
package fm.liveswitch;

public class Utf8 {
    public static String decode(byte[] bytes, int index, int length) {
        return Encoding.getUtf8().getString(bytes, index, length);
    }

    public static String decode(DataBuffer buffer) {
        // Decodes only the buffer's window, from its index for its length, within the backing
        // array.
        return decode(buffer.getData(), buffer.getIndex(), buffer.getLength());
    }

    public static String decode(byte[] bytes) {
        return decode(bytes, 0, ArrayExtensions.getLength(bytes));
    }

    public static byte[] encode(String str) {
        return Encoding.getUtf8().getBytes(str);
    }

    public static int getByteCount(String str) {
        return Encoding.getUtf8().getByteCount(str);
    }
}
