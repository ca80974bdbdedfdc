/*
 * Robolectric tests that drive the tutorial app's screens as a user would: the splash timer, the
 * offline dialog, the home buttons, the topic lists, the HTML pages, the options menu and back
 * navigation. Screens come from two helpers. open builds a list or detail screen from the same
 * "otherbtn" and "position" extras the app passes. next takes the intent a screen last started and
 * creates that screen through StartApp.open. Tests switch the network off by setting the shadow
 * ConnectivityManager's active network to null, and idle the main looper so posted dialogs and
 * delayed starts run before the asserts.
 */
package com.peldaria.xml_dom_tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Expected tail of the share text. It hard-codes the package id, whereas the rate checks build
     * their store links from getPackageName().
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.peldaria.xml_dom_tutorial";

    /**
     * The Robolectric application of the running test, used for system services, resources, assets
     * and the package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Creates the screen that the given one started last, from the intent it started. */
    private static Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the oldest started intent from the shadow's record, so
        // each intent is handed out only once.
        return StartApp.open(shadowOf(from).getNextStartedActivity());
    }

    /**
     * group is a home button id string such as "btn2". position is added only when it is not null,
     * so a list screen can be built without it. setup() takes the activity through create, start,
     * resume and visible.
     */
    private static Activity open(Class<? extends Activity> screen, String group, Integer position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("otherbtn", group);
        if (position != null) intent.putExtra("position", position.intValue());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Gives null when the screen never set its content view, which the offline test relies on.
     */
    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.lsttutoriallist);
    }

    @Test
    public void splashOpensHomeAfterTwoSecondsAndFinishes() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash_Screen.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // 1900 ms and then 100 ms straddle the 2 s delay. Nothing has started at 1.9 s, and at 2.0
        // s the splash has started Home and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        assertTrue(next(splash) instanceof Home_Activity);
    }

    @Test
    public void offlineScreensShowOnlyTheDialogAndRetryReopensThemOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later; a null active network is how the app sees
        // "offline".
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity topics = open(Tutorial_List.class, "btn2", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Connection", shadowOf(dialog).getTitle());
        assertEquals("Internet Connection is not available..", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        // Offline, the list screen shows only the dialog and never inflates its list.
        assertNull(list(topics));

        // The positive button is the retry. While still offline it must raise a fresh dialog and
        // start no screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertNull(shadowOf(topics).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the network is back, retry starts a new list screen, and for btn2 that list holds 7
        // topics.
        assertEquals(7, list(next(topics)).getAdapter().getCount());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Home offline likewise shows no buttons, and its negative button finishes it.
        assertNull(home.findViewById(R.id.btn1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheirTopicGroups() throws Exception {
        Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Parallel arrays indexed by button. For example, btn2 is labelled "Node Operations" and
        // opens 7 titles, the first being "Get Node".
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3};
        String[] words = {"DOM Basics", "Node Operations", "DOM Objects"};
        String[] firstTitles = {"Overview", "Get Node", "Node"};
        int[] counts = {9, 7, 15};
        for (int i = 0; i < 3; i++) {
            View button = home.findViewById(buttons[i]);
            // Each button is a ViewGroup whose first child is its text label.
            assertEquals(words[i], ((TextView) ((ViewGroup) button).getChildAt(0)).getText().toString());
            button.performClick();
            ListView titles = list(next(home));
            assertEquals(counts[i], titles.getAdapter().getCount());
            assertEquals(firstTitles[i], titles.getAdapter().getItem(0));
        }
    }

    @Test
    public void topicListShowsTitlesInOrderRecyclesRowsAndOpensTheTappedRow() throws Exception {
        Activity topics = open(Tutorial_List.class, "btn2", null);
        ListView titles = list(topics);
        List<String> expected = Arrays.asList("Get Node", "Set Node", "Create Node", "Add Node",
                "Replace Node", "Remove Node", "Clone Node");
        for (int i = 0; i < expected.size(); i++) {
            // A null convertView makes the adapter inflate a new row for each position.
            View row = titles.getAdapter().getView(i, null, titles);
            assertEquals(expected.get(i), ((TextView) row.findViewById(R.id.lbltitle)).getText().toString());
        }
        View row = titles.getAdapter().getView(0, null, titles);
        // Passing the row back as convertView for position 4 must reuse that same view and rebind
        // its title to "Replace Node".
        assertSame(row, titles.getAdapter().getView(4, row, titles));
        assertEquals("Replace Node", ((TextView) row.findViewById(R.id.lbltitle)).getText().toString());

        shadowOf(titles).performItemClick(3);
        Activity page = next(topics);
        assertEquals("btn2", page.getIntent().getStringExtra("otherbtn"));
        assertEquals(3, page.getIntent().getIntExtra("position", -1));
        // The asset name is the group index (btn number minus one) and the row, so btn2 row 3
        // gives 1_3.html.
        assertEquals("file:///android_asset/1_3.html", shadowOf((WebView) page.findViewById(R.id.webviewdetail)).getLastLoadedUrl());
    }

    @Test
    public void everyTitleOpensItsOwnPage() throws Exception {
        // Ordered to match "btn" + (group + 1), so btn1 maps to widgets, btn2 to std_attr and btn3
        // to geo_mgmnt.
        int[] arrays = {R.array.widgets, R.array.std_attr, R.array.geo_mgmnt};
        for (int group = 0; group < 3; group++) {
            String[] titles = app.getResources().getStringArray(arrays[group]);
            for (int position = 0; position < titles.length; position++) {
                Activity page = open(Tutorial_Detail.class, "btn" + (group + 1), position);
                WebView web = page.findViewById(R.id.webviewdetail);
                // For example, btn3 row 14 gives 2_14.html.
                String asset = group + "_" + position + ".html";
                assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
                try (InputStream in = app.getAssets().open(asset)) {
                    String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // The asset name is the failure message, so a page whose h2 does not match its
                    // list title is named in the report.
                    assertTrue(asset, html.contains("<h2>" + titles[position] + "</h2>"));
                }
                // WebView settings are checked only once, on page 0_0.
                if (group + position == 0) {
                    assertTrue(web.getSettings().getJavaScriptEnabled());
                    assertTrue(web.getSettings().getBuiltInZoomControls());
                    // Returning false means a link to another asset loads inside the same WebView.
                    assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/0_1.html"));
                }
            }
        }
    }

    @Test
    public void menuRatesSharesAndShowsMoreAppsOnEveryScreen() throws Exception {
        Activity[] screens = {Robolectric.buildActivity(Home_Activity.class).setup().get(),
                open(Tutorial_List.class, "btn1", null), open(Tutorial_Detail.class, "btn1", 0)};
        // The & below masks out other flags, so these three only need to be present.
        int storeFlags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a resolver only for the http store link. The market link has none, so it can
        // start only while activity checking is off.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        for (Activity screen : screens) {
            // Idling lets the toolbar menu, which is built in a posted pass, exist before
            // findItem.
            shadowOf(Looper.getMainLooper()).idle();
            Toolbar bar = screen.findViewById(android.support.v7.appcompat.R.id.action_bar);
            assertEquals("Rate", bar.getMenu().findItem(R.id.mnurate).getTitle().toString());

            shadowOf(screen).clickMenuItem(R.id.mnurate);
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
            assertEquals(storeFlags, rate.getFlags() & storeFlags);
            // With checking on, starting an intent that nothing resolves throws. The app is then
            // expected to fall back to the http link that the fake browser resolves.
            shadowOf(app).checkActivities(true);
            shadowOf(screen).clickMenuItem(R.id.mnurate);
            assertEquals(web.getDataString(), shadowOf(screen).getNextStartedActivity().getDataString());
            shadowOf(app).checkActivities(false);

            shadowOf(screen).clickMenuItem(R.id.mnushare);
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the SEND intent in EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));

            shadowOf(screen).clickMenuItem(R.id.mnuview);
            Intent more = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, more.getAction());
            assertTrue(more.getDataString().startsWith("https://play.google.com/store/search?q=pub:"));
            assertEquals(storeFlags, more.getFlags() & storeFlags);
        }
    }

    @Test
    public void backOnATutorialPageFinishesItAfterTheInterstitialPath() {
        Activity page = open(Tutorial_Detail.class, "btn3", 14);
        // Back must finish the page both online and offline. With the stubbed ads, show() displays
        // nothing.
        page.onBackPressed();
        assertTrue(page.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = open(Tutorial_Detail.class, "btn3", 14);
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }
}
