package d;

import retrofit2.Response;

/** Stand-in for retrofit2.Response under its ProGuard name: wraps one real response. */
public class l<T> {
    private final Response<T> response;

    l(Response<T> response) {
        this.response = response;
    }

    /** isSuccessful */
    public boolean a() {
        return response.isSuccessful();
    }

    /** body */
    public T b() {
        return response.body();
    }
}
