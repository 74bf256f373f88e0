package b;

import okhttp3.MediaType;

/** Stand-in for okhttp3.MediaType under its ProGuard name: wraps one real media type. */
public class v {
    final MediaType mediaType;

    private v(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** parse */
    public static v a(String string) {
        return new v(MediaType.parse(string));
    }
}
