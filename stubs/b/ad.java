package b;

import java.io.Reader;

import okhttp3.ResponseBody;

/** Stand-in for okhttp3.ResponseBody under its ProGuard name: wraps one real body. */
public class ad {
    private final ResponseBody body;

    public ad(ResponseBody body) {
        this.body = body;
    }

    /** charStream */
    public Reader d() {
        return body.charStream();
    }

    public void close() {
        body.close();
    }
}
