package c;

import java.io.OutputStream;

import okio.Buffer;
import okio.ByteString;

/** Stand-in for okio.Buffer under its ProGuard name: wraps one real buffer. */
public class c_2 {
    private final Buffer buffer = new Buffer();

    /** outputStream */
    public OutputStream d() {
        return buffer.outputStream();
    }

    /** readByteString */
    public ByteString o() {
        return buffer.readByteString();
    }
}
