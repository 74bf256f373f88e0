package d;

import b.ab;
import b.ad;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Stand-in for retrofit2.Converter under its ProGuard name. */
public interface e<F, T> {
    /** convert */
    T a(F value) throws IOException;

    /**
     * Stand-in for Converter.Factory: a real factory that hands Retrofit's bodies to the
     * short-named converters.
     */
    abstract class a_2 extends Converter.Factory {
        /** responseBodyConverter */
        public abstract e<ad, ?> a(Type type, Annotation[] annotations, m retrofit);

        /** requestBodyConverter */
        public abstract e<?, ab> a(Type type, Annotation[] parameterAnnotations,
                                   Annotation[] methodAnnotations, m retrofit);

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            final e<ad, ?> converter = a(type, annotations, new m(retrofit));
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    return converter.a(new ad(value));
                }
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            final e<Object, ab> converter =
                    (e<Object, ab>) a(type, parameterAnnotations, methodAnnotations, new m(retrofit));
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) throws IOException {
                    return converter.a(value).body;
                }
            };
        }
    }
}
