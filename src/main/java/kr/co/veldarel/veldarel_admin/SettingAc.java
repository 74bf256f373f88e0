/*
 * Hosts the settings pages, the main settings list and the password change, in one container. It
 * uses the same back stack scheme as ParkingAc and VisitAc: showFragment maps a page number to a
 * fragment, addFragment pushes it under its class name, and a back stack listener retitles the
 * toolbar. No data is loaded first, so the settings page is shown directly in onCreate.
 */
package kr.co.veldarel.veldarel_admin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import kr.co.veldarel.veldarel_admin.fragment.ChangePasswordFragment;
import kr.co.veldarel.veldarel_admin.fragment.SettingFragment;
import kr.co.veldarel.veldarel_admin.util.LoadingUtil;
import kr.co.veldarel.veldarel_admin.util.ToolbarUtil;

public class SettingAc extends AppCompatActivity {
    private final int defaultPage = 1000;

    private void setToolbarTitle(String title) {
        ToolbarUtil.setupToolbar(this,
                findViewById(R.id.setting_toolbar),
                title
        );
    }

    /**
     * After pending transactions run, a tag already on the stack is popped together with
     * everything above it, and nothing new is pushed. A tag not found is pushed with its class
     * name as the back stack name, replacing the container's content.
     */
    private void addFragment(Fragment addFragment) {
        String tag = addFragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.executePendingTransactions();

        boolean isBack = fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null && isBack == false) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.setting_container_body, addFragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    /**
     * 1000 is the settings page and 1001 the password change; any other number does nothing.
     */
    public void showFragment(int page) {
        Fragment fragment = null;

        switch (page) {
            case 1000:
                fragment = new SettingFragment();
                break;

            case 1001:
                fragment = new ChangePasswordFragment();
                break;
        }

        if (fragment != null) {
            addFragment(fragment);
        }
    }

    /**
     * Fragment classes other than these two leave the toolbar title unchanged.
     */
    private void updateTitle(Fragment fragment) {
        int resId = 0;

        String className = fragment.getClass().getName();

        if (className.equals(SettingFragment.class.getName())) {
            resId = R.string.setting_main_title;
        } else if (className.equals(ChangePasswordFragment.class.getName())) {
            resId = R.string.setting_change_password;
        } else {
            return;
        }

        setToolbarTitle(getString(resId));
    }

    private void setupBackStackListener() {
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.setting_container_body);

                if (fragment != null) {
                    updateTitle(fragment);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before either the pop or the finish, so it is closed whichever
        // branch runs.
        LoadingUtil.hideKeyboard(this);

        // With only the first pushed page left, back closes the activity instead of emptying the
        // container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The listener must be in place before the first push so the opening page gets its title.
        setupBackStackListener();
        showFragment(defaultPage);
    }
}
