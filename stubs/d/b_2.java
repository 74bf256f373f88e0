package d;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Stand-in for retrofit2.Call under its ProGuard name: wraps one real call. */
public class b_2<T> {
    private final Call<T> call;

    b_2(Call<T> call) {
        this.call = call;
    }

    /** enqueue */
    public void a(final d_2<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.a(b_2.this, new l<>(response));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.a(b_2.this, t);
            }
        });
    }
}
