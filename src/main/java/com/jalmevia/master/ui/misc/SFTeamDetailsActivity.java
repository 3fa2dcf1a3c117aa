/*
 * Shows one team's details. The team comes from the launching intent, either as full JSON or as an
 * id only, and is drawn at once. It is then refreshed from the team-details API. The response
 * fills three shared fields, mTabs, mPages and mTeam, and setupUI then redraws the screen from
 * them. All pages are stacked in one container. Tabs become a row of equal-weight labels, and only
 * the tab at mActiveTabIndex has its content shown in a second container. Each item is turned into
 * text, link or HTML views according to its data type.
 */
package com.jalmevia.master.ui.misc;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFNetwork;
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
import com.jalmevia.master.ui.components.SFTeamView;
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

public class SFTeamDetailsActivity extends SFBaseActivity {

    @BindView(R.id.backgroundTeamView) SFTeamView mTeamView;
    @BindView(R.id.contentScrollView) ScrollView mScrollView;
    @BindView(R.id.contentContainerView) LinearLayout mContentContainer;
    @BindView(R.id.tabsViewContainer) LinearLayout mTabsContainer;
    @BindView(R.id.pageDetailsViewContainer) LinearLayout mPageDetailsContainer;
    @BindView(R.id.detailsViewContainer) LinearLayout mDetailsContainer;
    @BindView(R.id.detailsNavBarContainer) SFDetailsNavBar mDetailsNavBarContainer;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;

    /**
     * Holds whatever the intent supplied, which is a full team or one holding only its id. It is
     * replaced by the first team in the API response, if there is one.
     */
    private SFTeam mTeam;
    private SFNetwork mCurrentNetwork;
    /**
     * These lists are filled in place by the API callback and never reassigned, so they stay
     * non-null. Both are empty until the response arrives, so the first setupUI draws no tabs or
     * pages.
     */
    private List<SFTab> mTabs = new ArrayList<>();
    private List<SFTab> mPages = new ArrayList<>();

    /**
     * Index into mTabs of the tab whose content is in mDetailsContainer. It is kept across a
     * reload, so after new tabs arrive the same position is shown again.
     */
    private int mActiveTabIndex = 0;

    // Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_team_details);
        ButterKnife.bind(this);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // EXTRA_TEAM, the full JSON sent by the teams list, is checked first. With only
        // EXTRA_TEAM_ID, the team view starts from a team holding nothing but that id until the
        // API response fills it in.
        if (getIntent().hasExtra("EXTRA_TEAM")) {
            String jsonTeam = getIntent().getStringExtra("EXTRA_TEAM");
            mTeam = new Gson().fromJson(jsonTeam, SFTeam.class);
        }
        else if (getIntent().hasExtra("EXTRA_TEAM_ID")) {
            String teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
            mTeam = new SFTeam();
            mTeam.setTeamId(teamId);
        }

        // Read once here and passed to every HTML view built later.
        mCurrentNetwork = SFPreferences.getCurrentNetwork(mContext);

        // Runs before the request so the team view appears at once; getTeamDetails calls setupUI
        // again once data arrives.
        setupUI();

