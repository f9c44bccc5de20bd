/*
 * Checks the home screen's side entries in a fresh app per test: the about screen's text and link
 * masks, the intents sent by share, more apps and rate, the network check, and two private file
 * copy methods. Started activities are read back from the Robolectric shadow instead of being
 * launched. The rate test registers a made-up browser component with the shadow package manager so
 * that which links can be opened is under test control.
 */
package com.solrivik.writesinhalaalphabet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.util.Linkify;
import android.widget.TextView;

import com.solrivik.writesinhalaalphabet.AppDriver;
import com.solrivik.writesinhalaalphabet.MainActivity;
import com.solrivik.writesinhalaalphabet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Method;

/** The home screen's about, share, more apps and rate entries and its network check. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The shop page of this app, expected both in the shared text and as the rate fallback.
     */
    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=com.solrivik.writesinhalaalphabet";

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = AppDriver.start();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void aboutShowsNameVersionAndLinks() {
        AppDriver.click(activity, R.id.about_rlay);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AboutFragment);
        // The name and the version sit on two lines of one text view.
        assertEquals("Write Sinhala Alphabet\nVersion 1.0", text(R.id.version_txt).getText().toString());
        assertEquals(activity.getString(R.string.website), text(R.id.website_txt).getText().toString());
        assertEquals(activity.getString(R.string.support_mail), text(R.id.mail_txt).getText().toString());
        assertEquals(activity.getString(R.string.privacy_policy), text(R.id.privacy_txt).getText().toString());
        // The website and privacy texts link web addresses and the mail text links email
        // addresses.
        assertEquals(Linkify.WEB_URLS, text(R.id.website_txt).getAutoLinkMask());
        assertEquals(Linkify.EMAIL_ADDRESSES, text(R.id.mail_txt).getAutoLinkMask());
        assertEquals(Linkify.WEB_URLS, text(R.id.privacy_txt).getAutoLinkMask());
    }

    /**
     * Share is expected to wrap a plain text ACTION_SEND in a chooser, with the app name and the
     * shop page on two lines.
     */
    @Test
    public void shareOffersTheStoreLink() {
        AppDriver.click(activity, R.id.share_rlay);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Write Sinhala Alphabet\n" + STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensTheMakersStorePage() {
        AppDriver.click(activity, R.id.more_app_rlay);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/search?q=pub:Solrivik", intent.getDataString());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStoreWebPage() {
        // With activity checks on, starting an activity that nothing can handle fails, so the app
        // has to pick a link some installed activity accepts. With only an https handler it must
        // fall back to the web page; once the same component also accepts market links, the market
        // link is expected instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        AppDriver.click(activity, R.id.rate_rlayout);
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, market);
        AppDriver.click(activity, R.id.rate_rlayout);
        assertEquals("market://details?id=com.solrivik.writesinhalaalphabet",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Robolectric starts out connected, so the first check is true. Marking both mobile and wifi
     * as disconnected makes it false, and clearing every network keeps it false.
     */
    @Test
    public void networkCheckFollowsTheConnectedState() {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(home.isConnectingToInternet());

        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(home.isConnectingToInternet());

        shadowOf(manager).clearAllNetworks();
        assertFalse(home.isConnectingToInternet());
    }

    /** A copy that fails (the app bundles no such asset) leaves no empty file to be taken later. */
    @Test
    public void failedCopyLeavesNoFileBehind() throws Exception {
        // Each private copy method is called by reflection with no arguments, and the file it
        // would create is looked for by name in the app's data directory.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        String[][] copies = {{"createCombinationFile", "sinhala.csv"}, {"createVadaMozhiFile", "tamil002.csv"}};
        for (String[] copy : copies) {
            Method method = HomeFragment.class.getDeclaredMethod(copy[0]);
            method.setAccessible(true);
            method.invoke(home);
            assertFalse(new File(activity.getApplicationInfo().dataDir, copy[1]).exists());
        }
    }
}
