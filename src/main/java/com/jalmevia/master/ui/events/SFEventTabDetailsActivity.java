/*
 * Shows one event's details: a strip of teams, a check-in button, static pages, and a row of tabs
 * whose active tab is rendered below them. The event comes from the intent, either as full JSON or
 * as an id alone. onCreate draws what is known, then getEventDetails fetches the tab details,
 * merges them into mEvent and redraws through setupUI. Page and tab content is built by
 * setupTabPage, which picks a link, text or HTML view by each item's data type. While the screen
 * is resumed a fused location client keeps the latest fix in mLastLocation, and a check-in sends
 * that fix to the server and refetches the event on success.
 */
package com.jalmevia.master.ui.events;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFCheckIn;
import com.jalmevia.master.models.SFEvent;
import com.jalmevia.master.models.SFEventLink;
import com.jalmevia.master.models.SFEventSocial;
import com.jalmevia.master.models.SFEventVenue;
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
import com.jalmevia.master.ui.components.SFTeamViewClickListener;
import com.jalmevia.master.ui.misc.SFTeamDetailsActivity;
import com.jalmevia.master.util.SFPreferences;
import com.jalmevia.master.util.SFUtils;
import com.jalmevia.master.util.SFViewHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

public class SFEventTabDetailsActivity extends SFBaseActivity
{
    /**
     * Requested gap between location updates, 10 seconds. The fastest gap is a third of it: 10000
     * / 3 = 3333 ms with integer division.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 3;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * recognise the answer to the location prompt.
     */
    private final int REQUEST_FINE_LOCATION = 1234;

    /**
     * ButterKnife.bind in onCreate assigns these views, so they are null before that call; setupUI
     * and every listener run after it.
     */
    @BindView(R.id.contentScrollView)
    ScrollView mScrollView;
    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;
    @BindView(R.id.detailsViewContainer)
    LinearLayout mDetailsContainer;
    @BindView(R.id.contentContainerView)
    LinearLayout mContentContainer;
    @BindView(R.id.detailsNavBarContainer)
    SFDetailsNavBar mDetailsNavBarContainer;
    @BindView(R.id.tabsViewContainer)
    LinearLayout mTabsContainer;
    @BindView(R.id.pageDetailsViewContainer)
    LinearLayout mPageDetailsContainer;
    @BindView(R.id.checkInButton)
    Button mCheckInButton;
    @BindView(R.id.backgroundTeamView)
    SFTeamView mTeamView;

    /**
     * Latest fix, written by the update callback and by the getLastLocation completion. While it
     * is null, a check-in sends "0" for every coordinate.
     */
    private Location mLastLocation;
    
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;

    /**
     * Keeps only the last location of each delivered batch. The same instance is registered in
     * startUpdatingLocation and removed in stopUpdatingLocation.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            onNewLocation(locationResult.getLastLocation());
        }
    };

    /**
     * Filled from the intent extras, then overwritten field by field in getEventDetails. It stays
     * null only when the intent has neither extra, and setupUI then returns at once.
     */
    private SFEvent mEvent;
    /**
     * Index into mEvent's tab list of the tab on show. It starts at the first tab and is kept
     * across refreshes, so setupTabs shows the same tab again after new details arrive.
     */
    private int mActiveTabIndex = 0;
    private SFNetwork mCurrentNetwork;

    /**
     * Opens the team details screen for the tapped team and passes only its id.
     */
    private SFTeamViewClickListener mTeamViewClickListener = new SFTeamViewClickListener()
    {
        @Override
        public void onTeamViewClicked(View view, SFTeam team)
        {
            Intent teamDetailsIntent = new Intent(SFEventTabDetailsActivity.this,
                    SFTeamDetailsActivity.class);
            teamDetailsIntent.putExtra("EXTRA_TEAM_ID", team.getTeamId());
            startActivity(teamDetailsIntent);
        }
    };

