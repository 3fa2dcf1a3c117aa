/*
 * Finds the launcher activity through the package manager and runs it through Robolectric's
 * lifecycle. It waits for the screen's list to get an adapter, then prints the action bar title
 * and every row.
 */
package com.jalmevia.master;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmevia.master.models.SFTeam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ApiStubServer;

/**
 * Not a test: starts the app's launcher screen under Robolectric against the backend stand-in
 * and prints what the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Test
    public void run() throws Exception {
        ApiStubServer server = StubBackend.start(System.getProperty("data"));
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
            ListView list = activity.findViewById(android.R.id.list);
            // The adapter arrives through a callback on the main looper, which waitFor keeps
            // idling for up to ten seconds.
            StubBackend.waitFor(() -> list.getAdapter() != null);

            System.out.println("== " + activity.getSupportActionBar().getTitle() + " ==");
            ListAdapter adapter = list.getAdapter();
            for (int row = 0; row < adapter.getCount(); row++) {
                Object item = adapter.getItem(row);
                // String rows are printed in brackets; any other row is cast to SFTeam, so a
                // different item type throws ClassCastException.
                System.out.println(item instanceof String ? "[" + item + "]" : "  " + ((SFTeam) item).getName());
            }
        } finally {
            server.stop();
        }
    }
}
