package android.support.v7.widget;

/** Stand-in for DefaultItemAnimator under its ProGuard name: the real class. */
public class ag extends DefaultItemAnimator {
}
