/*
 * Static helpers that turn JSON cells and model objects into ready-made Android views: HTML
 * WebViews, fan polls, prize pickup panels, link cards and styled text blocks. A final method
 * routes a link to an activity, the browser or an API call. Both HTML builders end in
 * inflateWebView(Activity, String), which sets up a JavaScript bridge and sends every link click
 * out to a system chooser. The fan poll builder parses the cell with Gson, builds a result row and
 * a choice row for each answer, and shows one of the two containers depending on whether a vote is
 * already recorded. Layouts are inflated without a parent, so the caller must attach each returned
 * view.
 */
package com.jalmevia.master.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFEventLinkParameters;
import com.jalmevia.master.models.SFFanPoll;
import com.jalmevia.master.models.SFFanPollAnswer;
import com.jalmevia.master.models.SFHeartLinkParameters;
import com.jalmevia.master.models.SFLink;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFPurchasedPrize;
import com.jalmevia.master.models.SFRosterLinkParameters;
import com.jalmevia.master.models.SFRsvpLinkParameters;
import com.jalmevia.master.models.SFTabHtmlData;
import com.jalmevia.master.models.SFTabLinkData;
import com.jalmevia.master.models.SFTabTextData;
import com.jalmevia.master.models.SFTeamLinkParameters;
import com.jalmevia.master.models.SFUrlLinkParameters;
import com.jalmevia.master.models.generated.SFFanPollResultGSON;
import com.jalmevia.master.transport.SFApiListener;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.ui.components.SFFanPollChoiceView;
import com.jalmevia.master.ui.components.SFFanPollResultView;
import com.jalmevia.master.ui.events.SFEventTabDetailsActivity;
import com.jalmevia.master.ui.misc.SFPlayerDetailsActivity;
import com.jalmevia.master.ui.misc.SFTeamDetailsActivity;
import com.jalmevia.master.ui.misc.SFWebActivity;

