package a.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/** Stand-in for com.squareup.picasso.Picasso under its ProGuard name: wraps the real one. */
public class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    /** with */
    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    /** load */
    public Creator a(int resourceId) {
        return new Creator(picasso.load(resourceId));
    }

    /** load */
    public Creator a(String path) {
        return new Creator(picasso.load(path));
    }

    /** Picasso's RequestCreator under short names: wraps the real one. */
    public static class Creator {
        private final RequestCreator creator;

        Creator(RequestCreator creator) {
            this.creator = creator;
        }

        /** error */
        public Creator a(int errorResId) {
            creator.error(errorResId);
            return this;
        }

        /** fit */
        public Creator a() {
            creator.fit();
            return this;
        }

        /** resize */
        public Creator a(int targetWidth, int targetHeight) {
            creator.resize(targetWidth, targetHeight);
            return this;
        }

        /** into */
        public void a(ImageView target) {
            creator.into(target);
        }
    }
}
