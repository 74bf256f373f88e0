/*
 * Shows the signed-in member's apartment and name in the toolbar, with a two-column grid of menu
 * tiles fetched for the stored kapt code. Only tiles whose type appears in the stored permission
 * string are kept. Tapping a tile opens ParkingAc or VisitAc, shows a not-available toast for a
 * fixed set of other types, or does nothing. setupRecycler must run before loadMenus, because the
 * callback appends to menuList and notifies menuAdapter, which are both created there.
 */
package kr.co.veldarel.veldarel_admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.adapter.MenuListAdapter;
import kr.co.veldarel.veldarel_admin.api.ApiClient;
import kr.co.veldarel.veldarel_admin.api.response.MenuListResponse;
import kr.co.veldarel.veldarel_admin.model.MenuListData;
import kr.co.veldarel.veldarel_admin.util.DensityUtil;
import kr.co.veldarel.veldarel_admin.util.GridSpacingDecoration;
import kr.co.veldarel.veldarel_admin.util.RecyclerTouchListener;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;

public class MainAc extends AppCompatActivity {
    private VeldarelApplication app;
    private RecyclerView menuRecycler;
    private MenuListAdapter menuAdapter;
    /**
     * Backing list shared with menuAdapter; it is filled in place so the adapter sees the
     * additions after notifyDataSetChanged.
     */
    private ArrayList<MenuListData> menuList;

    /**
     * position indexes menuList, so it lines up with the adapter's rows. Only parking and visit
     * build an intent; every other type returns before startActivity.
     */
    private void onMenuClicked(int position) {
        Intent intent = null;
        String menuType = menuList.get(position).getMenu_type();

        switch (menuType) {
            case "parking":
                intent = new Intent(this, ParkingAc.class);
                break;

            case "visit":
                intent = new Intent(this, VisitAc.class);
                break;

            case "calendar":
            case "fee":
            case "survey":
            case "vote":
            case "board":
            case "intro":
            case "link":
            case "reserve":
            case "dnbn":
            case "cctv":
            case "parcel":
                ToastUtil.showToast(this, getString(R.string.alert_app_dev_not_show));
                return;

            default:
                return;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    private void loadMenus() {
        ApiClient.getApiService().getMenuList(app.getKaptCode()).enqueue(new Callback<MenuListResponse>() {
            @Override
            public void onResponse(Call<MenuListResponse> call, Response<MenuListResponse> response) {
                // An HTTP error status brings no body and ends as a failed call
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                String resultCode = response.body().getResult();
                ArrayList<MenuListData> menuItem = response.body().getItem();
                String permissions = app.getPermission();

                // The permission check is a substring test on the stored string: with permissions
                // "parking,visit", an item of type "visit" is added. A result other than "1"
                // leaves the grid empty and shows no message.
                if ("1".equals(resultCode)) {
                    for (MenuListData item : menuItem) {
                        if (permissions.contains(item.getMenu_type())) {
                            menuList.add(item);
                        }
                    }

                    menuAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<MenuListResponse> call, Throwable t) {
                ToastUtil.showToast(MainAc.this, getString(R.string.error_network));
            }
        });
    }

    private void setupRecycler() {
        if (menuList == null) {
            menuList = new ArrayList<>();
        }

        // Clearing before creating the adapter means a repeated setup starts from an empty grid
        // instead of duplicating tiles.
        menuList.clear();
        menuAdapter = new MenuListAdapter(this, menuList);
        menuRecycler = findViewById(R.id.main_menu_list_recycler);

        menuRecycler.setHasFixedSize(true);
        menuRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing decoration gets the same column count as the layout manager, 2, plus 15dp
        // converted to pixels for the current screen density.
        menuRecycler.addItemDecoration(new GridSpacingDecoration(2, DensityUtil.dpToPx(this, 15.0F), true, 0));
        menuRecycler.setItemAnimator(new DefaultItemAnimator());
        menuRecycler.setAdapter(menuAdapter);

        menuRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onMenuClicked(position);
            }
        }));
    }

    public void setupUi() {
        setSupportActionBar(findViewById(R.id.main_toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((TextView)findViewById(R.id.user_name)).setText(getString(R.string.main_member_name_form, app.getAptName(), app.getName()));
        // A width of 0 with a fixed height of 18dp lets Picasso scale the logo while keeping its
        // aspect ratio.
        Picasso.with(this)
          .load(R.mipmap.main_toolbar_logo)
          .resize(0, DensityUtil.dpToPx(this, 18.0F))
          .into((ImageView)findViewById(R.id.main_toolbar_title));

        setupRecycler();
        loadMenus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        app = VeldarelApplication.getInstance();

        setupUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_toolbar, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_main_setting:
                startActivity(new Intent(this, SettingAc.class));
                return true;

            default:
                // Returning false leaves items not handled here to the default handling.
                return false;
        }
    }
}