import java.lang.reflect.Type;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFViewHelper {
    // region public class functions

    public static View inflateWebView(Activity activity, JSONObject cellJson) {
        // optString gives "" when the key is missing, so a cell without "html" still produces an
        // empty WebView rather than null.
        String html = cellJson.optString("html");
        return inflateWebView(activity, html);
    }

    /**
     * Builds a WebView with JavaScript on and an "appInterface" bridge, and loads the HTML string
     * directly. It catches every link click: blank targets are swallowed and any other URL goes to
     * a system chooser. The callback returns true in both branches, so the WebView itself never
     * navigates away from the loaded content.
     */
    public static View inflateWebView(Activity activity, String html) {
        WebView webView = new WebView(activity.getBaseContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts in the loaded HTML reach the bridge object through the global name
        // "appInterface", so renaming it breaks any page that calls it.
        webView.addJavascriptInterface(new SFTabHtmlJavascriptInterface(activity.getBaseContext()), "appInterface");
        // Full width with WRAP_CONTENT height lets the WebView grow to the height of its content
        // instead of filling the parent.
        LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(webViewLayoutParams);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // With a null base URL the page is given the about:blank base, which is why the click
        // handler below treats about:blank as a no-op.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("WebView", "Processing webview url click... " + url);
                // Returning true for "" and about:blank cancels them without opening anything, so
                // self-references back to the inline page are simply ignored.
                if (url.equalsIgnoreCase("") || url.equalsIgnoreCase("about:blank")) {
                    return true;
                } else {
                    // Stops any load already under way before the URL is handed off, so the inline
                    // content stays in place.
                    view.stopLoading();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // The chooser lets the user pick which installed app opens the URL instead of
                    // jumping straight to a default handler.
                    Intent chooser = Intent.createChooser(intent, "Open Site");
                    activity.startActivity(chooser);
                    return true;
                }
            }
        });


        return webView;
    }

    /**
     * Builds a fan poll cell. One result row and one choice row are made per answer, and a tap on
     * a choice records and submits that vote. The action bar's like state is synced from the data
     * manager, and share sends the poll's share message. The actionBarJson passed in is changed in
     * place.
     */
    public static View inflateFanPollView(final Activity activity,
                                          final JSONObject cellJson,
                                          JSONObject actionBarJson,
                                          final View.OnClickListener onVoteClickListerner) {
        // Inflated with a null root and attachToRoot false, so no parent layout params are applied
        // until the caller adds the view.
        RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.list_item_fan_poll, null, false);
        TextView fanPollQuestionTextView = (TextView) layout.findViewById(R.id.fanPollQuestionTextView);
        final LinearLayout fanPollAnswersContainer = (LinearLayout) layout.findViewById(R.id.fanPollAnswersContainer);
        final LinearLayout fanPollResultsContainer = (LinearLayout) layout.findViewById(R.id.fanPollResultsContainer);

        final SFCellActionBar actionBarView = (SFCellActionBar) layout.findViewById(R.id.actionBarView);

        Gson gson = new GsonBuilder().create();
        // First pass maps the whole cell onto SFFanPoll; the answers and results are then parsed
        // again below.
        final SFFanPoll fanPoll = gson.fromJson(cellJson.toString(), SFFanPoll.class);

        //region deal with a proper answers json array
        if (cellJson.optJSONArray("answers") != null) {
            JSONArray answersJson = cellJson.optJSONArray("answers");
            Type answersType = new TypeToken<List<SFFanPollAnswer>>() {
            }.getType();
            // Parses answers through an explicit TypeToken so every element is an SFFanPollAnswer,
            // then replaces the answers from the whole-object parse.
            List<SFFanPollAnswer> answers = gson.fromJson(answersJson.toString(), answersType);
            fanPoll.setAnswers(answers);
        }
        //endregion deal with a proper answers json array

        //region deal with a proper results json object
        if (cellJson.optJSONObject("results") != null) {
            JSONObject resultsJson = cellJson.optJSONObject("results");
            // Results are parsed on their own into SFFanPollResultGSON and replace whatever the
            // first pass set.
            SFFanPollResultGSON results = gson.fromJson(resultsJson.toString(), SFFanPollResultGSON.class);
            fanPoll.setResults(results);
        }
        //endregion deal with a proper results json object

        fanPollQuestionTextView.setText(fanPoll.getQuestion());
        // Clearing both containers ensures the rows added in the loop are their only children.
        fanPollAnswersContainer.removeAllViews();
        fanPollResultsContainer.removeAllViews();

        // With no answers, neither container gets rows and their visibility stays as the layout
        // file sets it.
        if (fanPoll.getAnswers() != null) {
            //Determine whether we should show results (if voted) or answers
            boolean voted=false;
            // A non-empty stored vote string means the user has already voted, which switches the
            // cell to show results.
            if (fanPoll.getVote()!=null && fanPoll.getVote().length()>0){
                voted=true;
            }

            // The running index becomes each row's tag; the click handler reads it back to find
            // the matching answer in fanPoll.getAnswers().
            int i=0;
            for (final SFFanPollAnswer answer : fanPoll.getAnswers()){
                SFFanPollResultView fanPollResultView = new SFFanPollResultView(activity.getBaseContext());
                double responses=0;
                double votes=0;

                if (fanPoll.getResults()!=null) {
                    SFFanPollResultGSON results = fanPoll.getResults();
                    // The total response count is truncated to an int before being held as a
                    // double.
                    responses = results.getResponses().intValue();
                    // Per-answer vote counts are keyed by the answer text. Values must be Double,
                    // Gson's default type for numbers in untyped maps, or the cast below fails.
                    LinkedTreeMap resultsMap = (LinkedTreeMap) results.getAnswers();
                    if (resultsMap!=null && answer.getAnswer()!=null) {
                        if (resultsMap.containsKey(answer.getAnswer())) {
                            Object objAnswerResult = resultsMap.get(answer.getAnswer());
                            if (objAnswerResult!=null)
                                votes = (double) objAnswerResult;
                        }
                    }
                }

                double votePercentage=0;
                // Fraction in the range 0 to 1, not a percent: 3 votes out of 12 responses gives
                // 0.25. If either count is zero the value stays 0, so there is never a division by
                // zero.
                if (votes>0 && responses>0)
                    votePercentage = votes/responses;


                // The result row shows the answer text next to the fraction computed above.
                fanPollResultView.setResult(answer.getAnswer(), votePercentage, answer.getType());
                fanPollResultView.setTag(i);
                fanPollResultsContainer.addView(fanPollResultView);

                SFFanPollChoiceView fanPollChoiceView = new SFFanPollChoiceView(activity.getBaseContext());
                fanPollChoiceView.setAnswer(answer.getAnswer());
                fanPollChoiceView.setTag(i);
                fanPollChoiceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index is read from the tapped view's tag, not from the loop
                        // variable. The vote text is stored before vote(activity) is called, and
                        // the listener is handed to the poll only after that call.
                        int i = (int) view.getTag();
                        SFFanPollAnswer answer = fanPoll.getAnswers().get(i);
                        fanPoll.setVote(answer.getAnswer());
                        fanPoll.vote(activity);
                        if (onVoteClickListerner != null)
                            fanPoll.setOnVoteClickListener(onVoteClickListerner);
                    }
                });
                fanPollAnswersContainer.addView(fanPollChoiceView);

                // Set on every pass, always to the same values. INVISIBLE, not GONE, so the hidden
                // container still takes up its layout space.
                fanPollResultsContainer.setVisibility(voted == true ? View.VISIBLE : View.INVISIBLE);
                fanPollAnswersContainer.setVisibility(voted == true ? View.INVISIBLE : View.VISIBLE);

                i+=1;
            }
        }


        final String hkey = fanPoll.getHkey();
        final String hValue = fanPoll.getHvalue();
        // The liked state is keyed by the poll's hvalue, the same key the like click later passes
        // to heartFanPoll.
        boolean isLiked = SFApplication.getDataManager().isFanPollHearted(hValue);

        //Here we want to make sure the actionBarJson passed in has the correct liked state
        JSONObject likeJson = actionBarJson.optJSONObject("like");
        try {
            // Writes the current heart state into the caller's JSON before setupActionBar reads
            // it, so the like button starts in the right state.
            likeJson.put("hearted", isLiked);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        actionBarView.setupActionBar(hkey, hValue, actionBarJson);
        actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int i, JSONObject cellJson) {
                // A like click records the heart for this poll's hvalue through the shared data
                // manager.
                SFApplication.getDataManager().heartFanPoll(hValue);
            }
        });

        // Falls back to an empty share message when the poll has none, so the share intent never
        // gets null text.
        final String finalShareMessage;
        if (fanPoll.getShareMessage() != null && fanPoll.getShareMessage().length() > 0) {
            finalShareMessage = fanPoll.getShareMessage();
        } else {
            finalShareMessage = "";
        }
        actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int id, JSONObject cellJson) {
                // Builds a share intent titled "Fan Polls" with the share message captured above.
                Intent shareIntent = SFUtils.getShareIntent(activity.getBaseContext(), "Fan Polls", finalShareMessage);
                activity.startActivity(shareIntent);
            }
        });

        return layout;
    }

    /**
     * Builds a prize pickup panel. The button is styled and shown only while the prize is still
     * unclaimed. A tap asks for confirmation, and "Yes" hands the button and listener to
     * pickupPrize.
     */
    public static View inflatePrizePickupView(final Activity activity, final SFPurchasedPrize purchasedPrize, final SFApiListener onPrizePickUpListener) {
        RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.container_prize_pickup, null, false);


        TextView promptTextView = (TextView) layout.findViewById(R.id.prizePickUpPromptTextView);
        Button button = (Button) layout.findViewById(R.id.prizePickUpButton);

        //Customizing the button
        GradientDrawable pickupButtonDrawable = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.btn_small_normal);
        // Only the exact value "1", ignoring case, counts as picked up; "0" or any other string
        // leaves the button active. getUsed must not be null.
        boolean prizeWasPickedUp = purchasedPrize.getUsed().equalsIgnoreCase("1") ? true : false;
        if (!prizeWasPickedUp) {
            // An unclaimed prize gets the brand's primary color and no stroke on the shared
            // small-button shape.
            pickupButtonDrawable.setColor(SFBrand.getPrimaryColor(activity));
            pickupButtonDrawable.setStroke(0, 0);
            button.setBackground(pickupButtonDrawable);
            button.setText("PICK UP");
            button.setEnabled(true);
        } else {
            pickupButtonDrawable.setColor(Color.parseColor("#545454"));
            pickupButtonDrawable.setStroke(0, 0);
            button.setBackground(pickupButtonDrawable);
            button.setText("PICKED UP");
            button.setEnabled(false);
            // A claimed prize's button is greyed, disabled and then hidden with GONE, so the grey
            // styling only shows if something makes it visible again.
            button.setVisibility(View.GONE);
        }
        //END: Customize the button

        //Update the prompt text to reflect the given purchased prize
        StringBuilder prompt = new StringBuilder(purchasedPrize.getPsTitle());
        // The prompt reads, for example, "Prize name\nPurchased: <date>\nPicked Up: No", with the
        // pickup date in place of "No" once the prize is claimed.
        prompt.append("\nPurchased: " + purchasedPrize.getPurchasedTxFormatted());
        if (prizeWasPickedUp)
            prompt.append("\nPicked up: " + purchasedPrize.getUsedTxFormatted());
        else
            prompt.append("\nPicked Up: No");

        promptTextView.setText(prompt.toString());

        // Final copies so the dialog listener below can capture the title and purchase date.
        final String finalPurchasedDateText = purchasedPrize.getPurchasedTxFormatted();
        final String finalPrizeName = purchasedPrize.getPsTitle();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(activity);
                confirmDialogBuilder.setTitle("Pick Up Prize?");
                confirmDialogBuilder.setMessage("Do you want to mark this prize as having been picked up by you?\n\n" +
                        finalPrizeName + "\n" +
                        "Purchased: " + finalPurchasedDateText);

                confirmDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming hands the button and listener to pickupPrize, which takes the
                        // pickup from there.
                        purchasedPrize.pickupPrize(activity, button, onPrizePickUpListener);
                    }
                });

                // "No" only dismisses the dialog; nothing else changes.
                confirmDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog dialog = confirmDialogBuilder.create();
                dialog.show();
            }
        });

        return layout;
    }

    /**
     * Wraps the tab's HTML in the network's head and foot fragments and builds a WebView from it.
     * Returns null when there is no HTML. network must be non-null.
     */
    public static View inflateWebViewFromHtmlData(Activity activity, SFTabHtmlData htmlData, SFNetwork network) {
        String htmlHeadTxt = "";
        String htmlFootTxt = "";
        if (network.getHtml() != null) {
            // Head and foot each default to "" when missing, so a fragment can be wrapped with
            // only one of them.
            htmlHeadTxt = network.getHtml().getHead() != null ? network.getHtml().getHead() : "";
            htmlFootTxt = network.getHtml().getFoot() != null ? network.getHtml().getFoot() : "";
        }

        if (htmlData != null && htmlData.getHtml() != null) {
            String html = null;
            // The test is an exact, case-sensitive substring match: a page with "<HEAD>" or "<head
            // lang=...>" is still wrapped with the network head and foot.
            if (!htmlData.getHtml().contains("<head>")) {   //If the html already has a <head> tag, assume that the given html already is formatted correctly
                html = htmlHeadTxt + htmlData.getHtml() + htmlFootTxt;
            } else {
                html = htmlData.getHtml();
            }
            return SFViewHelper.inflateWebView(activity, html);
        }

        return null;
    }

    /**
     * Builds a link card with an optional thumbnail, title and summary. Each part is GONE when its
     * text is null or empty, so the remaining parts close up. Returns null for null data.
     */
    public static View inflateLinkViewFromTab(Activity activity, SFTabLinkData tabData) {
        if (tabData == null)
            return null;

        RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.container_tab_link, null, false);
        ImageView imageView = (ImageView) layout.findViewById(R.id.linkImageView);
        TextView titleTextView = (TextView) layout.findViewById(R.id.linkTitleTextView);
        TextView subtitleTextView = (TextView) layout.findViewById(R.id.linkSubtitleTextView);

        //region DEAL WITH THUMBNAIL IMAGE
        if (tabData.getThumbnail() != null && tabData.getThumbnail().length() > 0) {   //Check to see if the image exists
            RequestOptions requestOptions = new RequestOptions();
            // An 8dp corner radius is converted to pixels for the current screen density.
            int radius = SFUtils.dp2px(activity.getBaseContext(), 8);
            // CenterInside runs first so the whole image fits inside the view, and the corners are
            // then rounded on every side with zero margin.
            requestOptions.transform(new MultiTransformation(new CenterInside(),
                            new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                            ));

            Glide.with(activity.getBaseContext())
                    .load(tabData.getThumbnail())
                    .apply(requestOptions)
                    .into(imageView);

            // A transparent background keeps any layout-defined fill from showing around the
            // rounded corners.
            imageView.setBackgroundColor(Color.TRANSPARENT);

            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        //endregion DEAL WITH THUMBNAIL IMAGE

        //region DEAL WITH TITLE TEXT
        if (tabData.getTitle() != null && tabData.getTitle().length() > 0) {
            titleTextView.setText(tabData.getTitle());
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        //endregion DEAL WITH TITLE TEXT

        //region DEAL WITH SUBTITLE TEXT
        if (tabData.getSummary() != null && tabData.getSummary().length() > 0) {
            subtitleTextView.setText(tabData.getSummary());
            subtitleTextView.setVisibility(View.VISIBLE);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }
        //endregion DEAL WITH SUBTITLE TEXT

        return layout;
    }

    /**
     * Builds a text block from the tab's content and applies the optional font color and size. The
     * text view is GONE when the content is empty, and null data returns null.
     */
    public static View inflateTextViewFromTab(Activity activity, SFTabTextData tabData) {
        if (tabData == null)
            return null;

        RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.container_tab_text, null, false);
        TextView contentTextView = (TextView) layout.findViewById(R.id.contentTextView);

        //region HANDLE DISPLAYING THE CONTENT TEXT
        if (tabData.getContent() != null && tabData.getContent().length() > 0) {
            contentTextView.setText(tabData.getContent());

            //Each cell has the option to specify custom fonts for the text, so we can use that info if it was supplied
            if (tabData.getFont() != null) {
                if (tabData.getFont().getColor() != null)
                    contentTextView.setTextColor(Color.parseColor("#" + tabData.getFont().getColor()));
                if (tabData.getFont().getSize() != null)
                    contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabData.getFont().getSize().intValue());
            }
            contentTextView.setVisibility(View.VISIBLE);
        } else {
            contentTextView.setVisibility(View.GONE);
        }
        //endregion HANDLE DISPLAYING THE CONTENT TEXT

        return layout;
    }

    /**
     * Routes a link by its type. Detail types open an activity with the right ID extras, URL types
     * open the in-app web screen or the external browser, and RSVP and heart types send an API
     * call. A null link does nothing.
     */
    public static void openEmbeddedWebviewLink(Activity activity, SFLink link) {
        if (link == null)
            return;

        // Each case casts getParameters() to the class that matches the link type, so a link whose
        // parameters don't match its type fails the cast. The switch also requires a non-null
        // type.
        switch (link.getLinkType()) {
            case Event:
                Intent eventDetailsIntent = new Intent(activity.getBaseContext(), SFEventTabDetailsActivity.class);
                SFEventLinkParameters eventLinkParameters = (SFEventLinkParameters) link.getParameters();
                eventDetailsIntent.putExtra("EXTRA_EVENT_ID", eventLinkParameters.getEid());
                activity.startActivity(eventDetailsIntent);
                break;
            case Team:
                Intent teamDetailsIntent = new Intent(activity.getBaseContext(), SFTeamDetailsActivity.class);
                SFTeamLinkParameters teamLinkParameters = (SFTeamLinkParameters) link.getParameters();
                teamDetailsIntent.putExtra("EXTRA_TEAM_ID", teamLinkParameters.getTeamId());
                activity.startActivity(teamDetailsIntent);
                break;
            case Roster:
                Intent rosterIntent = new Intent(activity.getBaseContext(), SFPlayerDetailsActivity.class);
                SFRosterLinkParameters rosterLinkParameters = (SFRosterLinkParameters) link.getParameters();
                rosterIntent.putExtra("EXTRA_PLAYER_ID", rosterLinkParameters.getPlayerId());
                // Player details need both the player ID and the team ID.
                rosterIntent.putExtra("EXTRA_TEAM_ID", rosterLinkParameters.getTeamId());
                activity.startActivity(rosterIntent);
                break;
            case InternalLink:
                SFUrlLinkParameters urlLinkParameters = (SFUrlLinkParameters) link.getParameters();
                Intent urlLinkIntent = new Intent(activity, SFWebActivity.class);
                urlLinkIntent.putExtra("EXTRA_WEB_URL", urlLinkParameters.getUrl());
                // The URL doubles as the screen title, since no separate title is passed.
                urlLinkIntent.putExtra("EXTRA_WEB_TITLE", urlLinkParameters.getUrl());
                activity.startActivity(urlLinkIntent);
                break;
            case ExternalLink:
                SFUrlLinkParameters externalLinkParameters = (SFUrlLinkParameters) link.getParameters();
                // External links leave the app through SFUtils.openExternalUrl instead of the
                // in-app web screen.
                SFUtils.openExternalUrl(activity, externalLinkParameters.getUrl());
                break;
            case Rsvp:
                SFRsvpLinkParameters rsvpLinkParameters = (SFRsvpLinkParameters) link.getParameters();
                String eventId = rsvpLinkParameters.getEid();
                String rsvpValue = rsvpLinkParameters.getResponse();
                // Sends the stored RSVP response for the event. Both callbacks are empty, so the
                // outcome is not shown to the user.
                Call<ResponseBody> rsvpCall = SFApiUtils.getSecureService(activity).rsvpEvent(eventId, rsvpValue);
                rsvpCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
                break;
            case Heart:
                SFHeartLinkParameters heartLinkParameters = (SFHeartLinkParameters) link.getParameters();
                String heartEventId = heartLinkParameters.getEid();
                // The heart is sent with item kind "event" for the link's event ID, and its result
                // is likewise not acted on.
                Call<ResponseBody> heartCall = SFApiUtils.getSecureService(activity).heartItem("event", heartEventId);
                heartCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
                break;
            // Any other link type does nothing.
            default:
                break;
        }
    }

    //endregion public class functions

}
