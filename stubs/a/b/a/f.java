package a.b.a;

import com.google.gson.Gson;

import java.io.Reader;
import java.io.Writer;

import a.b.a.c.a_2;
import a.b.a.d.c_2;

/** Stand-in for com.google.gson.Gson under its ProGuard name: wraps one real Gson. */
public final class f {
    private final Gson gson = new Gson();

    /** getAdapter */
    public <T> v<T> a(a_2<T> type) {
        return new v<>(gson.getAdapter(type.typeToken));
    }

    /** newJsonWriter */
    public c_2 a(Writer writer) throws java.io.IOException {
        return new c_2(gson.newJsonWriter(writer));
    }

    /** newJsonReader */
    public a.b.a.d.a_2 a(Reader reader) {
        return new a.b.a.d.a_2(gson.newJsonReader(reader));
    }
}
