package android.support.v7.app;

import android.support.v4.a.m;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for AppCompatActivity under its ProGuard name: the real class, with the short names the
 * app calls.
 */
public class c_2 extends AppCompatActivity {
    /** getSupportFragmentManager */
    public m f() {
        return new m(getSupportFragmentManager());
    }

    /** getSupportActionBar */
    public Bar g() {
        return new Bar(getSupportActionBar());
    }

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The support ActionBar under its short names. */
    public static class Bar {
        private final ActionBar actionBar;

        Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** setDisplayShowTitleEnabled */
        public void b(boolean enabled) {
            actionBar.setDisplayShowTitleEnabled(enabled);
        }
    }
}
