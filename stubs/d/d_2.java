package d;

/** Stand-in for retrofit2.Callback under its ProGuard name. */
public interface d_2<T> {
    /** onResponse */
    void a(b_2<T> call, l<T> response);

    /** onFailure */
    void a(b_2<T> call, Throwable t);
}
