/*
 * Hands out one Retrofit-built ApiService whose answers Gson turns into the response classes.
 */
package kr.co.veldarel.veldarel_admin.api;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.VeldarelApplication;

/**
 * Builds the API service once; the base URL is the api_base_url setting.
 */
public class ApiClient {
    private static ApiService apiService;

    public static ApiService getApiService() {
        // Built on the first call only, so the application instance must exist by then; later
        // calls reuse the same service and never reread the base URL.
        if (apiService == null) {
            String baseUrl = VeldarelApplication.getInstance().getString(R.string.api_base_url);
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build()
                    .create(ApiService.class);
        }

        return apiService;
    }
}
