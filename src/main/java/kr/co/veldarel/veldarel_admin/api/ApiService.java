/*
 * Declares the server calls as Retrofit methods: each sends its @Field arguments as a form-encoded
 * POST body to a path under the base URL and returns a Call that sends nothing until executed or
 * enqueued. Every answer type extends BaseResponse, so each carries a result code beside its item.
 */
package kr.co.veldarel.veldarel_admin.api;

import kr.co.veldarel.veldarel_admin.api.response.AppVersionResponse;
import kr.co.veldarel.veldarel_admin.api.response.BaseResponse;
import kr.co.veldarel.veldarel_admin.api.response.LoginResponse;
import kr.co.veldarel.veldarel_admin.api.response.MenuListResponse;
import kr.co.veldarel.veldarel_admin.api.response.ParkingInfoResponse;
import kr.co.veldarel.veldarel_admin.api.response.ParkingSearchResponse;
import kr.co.veldarel.veldarel_admin.api.response.UserPhoneResponse;
import kr.co.veldarel.veldarel_admin.api.response.VisitorSearchResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @FormUrlEncoded
    @POST("app/version")
    Call<AppVersionResponse> getAppVersion(@Field("app_type") String appType);

    /**
     * The answer's item is the member's LoginData, whose mb_idx and kapt_code share names with the
     * form fields of later calls.
     */
    @FormUrlEncoded
    @POST("member/login")
    Call<LoginResponse> login(@Field("mb_id") String id, @Field("mb_password") String password,
                              @Field("device_name") String deviceName, @Field("device_id") String deviceId);

    /**
     * Needs the current password beside the new one; the answer is only a result code.
     */
    @FormUrlEncoded
    @POST("member/password")
    Call<BaseResponse> updatePassword(@Field("mb_idx") String mbIdx, @Field("origin_password") String originPassword,
                                      @Field("new_password") String newPassword);

    @FormUrlEncoded
    @POST("apartment/menu")
    Call<MenuListResponse> getMenuList(@Field("kapt_code") String kaptCode);

    @FormUrlEncoded
    @POST("parking/info")
    Call<ParkingInfoResponse> getParkingInfo(@Field("kapt_code") String kaptCode);

    /**
     * The answer lists the matching cars as ParkingSearchData rows.
     */
    @FormUrlEncoded
    @POST("parking/search")
    Call<ParkingSearchResponse> searchCar(@Field("kapt_code") String kaptCode, @Field("car_no") String carNo);

    /**
     * Takes a member phone and answers with a relay number and its expiry.
     */
    @FormUrlEncoded
    @POST("parking/phone")
    Call<UserPhoneResponse> getUserPhone(@Field("mb_phone") String mbPhone);

    @FormUrlEncoded
    @POST("visit/search")
    Call<VisitorSearchResponse> searchVisitorsByCarNumber(@Field("kapt_code") String kaptCode,
                                                          @Field("car_no") String carNo);

    /**
     * Same answer type as the car-number search, narrowed by a start and end date instead.
     */
    @FormUrlEncoded
    @POST("visit/period")
    Call<VisitorSearchResponse> searchVisitorsByPeriod(@Field("kapt_code") String kaptCode,
                                                       @Field("start_date") String startDate,
                                                       @Field("end_date") String endDate);

    /**
     * Takes the visit_reserve_idx a VisitorSearchData row carries; the answer is only a result
     * code.
     */
    @FormUrlEncoded
    @POST("visit/checkin")
    Call<BaseResponse> checkInVisitor(@Field("visit_reserve_idx") String visitReserveIdx,
                                      @Field("mb_idx") String mbIdx);
}
