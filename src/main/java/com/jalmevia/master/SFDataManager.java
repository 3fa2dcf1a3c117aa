/*
 * Stores a hearted flag for each fan poll in a private SharedPreferences file, with one boolean
 * key per poll value, and reports each toggle to the backend through the secure API service.
 * isFanPollHearted reads the flag. heartFanPoll flips it locally first and then enqueues the
 * network call. The call's outcome is only logged, so the local flag stays flipped even if the
 * request fails.
 */
package com.jalmevia.master;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.logger.Logger;
import com.jalmevia.master.transport.SFApiUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the user's own data: which fan polls are hearted, in SharedPreferences.
 */
public class SFDataManager {
    /**
     * Each key is this prefix plus the poll's value, so a poll with value "abc" is stored under
     * "heartedFanPoll_abc".
     */
    private static final String HEARTED_FAN_POLL_PREFIX = "heartedFanPoll_";

    private final Context mContext;
    private final SharedPreferences mPreferences;

    public SFDataManager(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences("SFDataManager", Context.MODE_PRIVATE);
    }

    public boolean isFanPollHearted(String hValue) {
        // A key that was never written reads as false, so a poll that was never toggled counts as
        // not hearted.
        return mPreferences.getBoolean(HEARTED_FAN_POLL_PREFIX + hValue, false);
    }

    /**
     * Flips the poll's hearted state and sends the heart to the API.
     */
    public void heartFanPoll(String hValue) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // an isFanPollHearted call right after this already sees the new state.
        mPreferences.edit().putBoolean(HEARTED_FAN_POLL_PREFIX + hValue, !isFanPollHearted(hValue)).apply();

        // The call is enqueued only after the local write, so the hearted state changes without
        // waiting for the network.
        Call<ResponseBody> call = SFApiUtils.getSecureService(mContext).heartItem("fanpoll", hValue);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse response", response.toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure response", t.toString());
            }
        });
    }
}
