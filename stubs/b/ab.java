package b;

import okhttp3.RequestBody;
import okio.ByteString;

/** Stand-in for okhttp3.RequestBody under its ProGuard name: wraps one real body. */
public class ab {
    public final RequestBody body;

    private ab(RequestBody body) {
        this.body = body;
    }

    /** create */
    public static ab a(v contentType, ByteString content) {
        return new ab(RequestBody.create(contentType.mediaType, content));
    }
}
