package a.b.a.d;

import com.google.gson.stream.JsonReader;

/** Stand-in for com.google.gson.stream.JsonReader under its ProGuard name: wraps one real reader. */
public class a_2 {
    public final JsonReader reader;

    public a_2(JsonReader reader) {
        this.reader = reader;
    }
}
