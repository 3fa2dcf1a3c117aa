package com.jalmevia.master.transport;

import android.content.Context;

import com.jalmevia.master.R;

import retrofit2.Retrofit;

/**
 * Builds the service for the backend named by the api_base_url setting.
 */
public class SFApiUtils {
    public static SFApiService getSecureService(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .build()
                .create(SFApiService.class);
    }
}
