package android.support.v4.a;

import android.support.v4.app.FragmentManager;

/** Stand-in for the support FragmentManager under its ProGuard name: wraps the real one. */
public class m {
    private final FragmentManager manager;

    public m(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public r a() {
        return new r(manager.beginTransaction());
    }

    /** executePendingTransactions */
    public boolean b() {
        return manager.executePendingTransactions();
    }

    /** popBackStackImmediate */
    public boolean a(String name, int flags) {
        return manager.popBackStackImmediate(name, flags);
    }

    /** findFragmentByTag */
    public h a(String tag) {
        return (h) manager.findFragmentByTag(tag);
    }

    /** findFragmentById */
    public h a(int id) {
        return (h) manager.findFragmentById(id);
    }

    /** getBackStackEntryCount */
    public int d() {
        return manager.getBackStackEntryCount();
    }

    /** addOnBackStackChangedListener */
    public void a(final b_2 listener) {
        manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                listener.a();
            }
        });
    }

    /** FragmentManager.OnBackStackChangedListener */
    public interface b_2 {
        /** onBackStackChanged */
        void a();
    }
}
