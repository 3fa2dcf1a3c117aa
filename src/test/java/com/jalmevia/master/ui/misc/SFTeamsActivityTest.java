package com.jalmevia.master.ui.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalmevia.master.StubBackend;
import com.jalmevia.master.models.SFTeam;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class SFTeamsActivityTest {
    private ApiStubServer mServer;

    @Before
    public void startBackend() throws Exception {
        mServer = StubBackend.start(null);
    }

    @After
    public void stopBackend() {
        mServer.stop();
    }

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
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SFTeamsActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(SFTeamsActivity.class, launch).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        StubBackend.waitFor(() -> list.getAdapter() != null);

        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("Harbor Hawks", "Riverside Owls", "Canyon Coyotes", "Summit Bears")));
    }
}
