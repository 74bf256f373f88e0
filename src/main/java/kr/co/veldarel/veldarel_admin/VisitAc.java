/*
 * Hosts the visitor pages, a visitor search, a reservation list and a search by period, in one
 * container. showFragment turns a page number into a fragment, and addFragment pushes it onto the
 * back stack under its class name. A back stack listener sets the toolbar title for whichever
 * fragment the container holds. The search page is shown right away in onCreate, and back on the
 * last entry closes the activity.
 */
package kr.co.veldarel.veldarel_admin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.fragment.VisitReserveListFragment;
import kr.co.veldarel.veldarel_admin.fragment.VisitorPeriodSearchFragment;
import kr.co.veldarel.veldarel_admin.fragment.VisitorSearchFragment;
import kr.co.veldarel.veldarel_admin.model.VisitorSearchData;
import kr.co.veldarel.veldarel_admin.util.ToolbarUtil;

public class VisitAc extends AppCompatActivity {
    private final int defaultPage = 1000;

    /**
     * Static list that outlives any one instance of this activity; nothing in this class fills or
     * clears it.
     */
    public static ArrayList<VisitorSearchData> visitorResults = new ArrayList<>();

    private void setToolbarTitle(String title) {
        ToolbarUtil.setupToolbar(this,
                findViewById(R.id.visit_toolbar),
                title
        );
    }

    /**
     * A tag already on the stack is popped along with everything above it and nothing is pushed.
     * For example, with the stack [search, reserve, period], asking for period pops only period
     * and leaves reserve showing. A tag not found replaces the container and is pushed under its
     * class name.
     */
    private void addFragment(Fragment addFragment) {
        String tag = addFragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.executePendingTransactions();

        boolean isBack = fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null && isBack == false) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.visit_container_body, addFragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    /**
     * 1000 is the visitor search, 1001 the reservation list and 1002 the period search; other
     * numbers do nothing.
     */
    public void showFragment(int page) {
        Fragment fragment = null;

        switch (page) {
            case 1000:
                fragment = new VisitorSearchFragment();
                break;

            case 1001:
                fragment = new VisitReserveListFragment();
                break;

            case 1002:
                fragment = new VisitorPeriodSearchFragment();
                break;
        }

        if (fragment != null) {
            addFragment(fragment);
        }
    }

    /**
     * Titles are matched by exact class name, so any other class, subclasses included, keeps the
     * previous title.
     */
    private void updateTitle(Fragment fragment) {
        int resId = 0;

        String className = fragment.getClass().getName();

        if (className.equals(VisitorSearchFragment.class.getName())) {
            resId = R.string.visitor_search_title;
        } else if (className.equals(VisitReserveListFragment.class.getName())) {
            resId = R.string.visitor_list_title;
        } else if (className.equals(VisitorPeriodSearchFragment.class.getName())) {
            resId = R.string.visitor_list_period_title;
        } else {
            return;
        }

        setToolbarTitle(getString(resId));
    }

    private void setupBackStackListener() {
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.visit_container_body);

                if (fragment != null) {
                    updateTitle(fragment);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closing instead of popping the last entry keeps the container from being left empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);

        // Registered before the first push so that the opening page gets its title.
        setupBackStackListener();

        showFragment(defaultPage);
    }
}
