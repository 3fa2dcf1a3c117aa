/*
 * Lists the teams of a module. The module arrives as JSON in the intent, and its API parameters
 * select the teams feed. Each entry in the response's data array becomes a team shown in a
 * pinned-header list. Tapping a row opens SFTeamDetailsActivity with that team as JSON. A progress
 * indicator fades against the list while the request runs.
 */
package com.jalmevia.master.ui.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFTeamsAdapter;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFLink;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFTeam;
import com.jalmevia.master.models.deserializers.SFLinkDeserializer;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Displays a list of teams.
 */
public class SFTeamsActivity extends SFBaseActivity
{
    // UI
    @BindView(android.R.id.list) PinnedHeaderListView mListView;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;

    /**
     * Created only when teams arrive; it stays null if the feed is empty.
     */
    private SFTeamsAdapter mAdapterView;

    // Data
    private List<SFTeam> mTeams;
    /**
     * Optional. Without it the title stays at its default and an empty parameter string is sent.
     */
    private SFModule mModule;

    // Methods

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_teams_feed);
        ButterKnife.bind(this);

        // Navigation bar overrides
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // Tint the progress indicator with the primary color
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        // SRC_ATOP keeps the spinner's shape but paints it in the brand's primary colour.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        // The title is replaced only when the module has a non-empty display name.
        if (getIntent().hasExtra("EXTRA_MODULE"))
        {
            String jsonModule = getIntent().getStringExtra("EXTRA_MODULE");
            Gson gson = new GsonBuilder().create();
            mModule = gson.fromJson(jsonModule, SFModule.class);

            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }

        getTeamsFeed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a new adapter over mTeams and attaches it together with the row click handler. With
     * no teams it returns early, and the list keeps any adapter it had, or none.
     */
    protected void queryAdapterView()
    {
        // No Data
        if (mTeams == null || mTeams.size() == 0) {
            return;
        }

        // ListView adapter
        mAdapterView = new SFTeamsAdapter(mActivity, mTeams);
        mListView.setAdapter(mAdapterView);
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    private void getTeamsFeed()
    {
        showProgress(true);

        // Defaults to an empty string, so a missing module or blank parameters still produce a
        // request.
        String apiParams = "";
        if (mModule != null && mModule.getApiParams() != null && mModule.getApiParams().length() > 0)
        {
            apiParams = mModule.getApiParams();
        }

        Call<ResponseBody> call = SFApiUtils
            .getSecureService(mActivity)
            .getTeamsFeed(apiParams);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful())
                {
                    // Result
                    try {
                        String resultJson = response.body().string();

                        JSONObject jsonObject = new JSONObject(resultJson);

                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        // mTeams is rebuilt only when data has entries; an empty array leaves it
                        // and the list unchanged.
                        if (jsonArray.length() > 0)
                        {
                            mTeams = new ArrayList<>();

                            // Gson deserializers
                            Gson gson = new GsonBuilder()
                                .excludeFieldsWithoutExposeAnnotation()
                                .registerTypeAdapter(SFLink.class, new SFLinkDeserializer())
                                .create();

                            // Iterate through data array
                            for (int index = 0; index < jsonArray.length(); index++)
                            {
                                // Each element is read back as a JSON string and parsed on its
                                // own. Only fields marked @Expose are filled, and SFLink values go
                                // through the registered deserializer.
                                SFTeam team = gson.fromJson(jsonArray.optString(index), SFTeam.class);

                                mTeams.add(team);
                            }

                            queryAdapterView();
                        }
                    }
                    catch (Exception ex) {
                        // A parse error is only printed, and the progress indicator is still
                        // hidden below.
                        ex.printStackTrace();
                    }
                }
                else {
                    // Error
                    int statusCode = response.code();
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }

                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());

                showProgress(false);
            }
        });
    }

    /**
     * Fades the list and the indicator over the platform's short animation time. Each view's
     * visibility is set at once and set again when its alpha animation ends. Both views use
     * INVISIBLE rather than GONE, so hiding either one does not shift the layout.
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mListView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }
        });
        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mProgressIndicatorContainer.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    // Listeners

    PinnedHeaderListView.OnItemClickListener mOnItemClickListener = new PinnedHeaderListView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
            // The adapter is taken from the parent, so the tap resolves by section and position
            // instead of by a flat row index.
            SFTeamsAdapter teamListAdapter = (SFTeamsAdapter) parent.getAdapter();
            teamListItemClicked(teamListAdapter, section, position);
        }

        @Override
        public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {
        }
    };

    /**
     * Receives the adapter, section and row of a tapped team, and opens that team's details
     * screen with the team as JSON.
     */
    protected void teamListItemClicked(SFTeamsAdapter teamListAdapter, int section, int position)
    {
        SFTeam team = teamListAdapter.getTeam(section, position);
        // A default Gson writes every non-null field, not only @Expose ones, and the details
        // screen reads it back with a default Gson as well.
        startActivity(new Intent(mActivity, SFTeamDetailsActivity.class).putExtra("EXTRA_TEAM", new Gson().toJson(team)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
        // The up arrow is enabled in onCreate through setDisplayHomeAsUpEnabled.
        case android.R.id.home:
            finish();
            return true;

        default:
            return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
