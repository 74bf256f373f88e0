package a.b.a;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import a.b.a.d.c_2;

/** Stand-in for com.google.gson.TypeAdapter under its ProGuard name: wraps one real adapter. */
public class v<T> {
    private final TypeAdapter<T> adapter;

    v(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** write */
    public void a(c_2 out, T value) throws IOException {
        adapter.write(out.writer, value);
    }

    /** read; its call site takes no checked exception, so an I/O fault comes out unchecked */
    public T b(a.b.a.d.a_2 in) {
        try {
            return adapter.read(in.reader);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
