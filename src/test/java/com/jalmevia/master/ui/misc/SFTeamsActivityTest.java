/*
 * Checks the team list screen in four ways. The launcher intent resolves to it, and a module extra
 * narrows and titles the list. A tap opens team details with the team passed as JSON, and a server
 * error shows its status code. rows turns the list adapter into strings: team items become their
 * name, and any other item, such as a section header, appears in brackets. A stub backend runs for
 * each test, and the error test swaps it for one serving a malformed file.
 */
package com.jalmevia.master.ui.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalmevia.master.R;

import com.jalmevia.master.StubBackend;
import com.jalmevia.master.models.SFTeam;
import com.jalmevia.master.ui.components.SFTeamView;

import java.io.File;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class SFTeamsActivityTest {
    @Rule public TemporaryFolder mTemp = new TemporaryFolder();
    private ApiStubServer mServer;

    @Before
    public void startBackend() throws Exception {
        mServer = StubBackend.start(null);
    }

    @After
    public void stopBackend() {
        mServer.stop();
    }

    /**
     * Items that are not SFTeam are shown through toString in brackets, so a header whose string
     * is H appears as [H].
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int row = 0; row < adapter.getCount(); row++) {
            Object item = adapter.getItem(row);
            rows.add(item instanceof SFTeam ? ((SFTeam) item).getName() : "[" + item + "]");
        }
        return rows;
    }

    @Test
    public void launcherShowsTheTeamsOfTheData() throws Exception {
        // Reading the launch intent from the package manager checks the manifest's launcher entry,
        // not just the class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SFTeamsActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(SFTeamsActivity.class, launch).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        // The adapter is set only when the teams arrive, so its presence marks the load as done.
        StubBackend.waitFor(() -> list.getAdapter() != null);

        List<String> rows = rows(list);
        // containsAll is used instead of equality because the list can also hold header rows.
        assertTrue(rows.toString(), rows.containsAll(List.of("Harbor Hawks", "Riverside Owls", "Canyon Coyotes", "Summit Bears")));
    }

    @Test
    public void moduleNarrowsTheTeamsAndATapOpensThatTeam() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SFTeamsActivity.class)
                .putExtra("EXTRA_MODULE", "{\"displayName\":\"East\",\"apiParams\":\"division=East\"}");
        AppCompatActivity activity = Robolectric.buildActivity(SFTeamsActivity.class, intent).setup().get();
        assertEquals("East", activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(android.R.id.list);
        StubBackend.waitFor(() -> list.getAdapter() != null);
        // Each team is preceded by a header row with a bracketed letter, so two East teams give
        // four rows.
        assertEquals(List.of("[H]", "Harbor Hawks", "[R]", "Riverside Owls"), rows(list));

        // Position 3 is Riverside Owls, and its row view is built from the adapter because
        // performItemClick needs a view.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SFTeamDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The whole team travels as Gson JSON under EXTRA_TEAM and decodes back to team 12.
        assertEquals("12", new Gson().fromJson(started.getStringExtra("EXTRA_TEAM"), SFTeam.class).getTeamId());

        Activity details = Robolectric.buildActivity(SFTeamDetailsActivity.class, started).setup().get();
        SFTeamView header = details.findViewById(R.id.backgroundTeamView);
        // The name sits in the second child of the header's first child group.
        TextView name = (TextView) ((ViewGroup) header.getChildAt(0)).getChildAt(1);
        assertEquals("Riverside Owls", name.getText().toString());
    }

    @Test
    public void anErrorAnswerShowsItsStatusCode() throws Exception {
        // The default server is stopped first so that a replacement can serve a file whose teams
        // value is an object rather than a list; the test expects a 500 for it.
        mServer.stop();
        File data = mTemp.newFile("teams-not-a-list.json");
        Files.writeString(data.toPath(), "{\"teams\": {}}");
        mServer = StubBackend.start(data.getPath());

        Activity activity = Robolectric.buildActivity(SFTeamsActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progressIndicatorContainer);
        StubBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("An error has occurred with status code: 500", ShadowToast.getTextOfLatestToast());
        // On this error the progress container ends INVISIBLE, not GONE as on the detail screens.
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }
}
