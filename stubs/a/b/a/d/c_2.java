package a.b.a.d;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Stand-in for com.google.gson.stream.JsonWriter under its ProGuard name: wraps one real writer. */
public class c_2 {
    public final JsonWriter writer;

    public c_2(JsonWriter writer) {
        this.writer = writer;
    }

    public void close() throws IOException {
        writer.close();
    }
}