    /**
     * setupTabPage stores each link view's URL in its tag; a view with no tag is ignored.
     */
    private View.OnClickListener onExternalLinkClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            String url = (String) v.getTag();
            if (url != null) {
                SFUtils.openExternalUrl(mActivity, url);
            }
        }
    };

    /**
     * The tapped view's tag is the tab index set in setupTabs. Tapping the tab already on show
     * returns at once, so its content is not rebuilt.
     */
    private View.OnClickListener onTabClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int tabIndex = (int) v.getTag();
            if (mActiveTabIndex == tabIndex) { return; }
            mActiveTabIndex = tabIndex;

            if (mEvent.getTabs() != null)
            {
                SFTab tab = mEvent.getTabs().get(tabIndex);

                // The old tab content is cleared first, because setupTabPage only appends.
                mDetailsContainer.removeAllViews();
                setupTabPage(tab, mDetailsContainer);
                Log.d("", tab.toString());
            }

            // Restyles every tab view: the active one is disabled and white, the rest enabled and
            // grey. With three tabs and index 1 chosen, tabs 0 and 2 are enabled and grey and tab
            // 1 is disabled and white, so it cannot be tapped again.
            int numberOfTabs = mTabsContainer.getChildCount();
            for (int i = 0; i < numberOfTabs; i++) {
                TextView tab = (TextView)mTabsContainer.getChildAt(i);
                tab.setEnabled((mActiveTabIndex != i));
                tab.setTextColor(tab.isEnabled() ? Color.parseColor("#6e6e6e") : Color.WHITE);
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_tab_details);
        ButterKnife.bind(this);

        changeStatusBarColor(android.R.color.black, android.R.color.black);

        if (getIntent().hasExtra("EXTRA_EVENT"))
        {
            // Full event JSON is parsed twice: Gson fills the model fields, and the raw JSONObject
            // is handed to setupEnums.
            String eventJson = getIntent().getStringExtra("EXTRA_EVENT");
            mEvent = new Gson().fromJson(eventJson, SFEvent.class);

            JSONObject eventObj = null;
            // If the org.json parse fails, the error is only printed and setupEnums receives null.
            try { eventObj = new JSONObject(eventJson); } catch (JSONException e) {
                e.printStackTrace();
            }

            mEvent.setupEnums(eventObj);
        }
        else if (getIntent().hasExtra("EXTRA_EVENT_ID"))
        {
            // With only an id the event starts empty, and every other field comes from
            // getEventDetails.
            String eventId = getIntent().getStringExtra("EXTRA_EVENT_ID");
            mEvent = new SFEvent();
            mEvent.setEid(eventId);
        }

        // Network read from preferences; it is passed on when HTML views are built.
        mCurrentNetwork = SFPreferences.getCurrentNetwork(mContext);

        // Created before the permission check, because hasLocationPermission calls
        // startUpdatingLocation when permission is already granted, and that needs the client.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Asked once here: asking in onResume would ask again each time the prompt closes.
        hasLocationPermission();

        // The first draw uses only the intent data; getEventDetails then fetches the full details
        // and draws again.
        setupUI();
        getEventDetails();
    }

    /**
     * Runs from onCreate, after each successful details fetch and after a successful check-in. It
     * can run again because the page and tab containers are cleared before they are refilled.
     */
    protected void setupUI()
    {
        if (mEvent == null) { return; }

        mTeamView.setTeamClickable(true);
        mTeamView.setTeams(mEvent.getTeams());
        mTeamView.setOnTeamViewClickListener(mTeamViewClickListener);

        // Brand color used below as the fill of the check-in button shape.
        int primaryColor = SFBrand.getPrimaryColor(mContext);

        // The button stays INVISIBLE, keeping its layout space, unless the check-in data marks it
        // visible. With no check-in data or button model it keeps the default text but stays hidden.
        boolean isVisible = false;
        String checkinText = "CHECK IN NOW";
        if (mEvent.getCheckIn() != null && mEvent.getCheckIn().getCheckInButton() != null)
        {
            isVisible = mEvent.getCheckIn().getCheckInButton() != null ?
                    mEvent.getCheckIn().getCheckInButton().getVisible() : false;

            // Inside this branch getCheckedIn() is true, so ciStatus is always true here and the
            // button ends disabled with the completion text. Any other status leaves it enabled
            // with the normal display text.
            if (mEvent.getCheckIn().getCheckInStatus() != null &&
                    mEvent.getCheckIn().getCheckInStatus().getCheckedIn()) {

                boolean ciStatus = mEvent.getCheckIn().getCheckInStatus().getCheckedIn();
                mCheckInButton.setEnabled(!ciStatus);
                checkinText = ciStatus ?
                        mEvent.getCheckIn().getCheckInButton().getDisplayTextComplete() :
                        mEvent.getCheckIn().getCheckInButton().getDisplayText();
            }
            else {
                mCheckInButton.setEnabled(true);
                checkinText = mEvent.getCheckIn().getCheckInButton().getDisplayText();
            }
        }
        mCheckInButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mCheckInButton.setText(checkinText);

        // The button drawable is filled with the brand color and given a 2 dp white stroke.
        GradientDrawable shape = (GradientDrawable)ContextCompat.getDrawable(mContext,
                R.drawable.btn_details_action_normal);
        shape.setColor(primaryColor);
        shape.setStroke(SFUtils.dp2px(mContext, 2), Color.WHITE);
        mCheckInButton.setBackground(shape);
        mCheckInButton.setText(checkinText);
        mCheckInButton.setTextColor(Color.WHITE);

        // Every page is rendered at once into its own container, while the tab bar shows only the
        // active tab.
        setupPageContainerFromTabs(mEvent.getPages(), mPageDetailsContainer);
        setupTabs();
    }

    /**
     * Clears the page container and appends each page's items in list order. A null list returns
     * before clearing, so earlier page views stay.
     */
    private void setupPageContainerFromTabs(List<SFTab> pages, LinearLayout pageContainer)
    {
        if (pages == null) { return; }

        pageContainer.removeAllViews();
        for (SFTab page : pages) {
            setupTabPage(page, pageContainer);
        }
    }

    /**
     * Appends one view for each data entry of each item to the given container and never clears
     * it; callers clear first when replacing content. The item's data type chooses the cast and
     * the builder, and entries of any other type are skipped. Switching on a String needs a
     * non-null data type, and the casts need the data objects to match their type, which the
     * SFTabItem deserializer supplies.
     */
    private void setupTabPage(SFTab tab, LinearLayout optDetailsContainer)
    {
        // A tab with no item list adds nothing.
        if (tab.getTabItems() == null) { return; }

        for (SFTabItem tabItem : tab.getTabItems())
        {
            String dataType = tabItem.getDataType();
            if (tabItem.getData() != null) {
                for (Object data : tabItem.getData())
                {
                    switch (dataType)
                    {
                        // The URL in the tag lets one shared listener serve every link view.
                        case "external_links":
                            SFTabLinkData tabLinkData = (SFTabLinkData)data;
                            View linksView = SFViewHelper.inflateLinkViewFromTab(mActivity, tabLinkData);
                            linksView.setTag(tabLinkData.getUrl());
                            linksView.setOnClickListener(onExternalLinkClickListener);

                            if (linksView != null) {
                                optDetailsContainer.addView(linksView);
                            }
                            break;
                        case "text":
                            SFTabTextData tabTextData = (SFTabTextData)data;
                            View textView = SFViewHelper.inflateTextViewFromTab(mActivity, tabTextData);
                            if (textView != null) {
                                optDetailsContainer.addView(textView);
                            }
                            break;
                        // HTML views also take the current network from preferences.
                        case "html":
                            SFTabHtmlData tabHtmlData = (SFTabHtmlData)data;
                            View webView = SFViewHelper.inflateWebViewFromHtmlData(mActivity,
                                    tabHtmlData, mCurrentNetwork);
                            if (webView != null) {
                                optDetailsContainer.addView(webView);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the tab bar with one TextView for each tab, tagged with its index. While it builds,
     * it renders the active tab's items into the details container, so each rebuild also redraws
     * the shown tab. A null tab list returns before the bar is cleared.
     */
    private void setupTabs()
    {
        if (mEvent.getTabs() == null) { return; }

        mTabsContainer.removeAllViews();

        for (int i = 0; i < mEvent.getTabs().size(); i++)
        {
            SFTab tab = mEvent.getTabs().get(i);
            TextView tabView = new TextView(mContext);

            tabView.setTag(i);
            tabView.setClickable(true);
            tabView.setOnClickListener(onTabClickListener);

            if (mActiveTabIndex == i)
            {
                mDetailsContainer.removeAllViews();
                setupTabPage(tab, mDetailsContainer);
            }

            tabView.setEnabled(mActiveTabIndex != i);
            tabView.setTextColor(tabView.isEnabled() ?
                    Color.parseColor("#6e6e6e") : Color.WHITE);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tabView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tabView.setGravity(Gravity.CENTER);

            // Each tab gets weight 1, so all tabs share the bar's space equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1f
            );
            params.gravity = Gravity.CENTER;
            tabView.setLayoutParams(params);

            tabView.setText(tab.getName());
            mTabsContainer.addView(tabView);
        }
    }

    /**
     * Returns true only when fine location is already granted, and then also starts updates.
     * Otherwise it shows the system prompt and returns false; the answer arrives later in
     * onRequestPermissionsResult.
     */
    private boolean hasLocationPermission()
    {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{ android.Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_FINE_LOCATION);
            return false;
        }

        startUpdatingLocation();
        return true;
    }

    @OnClick(R.id.checkInButton)
    public void checkInButtonClicked(View v)
    {
        // Without permission this tap asks again, shows a toast and sends no check-in.
        if (!hasLocationPermission()) {
            Toast.makeText(mContext, "Sorry, we can't currently find your location. " +
                    "Please try again later.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The button is greyed and locked while the request is in flight, and both callbacks
        // restore it. The text lookup needs the check-in and button models, and the button is
        // visible only when setupUI found both.
        mCheckInButton.setEnabled(false);
        mCheckInButton.setAlpha(0.5f);
        mCheckInButton.setText(mEvent.getCheckIn().getCheckInButton().getDisplayTextProcessing());

        // Each value is sent as a string. A missing fix gives "0" for all of them, and vertical
        // accuracy needs Android O or later, so older devices send "0". A latitude of 48.5 is sent
        // as "48.5".
        String latitude = mLastLocation != null ? Double.toString(mLastLocation.getLatitude()) : "0";
        String longitude = mLastLocation != null ? Double.toString(mLastLocation.getLongitude()) : "0";
        String altitude = mLastLocation != null ? Double.toString(mLastLocation.getAltitude()) : "0";
        String accuracy = mLastLocation != null ? Float.toString(mLastLocation.getAccuracy()) : "0";
        String verticalAccuracy = mLastLocation != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Float.toString(mLastLocation.getVerticalAccuracyMeters()) : "0";
        // An event without an id sends "0" as its id.
        String eventId = mEvent.getEid() != null ? mEvent.getEid() : "0";

        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity)
                .checkInEvent(eventId, latitude, longitude, altitude, accuracy, verticalAccuracy);

        // Retrofit runs these callbacks on the Android main thread, so they can touch views
        // directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                // On success, a data message other than "ok" in any letter case is shown in a
                // dialog, so both "ok" and "OK" show nothing. The screen is then redrawn and the
                // details fetched again to show the new check-in state.
                if (response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        JSONObject rootResponse = new JSONObject(responseString);

                        if (rootResponse.has("data") && !rootResponse.isNull("data")) {
                            JSONObject dataResponse = rootResponse.optJSONObject("data");

                            String alertMsg = dataResponse.optString("message");
                            if (!alertMsg.equalsIgnoreCase("ok")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                builder.setMessage(alertMsg);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                AlertDialog ad = builder.create();
                                ad.show();
                            }
                        }
                    } catch (Exception e) { e.printStackTrace(); }

                    setupUI();
                    getEventDetails();

                } else {
                    // On an error response the normal text comes back, and the error body's
                    // top-level message is shown unless it is "ok".
                    mCheckInButton.setText(mEvent.getCheckIn().getCheckInButton().getDisplayText());
                    try {
                        String responseString = response.errorBody().string();
                        JSONObject rootResponse = new JSONObject(responseString);

                        String alertMsg = rootResponse.optString("message");
                        if (!alertMsg.equalsIgnoreCase("ok")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setMessage(alertMsg);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            AlertDialog ad = builder.create();
                            ad.show();
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                }

                // Reached after both successful and error responses, so the button always unlocks.
                mCheckInButton.setEnabled(true);
                mCheckInButton.setAlpha(1);
            }
            // On a network failure no dialog appears; only the text and the button state are
            // restored.
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());

                mCheckInButton.setText(mEvent.getCheckIn().getCheckInButton().getDisplayText());
                mCheckInButton.setEnabled(true);
                mCheckInButton.setAlpha(1);
            }
        });
    }
    
    @Override protected void onResume()
    {
        super.onResume();
        // Updates run only while the screen is resumed; onPause removes the callback.
        startUpdatingLocation();
    }
    
    @Override protected void onPause()
    {
        stopUpdatingLocation();
        super.onPause();
    }
    
    /**
     * Shows the spinner and fetches the tab details for the event id. The first entry of the
     * response's data array is merged into mEvent, and each part replaces the old value only when
     * its key is present.
     */
    private void getEventDetails()
    {
        showProgress(true);

        String eventId = mEvent.getEid();

        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).getEventTabDetails(eventId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful())
                {
                    try {
                        String responseString = response.body().string();
                        JSONObject rootResponse = new JSONObject(responseString);
                        Logger.d(rootResponse);

                        // Only the first element of "data" is used; an empty array changes
                        // nothing.
                        JSONArray dataArray = rootResponse.optJSONArray("data");
                        if (dataArray.length() > 0)
                        {
                            JSONObject dataObj = dataArray.optJSONObject(0);
                            List<SFTab> tabs = null;
                            // The Gson instance reads only Expose-annotated fields and uses a
                            // custom deserializer for SFTabItem, which builds the typed data
                            // entries that setupTabPage casts.
                            Gson gson = new GsonBuilder()
                                    .excludeFieldsWithoutExposeAnnotation()
                                    .registerTypeAdapter(SFTabItem.class,
                                            new SFTabItemDeserializer())
                                    .create();

                            // Setup event.
                            if (dataObj.has("event") && !dataObj.isNull("event"))
                            {
                                JSONObject eventObj = dataObj.optJSONObject("event");
                                // Setup other miscellaneous data .
                                mEvent.setStartstring(eventObj.optString("startstring"));
                                mEvent.setNotes(eventObj.optString("notes"));
                                mEvent.setNumberOfCheckinsText(eventObj.optString("numberOfCheckinsText"));

                                // Setup venues.
                                JSONArray eventVenuesArray = eventObj.optJSONArray("venues");
                                if (eventVenuesArray != null) {
                                    List<SFEventVenue> venues = gson.fromJson(
                                            eventVenuesArray.toString(),
                                            new TypeToken<List<SFEventVenue>>(){}.getType()
                                    );
                                    mEvent.setVenues(venues);
                                }
                            }
                            // Setup tabs.
                            JSONArray tabsArray = dataObj.optJSONArray("tabs");
                            if (tabsArray != null) {
                                // Replaces the tab list. mActiveTabIndex is kept, so the redraw
                                // shows the tab at the same position.
                                tabs = gson.fromJson(tabsArray.toString(), new TypeToken<List<SFTab>>(){}.getType());
                                mEvent.setTabs(tabs);
                            }
                            // Setup pages.
                            JSONArray pagesArray = dataObj.optJSONArray("page");
                            // Pages come from the "page" key and are parsed with the same type as
                            // tabs.
                            if (pagesArray != null) {
                                tabs = gson.fromJson(pagesArray.toString(), new TypeToken<List<SFTab>>(){}.getType());
                                mEvent.setPages(tabs);
                            }
                            // Setup teams.
                            JSONArray teamsArray = dataObj.optJSONArray("teams");
                            if (teamsArray != null) {
                                List<SFTeam> teams = gson.fromJson(teamsArray.toString(), new TypeToken<List<SFTeam>>(){}.getType());
                                mEvent.setTeams(teams);
                            }
                            // Setup links.
                            JSONArray linksArray = dataObj.optJSONArray("links");
                            if (linksArray != null) {
                                List<SFEventLink> eventLinks = gson.fromJson(linksArray.toString(), new TypeToken<List<SFEventLink>>(){}.getType());
                                mEvent.setLinks(eventLinks);
                            }
                            // Setup event social.
                            if ((dataObj.optJSONObject("social") != null) &&
                                    (dataObj.optJSONObject("social").optJSONObject("share") != null)) {
                                // The nested share object is turned back into a string so Gson can
                                // parse it into the social model.
                                SFEventSocial social = gson.fromJson(
                                        dataObj.optJSONObject("social").optString("share"),
                                        SFEventSocial.class);
                                mEvent.setSocial(social);
                            }
                            // Setup checkin data.
                            if (dataObj.optJSONObject("checkIn") != null) {
                                // Replacing the check-in model changes the button's text, enabled
                                // state and visibility on the next setupUI.
                                SFCheckIn checkIn = gson.fromJson(dataObj.optString("checkIn"), SFCheckIn.class);
                                mEvent.setCheckIn(checkIn);
                            }

                            // Setup all enum values.
                            mEvent.setupEnums(dataObj);
                        }

                        // Redraws even when "data" was empty. An exception while parsing skips
                        // this call, and the screen keeps its earlier state.
                        setupUI();

                    } catch (Exception e) { e.printStackTrace(); }
                }
                else
                {
                    // A non-success status is shown in a toast; a 404 gives "An error has occurred
                    // with status code: 404".
                    int statusCode = response.code();
                    String toastMessage = "An error has occurred with status code: "+statusCode;
                    Toast.makeText(mActivity, toastMessage, Toast.LENGTH_SHORT).show();
                }

                // The spinner is hidden after every response, successful or not.
                showProgress(false);
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());

                showProgress(false);
            }
        });
    }
    
    /**
     * INVISIBLE keeps the details layout's space while loading, and GONE removes the spinner's
     * space once done.
     */
    public void showProgress(final boolean show) 
    {
        mDetailsContainer.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The on-screen back button, the action bar home item and the system back key all just finish
     * this screen.
     */
    @OnClick(R.id.backButton)
    public void backButtonClicked(View v)
    {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed()
    {
        finish();
    }

    /**
     * Called for each delivered batch; only the newest fix is kept.
     */
    private void onNewLocation(Location location)
    {
        mLastLocation = location;
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                     int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a grant starts updates. On a denial or a cancelled prompt, updates stay off until a
        // later check-in tap asks again.
        if (requestCode == REQUEST_FINE_LOCATION)
        {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission was granted.
                Log.d("gps", "Location permission granted");

                try {
                    startUpdatingLocation();
                } catch (SecurityException e) {
                    Log.d("gps", "Location permission did not work!");
                }

            }
            return;
        }
    }

    /**
     * Builds a new request on every call: about 10 seconds between updates, never faster than 3333
     * ms, with high accuracy. Without fine location permission it does nothing. Updates arrive on
     * the calling thread's looper, and the last known location seeds mLastLocation so a check-in
     * soon after start can still send a fix.
     */
    private void startUpdatingLocation()
    {
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
        {
            if (mFusedLocationClient != null)
            {
                // Updates are delivered through the shared callback, so stopUpdatingLocation can
                // remove them with the same instance.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                        mLocationCallback,
                        Looper.myLooper()
                );

                try {
                    mFusedLocationClient.getLastLocation()
                            .addOnCompleteListener(new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(@NonNull Task<Location> task) {
                                    if (task.isSuccessful() && task.getResult() != null) {
                                        mLastLocation = task.getResult();
                                    } else {
                                        Log.w(TAG, "Failed to get location.");
                                    }
                                }
                            });
                } catch (SecurityException e) {
                    Log.e(TAG, "Lost location permission." + e);
                }
            }
        }
    }

    /**
     * Removes the shared callback; called from onPause.
     */
    public void stopUpdatingLocation() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }
}
