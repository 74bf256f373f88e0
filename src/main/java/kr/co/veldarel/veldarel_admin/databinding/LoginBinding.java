package kr.co.veldarel.veldarel_admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.veldarel.veldarel_admin.R;

@SuppressWarnings("ALL")
public class LoginBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Nine ids fill slots 1 to 9, and slot 0 holds the root, which is why the array size is 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_logo_container, 1);
        sViewsWithIds.put(R.id.intro_copyright, 2);
        sViewsWithIds.put(R.id.intro_veldarel_brand_logo, 3);
        sViewsWithIds.put(R.id.login_container, 4);
        sViewsWithIds.put(R.id.login_text_container, 5);
        sViewsWithIds.put(R.id.input_id, 6);
        sViewsWithIds.put(R.id.input_password, 7);
        sViewsWithIds.put(R.id.btn_login, 8);
        sViewsWithIds.put(R.id.veldarel_app_download_button, 9);
    }

    public final ImageView veldarelAppDownloadButton;
    public final Button loginButton;
    public final TextInputEditText inputId;
    public final TextInputEditText inputPassword;
    public final ImageView introBrandLogo;
    public final TextView introCopyright;
    public final LinearLayout loginContainer;
    public final LinearLayout loginTextContainer;
    public final RelativeLayout rootLayout;
    public final RelativeLayout splashLogoContainer;
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        // Each cast must match the view class in the layout. A mismatch throws ClassCastException
        // here, at construction.
        this.veldarelAppDownloadButton = (ImageView) bindings[9];
        this.loginButton = (Button) bindings[8];
        this.inputId = (TextInputEditText) bindings[6];
        this.inputPassword = (TextInputEditText) bindings[7];
        this.introBrandLogo = (ImageView) bindings[3];
        this.introCopyright = (TextView) bindings[2];
        this.loginContainer = (LinearLayout) bindings[4];
        this.loginTextContainer = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings before setRootTag links this binding
        // to it.
        this.rootLayout.setTag(null);
        this.splashLogoContainer = (RelativeLayout) bindings[1];
        setRootTag(view);
        // Requests the first binding pass so the pending state is settled once executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed in one synchronized block. A concurrent invalidateAll
            // either lands before the read or leaves a fresh pending bit for the next pass.
            mDirtyFlags = 0;

        }
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }
}
