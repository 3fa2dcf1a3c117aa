/*
 * Shows a player's details screen. The team and player come from intent extras, either as full
 * JSON or as bare ids. The headshot is loaded first, then the secure API service is asked for the
 * player's details. The first "data" entry of the response supplies a tab list, a list of page
 * sections and an updated player, which replace mTabs, mPages and mPlayer before setupUI redraws
 * the screen. setupTabPage turns each tab's items into text, HTML or link views, and tab taps swap
 * the detail content and restyle the tab bar.
 */
package com.jalmevia.master.ui.misc;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFPlayer;
import com.jalmevia.master.models.SFTab;
import com.jalmevia.master.models.SFTabHtmlData;
import com.jalmevia.master.models.SFTabItem;
import com.jalmevia.master.models.SFTabLinkData;
import com.jalmevia.master.models.SFTabTextData;
import com.jalmevia.master.models.SFTeam;
import com.jalmevia.master.models.deserializers.SFTabItemDeserializer;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.components.SFDetailsNavBar;
import com.jalmevia.master.util.SFPreferences;
import com.jalmevia.master.util.SFUtils;
import com.jalmevia.master.util.SFViewHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFPlayerDetailsActivity extends SFBaseActivity {

    @BindView(R.id.detailsNavBarContainer)
    SFDetailsNavBar mDetailsNavBarContainer;

    @BindView(R.id.backgroundPlayerImageView)
    ImageView mPlayerImageView;

    @BindView(R.id.contentScrollView)
    ScrollView mScrollView;

    @BindView(R.id.contentContainerView)
    LinearLayout mContentContainer;

    @BindView(R.id.tabsViewContainer)
    LinearLayout mTabsContainer;

    @BindView(R.id.pageDetailsViewContainer)
    LinearLayout mPageDetailsContainer;

    @BindView(R.id.detailsViewContainer)
    LinearLayout mDetailsContainer;

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;

    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    private SFTeam mTeam;
    private SFPlayer mPlayer;
    /**
     * Tabs shown in the tab bar, filled from the response's "tabs" array. The list is empty until
     * the response arrives, so the first setupUI call draws no tabs.
     */
    private List<SFTab> mTabs = new ArrayList<>();
    /**
     * Sections drawn into mPageDetailsContainer whatever tab is active, filled from the response's
     * "page" array.
     */
    private List<SFTab> mPages = new ArrayList<>();
    /**
     * Index into mTabs of the tab whose content fills mDetailsContainer. It equals the tag of the
     * matching tab bar view, and it starts at 0 so the first tab is shown once tabs load.
     */
    private int mActiveTabIndex = 0;
    /**
     * Read from preferences in onCreate and passed to the HTML view builder for every "html"
     * entry.
     */
    private SFNetwork mCurrentNetwork;

    /**
     * Opens the URL that setupTabPage stored as the link view's tag; a view with no tag does
     * nothing.
     */
    private View.OnClickListener onExternalLinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String externalUrl = (String)view.getTag();
            if (externalUrl != null) {
                SFUtils.openExternalUrl(mActivity, externalUrl);
            }
        }
    };

    /**
     * The tapped view's tag is its index in mTabs, set in setupTabs; tapping the tab that is
     * already active returns early.
     */
    private View.OnClickListener onTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tappedTabIndex = (int)(view.getTag());
            if(mActiveTabIndex == tappedTabIndex) {
                return;
            }

            mActiveTabIndex = tappedTabIndex;
            if (mTabs != null) {
                SFTab activeTab = mTabs.get(tappedTabIndex);
                // Clearing is needed because setupTabPage only appends views; without it the old
                // tab's content would stay above the new one.
                mDetailsContainer.removeAllViews();
                setupTabPage(activeTab, mDetailsContainer);
                Log.d("", activeTab.toString());
            }

            // Same styling rule as setupTabs, so the two must be changed together: the active tab
            // is disabled (not tappable) and white, the others enabled and grey.
            int childCount = mTabsContainer.getChildCount();
            for(int i = 0; i < childCount; i++) {
                TextView tabBarItem = (TextView) mTabsContainer.getChildAt(i);
                tabBarItem.setEnabled(!(mActiveTabIndex == i));
                tabBarItem.setTextColor(tabBarItem.isEnabled() ? Color.parseColor("#6e6e6e") : Color.WHITE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_details);
        ButterKnife.bind(this);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // getPlayerDetails reads ids from both mTeam and mPlayer, so one extra from each pair must
        // be present; full JSON wins over a bare id.
        if (getIntent().hasExtra("EXTRA_TEAM")) {
            String teamJson = getIntent().getStringExtra("EXTRA_TEAM");
            mTeam = new Gson().fromJson(teamJson, SFTeam.class);
        } else if (getIntent().hasExtra("EXTRA_TEAM_ID")) {
            String teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
            mTeam = new SFTeam();
            mTeam.setTeamId(teamId);
        }

        if (getIntent().hasExtra("EXTRA_PLAYER")) {
            String playerJson = getIntent().getStringExtra("EXTRA_PLAYER");
            mPlayer = new Gson().fromJson(playerJson, SFPlayer.class);
        } else if (getIntent().hasExtra("EXTRA_PLAYER_ID")) {
            String playerId = getIntent().getStringExtra("EXTRA_PLAYER_ID");
            mPlayer = new SFPlayer();
            mPlayer.setPlayerId(playerId);
        }

        mCurrentNetwork = SFPreferences.getCurrentNetwork(mContext);

        // At this point mTabs and mPages are still empty, so only the headshot can appear; the
        // response callback calls setupUI again with the loaded data.
        setupUI();
        getPlayerDetails();
    }

    /**
     * Safe to call repeatedly in the sense that each call clears and rebuilds the page container
     * and tab bar, so views are not duplicated; Glide replaces any image already in the view.
     */
    protected void setupUI() {
        if (mPlayer != null && mPlayer.getHeadshot() != null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new CenterInside());
            Glide.with(mContext).load(mPlayer.getHeadshot()).apply(requestOptions).into(mPlayerImageView);
            mPlayerImageView.setBackgroundColor(Color.TRANSPARENT);
        }

        setupPageContainerFromTabs(mPages, mPageDetailsContainer);
        setupTabs();
    }

    /**
     * Clears the container, then draws each page section in list order below the previous one.
     */
    private void setupPageContainerFromTabs(List<SFTab> mPages, LinearLayout pageDetailsContainer) {
        if (mPages == null) {
            return;
        }

        pageDetailsContainer.removeAllViews();
        for (SFTab tab : mPages) {
            setupTabPage(tab, pageDetailsContainer);
        }
    }

    /**
     * Appends one view per data entry of each tab item and never clears the container. The item's
     * data type string picks both the cast and the view builder: "text" entries must be
     * SFTabTextData, "html" entries SFTabHtmlData, and "external_links" entries SFTabLinkData. Any
     * other type is skipped, and a tab or item with null lists adds nothing.
     */
    private void setupTabPage(SFTab tab, LinearLayout tabContainer) {
        if (tab.getTabItems() != null) {
            for(SFTabItem tabItem : tab.getTabItems()) {
                String dataType = tabItem.getDataType();
                if (tabItem.getData() != null) {
                    // Entries are typed Object; the cast below relies on SFTabItemDeserializer
                    // having built the class that matches dataType.
                    for (Object item : tabItem.getData()) {
                        View tabViewItem = null;
                        switch (dataType) {
                            case "text":
                                SFTabTextData textItem = (SFTabTextData)item;
                                tabViewItem = SFViewHelper.inflateTextViewFromTab(mActivity, textItem);
                                if (tabViewItem != null) {
                                    tabContainer.addView(tabViewItem);
                                }
                                break;
                            case "html":
                                SFTabHtmlData htmlItem = (SFTabHtmlData) item;
                                tabViewItem = SFViewHelper.inflateWebViewFromHtmlData(mActivity, htmlItem, mCurrentNetwork);
                                if (tabViewItem != null) {
                                    tabContainer.addView(tabViewItem);
                                }
                                break;
                            case "external_links":
                                SFTabLinkData linkItem = (SFTabLinkData) item;
                                tabViewItem = SFViewHelper.inflateLinkViewFromTab(mActivity, linkItem);
                                // The URL stored as the tag is what onExternalLinkClickListener
                                // reads back on tap.
                                tabViewItem.setTag(linkItem.getUrl());
                                tabViewItem.setOnClickListener(onExternalLinkClickListener);
                                if (tabViewItem != null) {
                                    tabContainer.addView(tabViewItem);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the tab bar with one TextView per tab, each with weight 1 so the tabs share the
     * bar's width equally; with 3 tabs, each takes a third. While building it, the active tab's
     * content is rendered into mDetailsContainer.
     */
    private void setupTabs() {
        if (mTabs == null) {
            return;
        }

        mTabsContainer.removeAllViews();

        for (int i = 0; i < mTabs.size(); i++) {
            SFTab tab = mTabs.get(i);
            TextView tabBarItem = new TextView(mContext);
            // This index tag is what onTabClickListener uses to find the tapped tab.
            tabBarItem.setTag(i);
            tabBarItem.setClickable(true);
            tabBarItem.setOnClickListener(onTabClickListener);

            // Only the active tab's content is built here; other tabs are built when tapped.
            if (mActiveTabIndex == i) {
                mDetailsContainer.removeAllViews();
                setupTabPage(tab, mDetailsContainer);
            }

            tabBarItem.setEnabled(!(mActiveTabIndex == i));
            tabBarItem.setTextColor(tabBarItem.isEnabled() ? Color.parseColor("#6e6e6e") : Color.WHITE);
            tabBarItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tabBarItem.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            tabBarItem.setGravity(Gravity.CENTER);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            tabBarItem.setLayoutParams(params);
            tabBarItem.setText(tab.getName());
            mTabsContainer.addView(tabBarItem);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Hides the detail content behind the spinner, then enqueues an asynchronous request. Retrofit
     * on Android delivers callbacks on the main thread by default, so the callback updates views
     * directly.
     */
    private void getPlayerDetails() {
        showProgress(true);
        String teamId = mTeam.getTeamId();
        String playerId = mPlayer.getPlayerId();
        Call<ResponseBody> tabsCall = SFApiUtils.getSecureService(mActivity).getPlayerDetails(teamId, playerId);
        tabsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                if (response.isSuccessful()) {
                    try {
                        // The body is read once as a string and parsed with org.json; the wanted
                        // parts are then handed back to Gson as JSON text.
                        String responseString = response.body().string();
                        JSONObject responseObject = new JSONObject(responseString);
                        Logger.d(responseObject);

                        // Get first data item
                        JSONArray dataArray = responseObject.optJSONArray("data");
                        // Only the first element of "data" is used. An empty array leaves tabs,
                        // pages and player unchanged, but setupUI still runs.
                        if (dataArray.length() > 0) {
                            JSONObject dataObject = dataArray.optJSONObject(0);

                            // This Gson reads only fields marked @Expose and uses
                            // SFTabItemDeserializer for every SFTabItem, which is what gives tab
                            // data entries their concrete classes.
                            Gson gson = new GsonBuilder()
                                    .excludeFieldsWithoutExposeAnnotation()
                                    .registerTypeAdapter(SFTabItem.class, new SFTabItemDeserializer())
                                    .create();

                            // Parse tabs
                            if (dataObject.optJSONArray("tabs") != null) {
                                Type tabsType = new TypeToken<List<SFTab>>(){}.getType();
                                List<SFTab> tabs = gson.fromJson(dataObject.optJSONArray("tabs").toString(), tabsType);
                                // Contents are replaced in place, so mTabs stays the same list
                                // instance; a response without "tabs" keeps the previous tabs.
                                if (mTabs != null && mTabs.size() > 0) {
                                    mTabs.clear();
                                }
                                mTabs.addAll(tabs);
                            }

                            // Parse page tabs
                            if (dataObject.optJSONArray("page") != null) {
                                Type tabsType = new TypeToken<List<SFTab>>(){}.getType();
                                List<SFTab> pageTabs = gson.fromJson(dataObject.optJSONArray("page").toString(), tabsType);
                                if (mPages != null && mPages.size() > 0) {
                                    mPages.clear();
                                }
                                mPages.addAll(pageTabs);
                            }

                            // Get player data
                            if (dataObject.optJSONObject("player") != null) {
                                // A null parse result keeps the current player, so the headshot
                                // from the intent is not lost.
                                SFPlayer playerObject = gson.fromJson(dataObject.optJSONObject("player").toString(), SFPlayer.class);
                                if (playerObject != null) {
                                    mPlayer = playerObject;
                                }
                            }

                        }
                        // Reached only when the body parsed without throwing; any exception skips
                        // the redraw.
                        setupUI();
                    } catch (Exception e) {
                        // Parse and I/O errors are only printed; the spinner is still hidden
                        // below.
                        e.printStackTrace();
                    }
                } else {
                    // Any non-2xx response ends up here, and its status code is shown in a short
                    // toast.
                    int statusCode  = response.code();
                    // Report the failed status code
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success branch and the HTTP error branch, so the spinner
                // does not stay up once a response arrives.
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
     * Content is made INVISIBLE rather than GONE so it keeps its space while loading, and the
     * spinner is GONE when done.
     */
    public void showProgress(final boolean show) {
        mDetailsContainer.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The in-layout back button, the action bar Up/Home item and the system back key all simply
     * finish the activity.
     */
    @OnClick(R.id.backButton)
    public void backButtonClicked(View view) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
