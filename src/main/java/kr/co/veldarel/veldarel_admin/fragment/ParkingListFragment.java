/*
 * Shows the parking search results held by ParkingAc in a list and lets the admin dial or text a
 * car's member through a relay number. A tap on a row's phone or message area goes to contactUser,
 * which uses the row's own relay number while it is set and unexpired. Otherwise requestContact
 * asks the server for a relay number by the member's phone and caches it in the three fields, so
 * repeated contacts of that member skip the server until the expiry passes. launchContactIntent
 * then opens the dialer or the messaging app with the chosen number.
 */
package kr.co.veldarel.veldarel_admin.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.veldarel.veldarel_admin.ParkingAc;
import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.adapter.ParkingAdapter;
import kr.co.veldarel.veldarel_admin.api.ApiClient;
import kr.co.veldarel.veldarel_admin.api.response.UserPhoneResponse;
import kr.co.veldarel.veldarel_admin.model.ParkingSearchData;
import kr.co.veldarel.veldarel_admin.model.UserPhoneData;
import kr.co.veldarel.veldarel_admin.util.DateUtil;
import kr.co.veldarel.veldarel_admin.util.DensityUtil;
import kr.co.veldarel.veldarel_admin.util.GridSpacingDecoration;
import kr.co.veldarel.veldarel_admin.util.StringUtil;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;

public class ParkingListFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private ParkingAdapter adapter;
    private ArrayList<ParkingSearchData> searchResults;
    /**
     * These values must match the literal case labels in launchContactIntent; a key that matches
     * neither case opens nothing.
     */
    private final String phoneKey;
    private final String messageKey;

    /**
     * Cached number, its expiry and the member phone it relays, from the last phone lookup; later
     * contacts of that owner reuse the number until it expires, without asking the server again.
     */
    private String phoneNumber = null;
    private String expireDate = null;
    private String ownerPhone = null;


    public ParkingListFragment() {
        phoneKey = "phone";
        messageKey = "message";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_parking_list,container,false);
        setupRecyclerView();

        // The results are added to this fragment's own list after setupRecyclerView has cleared
        // it, so later changes to ParkingAc.searchResults do not show until the view is created
        // again.
        searchResults.addAll(ParkingAc.searchResults);
        adapter.notifyDataSetChanged();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupRecyclerView(){
        // The list object is created once and then reused, since the adapter is built around this
        // same list and reads its rows from it.
        if(searchResults == null){
            searchResults = new ArrayList<>();
        }
        searchResults.clear();

        adapter = new ParkingAdapter(getActivity(),searchResults, ParkingAc.parkingInfo);
        adapter.setOnItemClickListener(new ParkingAdapter.ParkingItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter shows. Only the two contact areas
                // react; other view ids fall through the switch unhandled.
                ParkingSearchData pd = searchResults.get(position);
                switch (view.getId()){
                    case R.id.parking_user_phone_container:
                        contactUser(pd,phoneKey);
                        break;
                    case R.id.parking_user_message_container:
                        contactUser(pd,messageKey);
                        break;
                }
            }
        });

        recyclerView = rootView.findViewById(R.id.parking_list_recycler);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Spacing of 12 dp is converted to pixels for the current screen density before being
        // passed to the decoration.
        int spacing = DensityUtil.dpToPx(getActivity(),12.0f);
        recyclerView.addItemDecoration(new GridSpacingDecoration(1,spacing,true,0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);
    }

    /**
     * The phoneNumber parameter is the member's own phone. It shadows the cached relay-number
     * field, which is why the field is reached through this.
     */
    private void requestContact(final String phoneNumber, final String key){

        // The cached number is used only for the owner it was fetched for, while both values are
        // non-empty and the expiry is still later than the current time.
        if(phoneNumber.equals(ownerPhone) && !(StringUtil.isEmpty(this.phoneNumber) || StringUtil.isEmpty(expireDate))
                && Calendar.getInstance().getTimeInMillis() < DateUtil.parseDate(expireDate).getTime()){
            launchContactIntent(this.phoneNumber,key);
            return;
        }

        // Without a valid cache, the member phone goes to the server. The reply is handled
        // asynchronously, so the dial or message screen opens only after it arrives.
        Call<UserPhoneResponse> call = ApiClient.getApiService().getUserPhone(phoneNumber);
        call.enqueue(new Callback<UserPhoneResponse>() {
            @Override
            public void onResponse(Call<UserPhoneResponse> call, Response<UserPhoneResponse> response) {
                // A page left before the answer has nothing to show it on.
                if(getActivity() == null)
                    return;
                // An HTTP error status brings no body and ends as a failed call.
                if(response.body() == null){
                    onFailure(call, null);
                    return;
                }
                String result = response.body().getResultCode();
                if("1".equals(result)){
                    UserPhoneData ppd = response.body().getItem();
                    // The cache is overwritten only on result code "1", so a failed or empty
                    // lookup keeps the earlier cached number and owner.
                    ParkingListFragment.this.phoneNumber = ppd.getVn_phone_number();
                    expireDate = ppd.getExpire_date();
                    ownerPhone = phoneNumber;
                    launchContactIntent(ppd.getVn_phone_number(),key);
                }else if("4".equals(result)){
                    ToastUtil.showToast(getActivity(),ParkingListFragment.this.getString(R.string.error_parking_search_not_exist));
                }
            }

            @Override
            public void onFailure(Call<UserPhoneResponse> call, Throwable t) {
                if(getActivity() != null)
                    ToastUtil.showToast(getActivity(),ParkingListFragment.this.getString(R.string.error_network));
            }
        });
    }

    private void contactUser(ParkingSearchData item, final String key){
        // The row's relay number is used only when both it and its expiry are non-empty and the
        // current time is before the expiry. For example, an expiry equal to the current
        // millisecond already counts as expired and triggers a server lookup.
        if(StringUtil.isEmpty(item.getMb_phone_vn()) || StringUtil.isEmpty(item.getMb_vn_expire_datetime())
                || Calendar.getInstance().getTimeInMillis() >= DateUtil.parseDate(item.getMb_vn_expire_datetime()).getTime()) {
            requestContact(item.getMb_phone(), key);
            return;
        }

        launchContactIntent(item.getMb_phone_vn(), key);
    }

    private void launchContactIntent(final String phoneNumber, final String key){
        Intent intent = null;

        switch (key) {
            case "phone":
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                break;
            case "message":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber));
                break;
        }

        if(intent != null)
            startActivity(intent);
    }
}
