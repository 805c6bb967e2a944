/*
 * Checks the more-apps list that MainActivity fills from the server. With a good answer it shows
 * as a three-app row on home whose taps open store links, and it opens AppMarketingActivity, whose
 * grid lists the same apps. An error answer or a status of 0 keeps it hidden. Offline it stays
 * hidden and the More Apps menu item starts nothing. The error test swaps the HTTP proxy port to a
 * local HttpServer and drops ApiClient.retrofit so that the requests reach that server.
 */
package com.evvivo.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.marketing.lib.utils.ApiClient;
import app.marketing.lib.utils.AppData;

import com.sun.net.httpserver.HttpServer;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMarketingActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIns.setUp();
        // AppData.apps is static, so it outlives each test's application. Clearing it makes every
        // test start with no list from an earlier one.
        AppData.apps = null;
    }

    @Test
    public void moreAppsFromTheServerShowOnHomeAndInTheGrid() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait lets the marketing request answer before the layout is checked.
        StandIns.settle(3000);
        assertEquals(View.VISIBLE, home.marketingLayout.getVisibility());
        RecyclerView row = home.moreAppsRecycler;
        // The server gives three apps. Child 1 is the second one, whose name must be Face
        // Stickers.
        assertEquals(3, row.getAdapter().getItemCount());
        assertEquals("Face Stickers", ((TextView) row.getChildAt(1).findViewById(R.id.txtAppName)).getText().toString());
        // Tapping a row must start an activity whose data is the store link with that app's
        // package id.
        row.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.stickers", shadowOf(home).getNextStartedActivity().getDataString());

        ((View) home.marketingLayout.getChildAt(0)).performClick();
        // The first child of marketingLayout is the control that must open the full list in
        // AppMarketingActivity.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(AppMarketingActivity.class.getName(), open.getComponent().getClassName());
        AppMarketingActivity screen = Robolectric.buildActivity(AppMarketingActivity.class, open).setup().get();
        StandIns.settle(500);
        assertEquals("More Apps", ((TextView) screen.findViewById(R.id.txtToolbarTitle)).getText().toString());
        GridView grid = screen.appGrid;
        // GridView makes views only for cells on screen, so a count of 3 also means all three
        // cells fit.
        assertEquals(3, grid.getChildCount());
        assertEquals("Blur Camera", ((TextView) grid.getChildAt(2).findViewById(R.id.txtAppName)).getText().toString());
        // Tapping the third cell must start ACTION_VIEW with the blur app's store link.
        grid.getChildAt(2).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("market://details?id=com.example.blur", link.getDataString());
    }

    @Test
    public void anErrorAnswerOrOneWithNoResultLeavesTheListHidden() throws Exception {
        // The current proxy port is kept so the finally block can put it back for later tests.
        String port = System.getProperty("http.proxyPort");
        // Two answers are tried in turn: HTTP 500 with an empty JSON object, then a 200 whose
        // status is 0 with a message.
        for (Object[] answer : new Object[][]{{500, "{}"}, {200, "{\"status\":\"0\",\"message\":\"No apps\"}"}}) {
            // Port 0 lets the system pick a free port, which getAddress().getPort() reads back
            // below.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
                // The body's byte count is sent as the length. close() ends the exchange so the
                // client gets a complete response.
                exchange.sendResponseHeaders((Integer) answer[0], body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            // Only the proxy port is swapped; the proxy host is left as it is.
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
            ApiClient.retrofit = null; // a new client, whose connections go through the proxy set now
            try {
                MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
                StandIns.settle(1000);
                // Both answers must leave the list GONE, and neither may finish MainActivity.
                assertEquals(View.GONE, home.marketingLayout.getVisibility());
                assertFalse(home.isFinishing());
            } finally {
                // The port is restored and the client dropped again, so the next pass and later
                // tests build a client against the original proxy. stop(0) closes the server
                // without waiting for open exchanges.
                System.setProperty("http.proxyPort", port);
                ApiClient.retrofit = null;
                server.stop(0);
            }
        }
    }

    @Test
    public void offlineTheListStaysHiddenAndMoreAppsOpensNothing() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The application's ConnectivityManager loses its network before MainActivity is built, so
        // the activity sees no connection from its first check.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle(1000);
        assertEquals(View.GONE, home.marketingLayout.getVisibility());
        // The More Apps action is run straight through the navigation menu. Offline it must start
        // no activity.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_more, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
