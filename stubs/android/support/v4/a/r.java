package android.support.v4.a;

import android.support.v4.app.FragmentTransaction;

/** Stand-in for the support FragmentTransaction under its ProGuard name: wraps the real one. */
public class r {
    private final FragmentTransaction transaction;

    r(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace */
    public r a(int containerViewId, h fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** setTransition */
    public r a(int transit) {
        transaction.setTransition(transit);
        return this;
    }

    /** addToBackStack */
    public r a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit */
    public int b() {
        return transaction.commit();
    }
}
