/*
 * Exercises the fan poll and prize pickup cells from SFViewHelper, built inside a list activity
 * backed by a stub server. Both kinds of cell report back through mHeard: the poll through its
 * vote callback, and the prize through mListener, which stores either the success result or the
 * failure message. Tests therefore wait until mHeard is non-null. poll builds the cell from POLL
 * plus extra fields, so a test can add an existing vote. Server-side effects are checked directly,
 * by posting to the vote endpoint or by reading the server's private hearted set through
 * reflection.
 */
package com.jalmevia.master.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.StubBackend;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFPurchasedPrize;
import com.jalmevia.master.transport.SFApiListener;
import com.jalmevia.master.ui.misc.SFTeamsActivity;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class SFViewHelperCellsTest {
    /**
     * Poll 9001 has five responses, three for Harbor Hawks and one for Draw. The object's closing
     * brace is left off so that poll can append fields first.
     */
    private static final String POLL = "{'hkey':'pollId','hvalue':'9001','question':'Who wins?','shareMessage':'Vote!',"
            + "'answers':[{'answer':'Harbor Hawks','type':'text'},{'answer':'Draw','type':'text'}],"
            + "'results':{'responses':5,'answers':{'Harbor Hawks':3,'Draw':1}}";
    private ApiStubServer mServer;
    private Activity mActivity;
    /**
     * Shared by the callbacks and the waiting tests; any non-null value ends a wait.
     */
    private final AtomicReference<Object> mHeard = new AtomicReference<>();
    private final SFApiListener mListener = new SFApiListener() {
        public void onSuccess(Object result) { mHeard.set(result); }
        public void onFailure(String message) { mHeard.set(message); }
    };

    @Before
    public void setUp() throws Exception {
        mServer = StubBackend.start(null);
        mActivity = Robolectric.buildActivity(SFTeamsActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        mServer.stop();
    }

    /**
     * The last argument is the vote callback, which records voted.
     */
    private View poll(String extra) throws Exception {
        return SFViewHelper.inflateFanPollView(mActivity, new JSONObject(POLL + extra + "}"), new JSONObject("{'like':{}}"),
                v -> mHeard.set("voted"));
    }

    /**
     * Reads the text of one child of a container in the cell, assuming that child is a TextView.
     */
    private static String text(View cell, int id, int child) {
        return ((TextView) ((ViewGroup) cell.findViewById(id)).getChildAt(child)).getText().toString();
    }

    @Test
    public void tappedChoiceVotesAtTheStandInAndTellsTheListener() throws Exception {
        View cell = poll("");
        // With no vote, the answers show and the results stay hidden.
        ViewGroup answers = cell.findViewById(R.id.fanPollAnswersContainer);
        assertEquals(View.VISIBLE, answers.getVisibility());
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.fanPollResultsContainer).getVisibility());
        assertEquals("Draw", text(cell, R.id.fanPollAnswersContainer, 1));

        // Tapping Draw votes, and the wait ends when the callback has recorded it.
        answers.getChildAt(1).performClick();
        StubBackend.waitFor(() -> mHeard.get() != null);
        // Posts another Draw vote straight to the server; the expected totals are the server's
        // after both the tapped vote and this one.
        HttpURLConnection vote = (HttpURLConnection) new URL("http://127.0.0.1:" + mServer.getPort() + "/polls/vote").openConnection();
        vote.setDoOutput(true);
        vote.getOutputStream().write("hvalue=9001&vote=Draw".getBytes());
        assertTrue(new String(vote.getInputStream().readAllBytes()).contains("\"responses\":7,\"answers\":{\"Harbor Hawks\":3,\"Canyon Coyotes\":1,\"Draw\":3}"));
    }

    @Test
    public void votedPollShowsEachAnswersShare() throws Exception {
        // Adding a vote field switches the cell to its results.
        View cell = poll(",'vote':'Draw'");
        assertEquals(View.VISIBLE, cell.findViewById(R.id.fanPollResultsContainer).getVisibility());
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.fanPollAnswersContainer).getVisibility());
        // Each share is taken of the five responses, so 3 of 5 gives 60% and 1 of 5 gives 20%,
        // shown after two spaces.
        assertEquals("Harbor Hawks  60%", text(cell, R.id.fanPollResultsContainer, 0));
        assertEquals("Draw  20%", text(cell, R.id.fanPollResultsContainer, 1));
    }

    @Test
    public void likeIsKeptAndSentAndShareSharesTheMessage() throws Exception {
        ViewGroup bar = poll("").findViewById(R.id.actionBarView);
        // Child 0 of the action bar is like and child 1 is share.
        assertEquals("\u2661 LIKE", ((TextView) bar.getChildAt(0)).getText());
        bar.getChildAt(0).performClick();
        // The like is checked in the server's private hearted set, keyed by the kind fanpoll and
        // the poll's hvalue 9001.
        Field field = ApiStubServer.class.getDeclaredField("hearted");
        field.setAccessible(true);
        Set<?> hearted = (Set<?>) field.get(mServer);
        StubBackend.waitFor(() -> { synchronized (mServer) { return hearted.contains("fanpoll:9001"); } });
        // A freshly built cell with the same inputs now shows LIKED, so the liked state is taken
        // from the server, not from the earlier view.
        bar = poll("").findViewById(R.id.actionBarView);
        assertEquals("\u2665 LIKED", ((TextView) bar.getChildAt(0)).getText());

        bar.getChildAt(1).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, and that intent carries the
        // poll's shareMessage.
        Intent share = shadowOf(mActivity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Vote!", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Builds the pickup cell for a prize parsed from JSON and checks that its prompt begins with
     * the title, the purchase date and a picked line before returning the button.
     */
    private Button prizeButton(String json) throws Exception {
        SFPurchasedPrize prize = new Gson().fromJson(json, SFPurchasedPrize.class);
        View cell = SFViewHelper.inflatePrizePickupView(mActivity, prize, mListener);
        assertTrue(((TextView) cell.findViewById(R.id.prizePickUpPromptTextView)).getText().toString()
                .startsWith(prize.getPsTitle() + "\nPurchased: " + prize.getPurchasedTxFormatted() + "\nPicked "));
        return cell.findViewById(R.id.prizePickUpButton);
    }

    /**
     * Taps the button, accepts the confirmation dialog through its positive button, then waits for
     * the listener to hear the outcome.
     */
    private void confirm(Button button) throws Exception {
        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubBackend.waitFor(() -> mHeard.get() != null);
    }

    @Test
    public void confirmedPickUpMarksThePrizeUsed() throws Exception {
        // Prize 701 is unused, so the button reads PICK UP on the brand's primary colour.
        Button button = prizeButton("{'id':'701','used':'0','psTitle':'Hawks scarf','purchasedTxFormatted':'Dec 1'}");
        assertEquals("PICK UP", button.getText());
        assertEquals(SFBrand.getPrimaryColor(mActivity), ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        confirm(button);
        // The listener receives the updated prize with used set to 1, and the button becomes a
        // disabled PICKED UP.
        assertEquals("1", ((SFPurchasedPrize) mHeard.get()).getUsed());
        assertEquals("PICKED UP", button.getText());
        assertFalse(button.isEnabled());
    }

    @Test
    public void usedPrizeHasNoButtonAndARefusedPickUpChangesNothing() throws Exception {
        String prize = "{'id':'702','psTitle':'Voucher','purchasedTxFormatted':'Nov 20','used':";
        // A used value of 1 hides the button with GONE.
        assertEquals(View.GONE, prizeButton(prize + "'1'}").getVisibility());

        Button button = prizeButton(prize + "'0'}");
        // For the unused copy of 702 the server refuses; the failure message reaches the listener
        // and the button is left as it was.
        confirm(button);
        assertTrue(mHeard.get().toString().startsWith("This prize was already picked up"));
        assertEquals("PICK UP", button.getText());
        assertTrue(button.isEnabled());
    }
}
