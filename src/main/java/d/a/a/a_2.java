package d.a.a;

import a.b.a.f;
import a.b.a.v;

import b.ab;
import b.ad;

import d.e;
import d.m;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Codes are Wrap Gson to Converter.Factory
 */
public final class a_2 extends e.a_2 {
    public static a_2 a(f gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new a_2(gson);
    }

    private final f a_5;

    private a_2(f gson) {
        this.a_5 = gson;
    }

    @Override
    public e<ad, ?> a(Type type, Annotation[] annotations,
                                                            m retrofit) {
        v adapter = a_5.a(a.b.a.c.a_2.a(type));
        return new c_2<>(a_5, adapter);
    }

    @Override
    public e<?, ab> a(Type type, Annotation[] parameterAnnotations,
                                                            Annotation[] methodAnnotations, m retrofit) {
        v adapter = a_5.a(a.b.a.c.a_2.a(type));
        return new b_2<>(a_5, adapter);
    }
}
