package d;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Stand-in for retrofit2.Retrofit under its ProGuard name: wraps one real Retrofit, built so that
 * its service methods return b_2 around the call that Retrofit's own call adapter gives, whose
 * callbacks arrive on the main thread.
 */
public final class m {
    private final Retrofit retrofit;

    m(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public m(String baseUrl, e.a_2 converterFactory) {
        this(new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                        if (getRawType(returnType) != b_2.class) {
                            return null;
                        }
                        Type callType = TypeToken.getParameterized(Call.class,
                                getParameterUpperBound(0, (ParameterizedType) returnType)).getType();
                        final CallAdapter<Object, Call<Object>> next = (CallAdapter<Object, Call<Object>>)
                                retrofit.nextCallAdapter(this, callType, annotations);
                        return new CallAdapter<Object, b_2<Object>>() {
                            @Override
                            public Type responseType() {
                                return next.responseType();
                            }

                            @Override
                            public b_2<Object> adapt(Call<Object> call) {
                                return new b_2<>(next.adapt(call));
                            }
                        };
                    }
                })
                .build());
    }

    /** create */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
