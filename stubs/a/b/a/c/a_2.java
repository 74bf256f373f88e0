package a.b.a.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** Stand-in for com.google.gson.reflect.TypeToken under its ProGuard name: wraps one real token. */
public class a_2<T> {
    public final TypeToken<T> typeToken;

    private a_2(TypeToken<T> typeToken) {
        this.typeToken = typeToken;
    }

    /** get */
    public static a_2<?> a(Type type) {
        return new a_2<>(TypeToken.get(type));
    }
}
