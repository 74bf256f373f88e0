package d.a.a;

import a.b.a.f;
import a.b.a.v;

import b.ad;

import d.e;

/**
 * Codes are Wrap Gson to Converter(Response)
 */
final class c_2<T> implements e<ad, T> {
    private final f a;
    private final v<T> b;

    c_2(f gson, v<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public T a(ad value) {
        a.b.a.d.a_2 jsonReader = a.a(value.d());
        try {
            return b.b(jsonReader);
        } finally {
            value.close();
        }
    }
}
