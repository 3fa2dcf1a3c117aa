package com.jalmevia.master.models;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalmevia.master.models.generated.SFFanPollResultGSON;
import com.jalmevia.master.transport.SFApiUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fan poll cell: the question, its answers, the results so far and the user's vote. hkey and
 * hvalue identify the poll to the backend.
 */
public class SFFanPoll {
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answers")
    @Expose
    private List<SFFanPollAnswer> answers;
    @SerializedName("results")
    @Expose
    private SFFanPollResultGSON results;
    @SerializedName("vote")
    @Expose
    private String vote;
    @SerializedName("hkey")
    @Expose
    private String hkey;
    @SerializedName("hvalue")
    @Expose
    private String hvalue;
    @SerializedName("shareMessage")
    @Expose
    private String shareMessage;

    /**
     * Told once a vote has been counted and the results updated. transient keeps Gson away from
     * it.
     */
    private transient View.OnClickListener onVoteClickListener;

    public SFFanPoll() {
    }

    /**
     * Sends the current vote. A 2xx answer carries the poll's new results under "data"
     * ({"responses": n, "answers": {answer: count}}); they replace results and the vote listener
     * is called with a null view. An error answer or a failed call is only logged.
     */
    public void vote(Activity activity) {
        Call<ResponseBody> call = SFApiUtils.getSecureService(activity).voteFanPoll(hkey, hvalue, vote);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        JSONObject rootResponse = new JSONObject(response.body().string());
                        JSONObject dataResponse = rootResponse.optJSONObject("data");
                        results = new Gson().fromJson(dataResponse.toString(), SFFanPollResultGSON.class);

                        if (onVoteClickListener != null) {
                            onVoteClickListener.onClick(null);
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
            }
        });
    }

    public void setOnVoteClickListener(View.OnClickListener onVoteClickListener) {
        this.onVoteClickListener = onVoteClickListener;
    }

    public String getQuestion() {
        return question;
    }

    public List<SFFanPollAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<SFFanPollAnswer> answers) {
        this.answers = answers;
    }

    public SFFanPollResultGSON getResults() {
        return results;
    }

    public void setResults(SFFanPollResultGSON results) {
        this.results = results;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getHkey() {
        return hkey;
    }

    public String getHvalue() {
        return hvalue;
    }

    public String getShareMessage() {
        return shareMessage;
    }
}