        // Get Team Details
        getTeamDetails();
    }

    /**
     * Rebuilds the screen from mTeam, mPages and mTabs. It can run more than once because the
     * page, tab and details containers are cleared before they are refilled, so their views are
     * not duplicated.
     */
    protected void setupUI()
    {
        // Team view
        mTeamView.setTeamClickable(false);
        // The team view takes a list, so the single team is wrapped in a one-element list.
        List<SFTeam> teams = new ArrayList<>();
        teams.add(mTeam);
        mTeamView.setTeams(teams);

        // Details container
        setupPageContainerFromTabs(mPages, mPageDetailsContainer);

        // Tabs
        setupTabs();
    }

    /**
     * Clears the container and then appends the views of each page in order, so all pages show one
     * below another instead of one at a time like tabs.
     */
    private void setupPageContainerFromTabs(List<SFTab> pageTabs, LinearLayout container)
    {
        if (pageTabs == null) {
            return;
        }

        container.removeAllViews();

        for (SFTab pageTab : pageTabs) {
            setupTabPage(pageTab, container);
        }
    }

    /**
     * Appends to the container without clearing it, so callers clear it first when needed. Each
     * item's dataType decides how every entry in its data list is cast and inflated: text,
     * external_links or html. Any other type is skipped, and so are items with no data.
     */
    private void setupTabPage(SFTab pageTab, LinearLayout container)
    {
        if (pageTab.getTabItems() == null) {
            return;
        }

        for (SFTabItem tabItem : pageTab.getTabItems()) {
            String dataType = tabItem.getDataType();

            if (tabItem.getData() == null) {
                continue;
            }

            // The casts below assume each entry has the class matching dataType; a mismatch throws
            // ClassCastException.
            for (Object tabItemData : tabItem.getData()) {
                switch (dataType) {
                case "text":
                    SFTabTextData textData = (SFTabTextData) tabItemData;
                    View textView = SFViewHelper.inflateTextViewFromTab(mActivity, textData);

                    if (textView != null) {
                        container.addView(textView);
                    }

                    break;
                case "external_links":

                    SFTabLinkData linkData = (SFTabLinkData) tabItemData;
                    View linkView = SFViewHelper.inflateLinkViewFromTab(mActivity, linkData);

                    // The URL is stored in the view's tag so the one shared link listener can read
                    // it back on click.
                    linkView.setTag(linkData.getUrl());
                    linkView.setOnClickListener(onExternalLinkClickListener);

                    if (linkView != null) {
                        container.addView(linkView);
                    }

                    break;
                case "html":

                    SFTabHtmlData htmlData = (SFTabHtmlData) tabItemData;
                    // Unlike text and link views, HTML views also receive the network read in
                    // onCreate.
                    View webView = SFViewHelper.inflateWebViewFromHtmlData(mActivity, htmlData, mCurrentNetwork);

                    if (webView != null) {
                        container.addView(webView);
                    }

                    break;
                default:
                    break;
                }
            } // End for

        } // End for
    }

    /**
     * Rebuilds the tab bar with one label per tab, tagged with its index so the shared click
     * listener knows which tab was hit. It also refills mDetailsContainer with the content of the
     * tab at mActiveTabIndex. Example: with three tabs and mActiveTabIndex 1, the middle label is
     * disabled and white, the other two are grey, and tab 1's items are inflated.
     */
    private void setupTabs() {
        if (mTabs == null) {
            return;
        }

        // Clear all existing views
        mTabsContainer.removeAllViews();

        for (int tabIndex = 0; tabIndex < mTabs.size(); tabIndex++) {
            SFTab tab = mTabs.get(tabIndex);

            TextView tabLabel = new TextView(mContext);
            tabLabel.setTag(tabIndex);
            tabLabel.setClickable(true);
            tabLabel.setOnClickListener(onTabClickListener);

            // Load default tab contents
            if (mActiveTabIndex == tabIndex) {
                // The active tab's content replaces whatever was shown before, such as the content
                // from before a reload.
                mDetailsContainer.removeAllViews();
                setupTabPage(tab, mDetailsContainer);
            }

            // A disabled label cannot be clicked, so the active tab cannot be reselected from its
            // own label.
            boolean enabled = mActiveTabIndex != tabIndex;
            tabLabel.setEnabled(enabled);

            // The active label is disabled and drawn white. The other labels are grey.
            int textColor = tabLabel.isEnabled() ? Color.parseColor("#6e6e6e") : Color.WHITE;
            tabLabel.setTextColor(textColor);
            tabLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tabLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tabLabel.setGravity(Gravity.CENTER);
            // Every label gets the same weight of 1, so the labels split the bar's space evenly.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0F);
            params.gravity = Gravity.CENTER;
            tabLabel.setLayoutParams(params);
            tabLabel.setText(tab.getName());

            mTabsContainer.addView(tabLabel);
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
     * Requests the team's details by id on a background call. The callback reads the first element
     * of the response's data array, fills mTabs, mPages and mTeam from it, and redraws with
     * setupUI. A non-success status shows a toast with the code, and a network failure only logs.
     * The progress indicator is hidden in every outcome.
     */
    private void getTeamDetails()
    {
        showProgress(true);

        String teamId = mTeam.getTeamId();
        Call<ResponseBody> call = SFApiUtils
            .getSecureService(mActivity)
            .getTeamDetails(teamId);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    // Successful result
                    try {
                        // An OkHttp body can be read only once, so it is kept as a string before
                        // parsing.
                        String resultJson = response.body().string();

                        JSONObject jsonObject = new JSONObject(resultJson);
                        Logger.d(jsonObject);

                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        // Only the first element of data is used; any further elements are
                        // ignored.
                        if (jsonArray.length() > 0)
                        {
                            JSONObject teamDetailsObject = jsonArray.optJSONObject(0);

                            // Gson deserializers
                            Gson gson = new GsonBuilder()
                                    .excludeFieldsWithoutExposeAnnotation()
                                    .registerTypeAdapter(SFTabItem.class, new SFTabItemDeserializer())
                                    .create();

                            // Tabs
                            if (teamDetailsObject.optJSONArray("tabs") != null)
                            {
                                Type type = new TypeToken<List<SFTab>>() {}.getType();
                                List<SFTab> tabs = gson.fromJson(teamDetailsObject.optJSONArray("tabs").toString(), type);

                                // The list is cleared and not replaced, so a reload does not
                                // append to earlier tabs.
                                if (mTabs != null && mTabs.size() > 0) {
                                    mTabs.clear();
                                }

                                mTabs.addAll(tabs);
                            }

                            // Detail Pages
                            if (teamDetailsObject.optJSONArray("page") != null)
                            {
                                Type type = new TypeToken<List<SFTab>>() {}.getType();
                                List<SFTab> pages = gson.fromJson(teamDetailsObject.optJSONArray("page").toString(), type);

                                if (mPages != null && mPages.size() > 0) {
                                    mPages.clear();
                                }

                                mPages.addAll(pages);
                            }

                            // Team
                            if (teamDetailsObject.optJSONArray("teams") != null)
                            {
                                Type type = new TypeToken<List<SFTeam>>() {}.getType();
                                List<SFTeam> teams = gson.fromJson(teamDetailsObject.optJSONArray("teams").toString(), type);

                                if (teams != null && teams.size() > 0) {
                                    // The response's team replaces the intent's team, so an
                                    // id-only team gains its full data here.
                                    mTeam = teams.get(0);
                                }
                            }
                        }

                        // Runs even when data is empty. A parse error above jumps past it and
                        // leaves the earlier screen as it was.
                        setupUI();
                    }
                    catch (Exception ex) {
                        // Errors while reading or parsing are only printed; the user gets no
                        // message.
                        ex.printStackTrace();
                    }
                }
                else {
                    // Error
                    int statusCode = response.code();
                    // Any status outside 200–299 reaches here, and the code, for example 404, is
                    // shown in a short toast.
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
     * While loading, the details container is INVISIBLE so it keeps its space. Afterwards the
     * indicator is GONE and frees its space.
     */
    public void showProgress(final boolean show) {
        mDetailsContainer.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // Listeners

    @OnClick(R.id.backButton)
    public void backButtonClicked(View view) {
        finish();
    }

    /**
     * One instance is shared by all link views. The URL comes from the tag set in setupTabPage,
     * and a view with no tag does nothing.
     */
    private OnClickListener onExternalLinkClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            String urlString = (String) view.getTag();

            if (urlString != null) {
                SFUtils.openExternalUrl(mActivity, urlString);
            }
        }
    };

    /**
     * Switches the visible tab. It reads the index from the label's tag and ignores the tab that
     * is already active. It then redraws mDetailsContainer with the chosen tab's content and
     * recolours every label so only the new one is disabled and white. Example: tapping label 2
     * while tab 0 is active sets mActiveTabIndex to 2, and labels 0 and 1 become enabled and grey.
     */
    private OnClickListener onTabClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            int tabIndex = (int) view.getTag();

            if (mActiveTabIndex == tabIndex) {
                return;
            }

            mActiveTabIndex = tabIndex;

            if (mTabs != null) {
                SFTab pageTab = mTabs.get(tabIndex);

                mDetailsContainer.removeAllViews();
                setupTabPage(pageTab, mDetailsContainer);

                Log.d("", pageTab.toString());
            }

            // Selection
            for (int tab = 0; tab < mTabsContainer.getChildCount(); tab++)
            {
                // setupTabs adds the labels in tab order, so the child index equals the tab index.
                TextView textView = (TextView) mTabsContainer.getChildAt(tab);
                boolean enabled = mActiveTabIndex != tab;
                textView.setEnabled(enabled);

                int textColor = textView.isEnabled() ? Color.parseColor("#6e6e6e") : Color.WHITE;
                textView.setTextColor(textColor);
            }
        }
    };

    /**
     * The home item closes the screen; any other item is passed to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            return true;

        default:
            return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Back simply finishes the activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
