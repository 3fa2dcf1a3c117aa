package com.jalmevia.master.models;

import android.app.Activity;
import android.widget.Button;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalmevia.master.transport.SFApiListener;
import com.jalmevia.master.transport.SFApiUtils;
import com.orhanobut.logger.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A prize the user has bought. used is "1" once it has been picked up, "0" before; the two
 * *TxFormatted fields are the purchase and pick-up times as text to show.
 */
public class SFPurchasedPrize {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("used")
    @Expose
    private String used;
    @SerializedName("psTitle")
    @Expose
    private String psTitle;
    @SerializedName("purchasedTxFormatted")
    @Expose
    private String purchasedTxFormatted;
    @SerializedName("usedTxFormatted")
    @Expose
    private String usedTxFormatted;

    public SFPurchasedPrize() {
    }

    /**
     * Tells the backend this prize has been picked up. On a 2xx answer the prize is marked used,
     * with the pick-up time from the answer's "data.usedTxFormatted", the button shows PICKED UP
     * and is disabled, and the listener gets this prize. On an error answer the listener gets the
     * body's top-level "message" and the button is left as it was; on a failed call it gets the
     * failure's message.
     */
    public void pickupPrize(Activity activity, final Button button, final SFApiListener listener) {
        Call<ResponseBody> call = SFApiUtils.getSecureService(activity).pickupPrize(id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        JSONObject rootResponse = new JSONObject(response.body().string());
                        JSONObject dataResponse = rootResponse.optJSONObject("data");
                        usedTxFormatted = dataResponse.optString("usedTxFormatted");
                    } catch (Exception e) { e.printStackTrace(); }

                    used = "1";
                    button.setText("PICKED UP");
                    button.setEnabled(false);

                    if (listener != null) {
                        listener.onSuccess(SFPurchasedPrize.this);
                    }
                } else {
                    String message = "";
                    try {
                        JSONObject rootResponse = new JSONObject(response.errorBody().string());
                        message = rootResponse.optString("message");
                    } catch (Exception e) { e.printStackTrace(); }

                    if (listener != null) {
                        listener.onFailure(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());

                if (listener != null) {
                    listener.onFailure(t.getMessage());
                }
            }
        });
    }

    public String getId() {
        return id;
    }

    public String getUsed() {
        return used;
    }

    public String getPsTitle() {
        return psTitle;
    }

    public String getPurchasedTxFormatted() {
        return purchasedTxFormatted;
    }

    public String getUsedTxFormatted() {
        return usedTxFormatted;
    }

}
