package d.a.a;

import a.b.a.f;

import b.ab;
import b.v;

import d.e;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Codes are Wrap Gson to Converter(Request)
 */
final class b_2<T> implements e {
    private static final v a =
            v.a("application/json; charset=UTF-8");
    private static final Charset b_4 = Charset.forName("UTF-8");

    private final f c;
    private final a.b.a.v<T> d;

    b_2(f gson, a.b.a.v<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        return b((T) value);
    }

    public ab b(T value) throws IOException {
        c.c_2 buffer = new c.c_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.d(), b_4);
        a.b.a.d.c_2 jsonWriter = c.a(writer);
        d.a(jsonWriter, value);
        jsonWriter.close();
        return ab.a(a, buffer.o());
    }
}
