package kr.co.veldarel.veldarel_admin.api;

import a.b.a.f;

import d.m;

import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.VeldarelApplication;

/**
 * Builds the API service once; the base URL is the api_base_url setting.
 */
public class ApiClient {
    private static ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            String baseUrl = VeldarelApplication.getInstance().getString(R.string.api_base_url);
            apiService = new m(baseUrl, d.a.a.a_2.a(new f())).create(ApiService.class);
        }

        return apiService;
    }
}
