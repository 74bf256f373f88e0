/*
 * Builds the settings screen in code. A category title and two menu rows, change password and
 * logout, are inflated and appended in that order to the setting_container layout. Each row's
 * click handler switches on the menu id it was created with: change password asks the hosting
 * SettingAc to show fragment 1001, while logout asks for confirmation first.
 */
package kr.co.veldarel.veldarel_admin.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.veldarel.veldarel_admin.VeldarelApplication;
import kr.co.veldarel.veldarel_admin.LoginAc;
import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.SettingAc;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;

public class SettingFragment extends Fragment {
    private VeldarelApplication app;
    private View rootView;

    /**
     * Both ids are constant variables because they serve as switch case labels in addMenuItem, and
     * they must stay distinct.
     */
    private final int changePasswordId = 10;
    private final int logoutId = 11;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting_main,container,false);
        setupMenu();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupMenu(){
        // The application instance is fetched here so the logout handler can use it later.
        app = VeldarelApplication.getInstance();

        addCategoryTitle(getString(R.string.setting_user_info));
        addMenuItem(getString(R.string.setting_change_password),changePasswordId);
        addMenuItem(getString(R.string.setting_logout),logoutId);
    }

    /**
     * menuId is final so the click listener can capture it; an id matching neither case makes the
     * row do nothing when tapped.
     */
    private void addMenuItem(String title, final int menuId){
        View item = View.inflate(getActivity(), R.layout.setting_view_item, null);
        ((TextView) item.findViewById(R.id.setting_menu_title)).setText(title);
        item.findViewById(R.id.settine_menu_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (menuId){
                    case changePasswordId :
                        ((SettingAc)getActivity()).showFragment(1001);
                        break;
                    case logoutId:
                        ToastUtil.showAlertDialog(getActivity(), null, getString(R.string.member_question_logout), getString(R.string.yes_text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Session data is cleared through the application before the login
                                // screen starts. The clear-task flags remove the existing task, so
                                // Back cannot return to the settings.
                                app.logout();
                                Intent intent = new Intent(getActivity(),LoginAc.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }, getString(R.string.no_text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });

        ((LinearLayout) rootView.findViewById(R.id.setting_container)).addView(item);
    }

    /**
     * Headers go into the same container as menu rows, so the order of calls decides where each
     * appears.
     */
    private void addCategoryTitle(String title) {
        View categoryHeader = View.inflate(getActivity(), R.layout.setting_view_item_title, null);
        ((TextView) categoryHeader.findViewById(R.id.setting_category_title)).setText(title);
        ((LinearLayout) rootView.findViewById(R.id.setting_container)).addView(categoryHeader);
    }

}
