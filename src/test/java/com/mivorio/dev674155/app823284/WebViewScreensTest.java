/*
 * Walks every web-view screen listed in the launcher and checks its title, first page, link
 * routing, geolocation answer, missing-app toast and handling of a renderer crash. It then covers
 * app links into HTML archives, refusal of pages outside an archive, the error dialog and refresh,
 * downloads, and the UrlUtils and UriConverter rules. The route helper asserts that the screen's
 * WebViewClient takes over a URL and returns whatever that started.
 */
package com.mivorio.dev674155.app823284;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewScreensTest {

    /**
     * Extra key that carries the page path inside an HTML archive, as the app-link test shows.
     */
    private static final String NAVIGATION_PAGE = "com.mivorio.dev674155.app823284.NAVIGATION_PAGE";

    private static Intent route(Activity screen, WebViewClient client, WebView view, String url) {
        // The URL doubles as the assertion message, so a failure names the link that was not taken
        // over.
        assertTrue(url, client.shouldOverrideUrlLoading(view, url));
        // Null when the client handled the URL without starting anything.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void everyWebViewScreenOpensItsPageAndRoutesItsLinks() throws Exception {
        DrawerActivity root = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        String[] classes = root.getResources().getStringArray(R.array.drawer_classes);
        String[] titles = root.getResources().getStringArray(R.array.drawer_titles);
        int screens = 0;
        for (int i = 0; i < classes.length; i++) {
            String name = classes[i].substring(classes[i].lastIndexOf('.') + 1);
            // Screens are picked by simple class name prefix; every other drawer entry is skipped.
            if (!name.startsWith("Website") && !name.startsWith("Html")) {
                continue;
            }
            screens++;
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(classes[i]).asSubclass(Activity.class)).setup();
            Activity screen = controller.get();
            // drawer_titles runs parallel to drawer_classes, so index i gives this screen's
            // expected title. The class name serves as the assertion message.
            assertEquals(name, titles[i], screen.getTitle().toString());
            WebView view = (WebView) screen.findViewById(R.id.webView1);
            // The first page comes from a string resource named after the class plus
            // _webview_content, looked up by name at run time.
            int page = screen.getResources().getIdentifier(name + "_webview_content", "string", screen.getPackageName());
            assertEquals(name, screen.getString(page), shadowOf(view).getLastLoadedUrl());

            WebViewClient client = shadowOf(view).getWebViewClient();
            Intent dial = route(screen, client, view, "tel:(555) 123-4567");
            assertEquals(name, Intent.ACTION_DIAL, dial.getAction());
            // Spaces and parentheses are dropped from the number before dialing.
            assertEquals(name, "tel:5551234567", dial.getDataString());
            assertEquals(name, Intent.ACTION_VIEW, route(screen, client, view, "mailto:info@example.com").getAction());
            // geo, market and vnd.youtube links are handed out unchanged.
            assertEquals(name, "geo:0,0?q=Paris", route(screen, client, view, "geo:0,0?q=Paris").getDataString());
            assertEquals(name, "market://details?id=x", route(screen, client, view, "market://details?id=x").getDataString());
            assertEquals(name, "vnd.youtube:abc", route(screen, client, view, "vnd.youtube:abc").getDataString());
            Intent sms = route(screen, client, view, "sms:5551234");
            assertEquals(name, Intent.ACTION_SENDTO, sms.getAction());
            assertEquals(name, "sms:5551234", sms.getDataString());
            // The number after the custom scheme names the app screen to open, here Gallery208746.
            Intent appLink = route(screen, client, view, "mivorio://208746");
            assertEquals(name, Gallery208746.class.getName(), appLink.getComponent().getClassName());
            // Ordinary web links are not taken over, so they load inside the WebView.
            assertFalse(name, client.shouldOverrideUrlLoading(view, "https://example.com/next"));

            // the page's geolocation request is denied without a prompt
            final boolean[] answer = {true};
            shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
                    new GeolocationPermissions.Callback() {
                        @Override
                        public void invoke(String origin, boolean allow, boolean retain) {
                            answer[0] = allow;
                        }
                    });
            assertFalse(name, answer[0]);

            // no app takes the link: the screen's own toast
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            assertNull(route(screen, client, view, "geo:1,1"));
            assertEquals(name, screen.getString(R.string.no_app_found_to_open_map_location), ShadowToast.getTextOfLatestToast());
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

            // the renderer dies: its view leaves the layout, Back leaves the screen, state still saves
            assertTrue(name, client.onRenderProcessGone(view, null));
            assertNull(name, view.getParent());
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(name, screen.isFinishing());
            // The lifecycle runs to the end to show that saving state and teardown still work with
            // the WebView detached.
            controller.saveInstanceState(new Bundle()).pause().stop().destroy();
        }
        // The count must match the Website and Html entries in drawer_classes.
        assertEquals(147, screens);
    }

    @Test
    public void appLinkOpensTheScreenAtItsPageAndAnUnknownOneToasts() {
        Website636958 screen = Robolectric.buildActivity(Website636958.class).setup().get();
        WebView view = (WebView) screen.findViewById(R.id.webView1);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A path after the screen number is passed on as the NAVIGATION_PAGE extra.
        Intent open = route(screen, client, view, "mivorio://106847/index.html");
        assertEquals(Html106847.class.getName(), open.getComponent().getClassName());
        assertEquals("/index.html", open.getStringExtra(NAVIGATION_PAGE));

        // Built with the routed intent, the archive screen loads that path under its own asset
        // folder.
        Html106847 html = Robolectric.buildActivity(Html106847.class, open).setup().get();
        assertEquals("file:///android_asset/Html106847/index.html",
                shadowOf((WebView) html.findViewById(R.id.webView1)).getLastLoadedUrl());

        // An unknown screen number starts nothing and shows a toast naming the link.
        assertNull(route(screen, client, view, "mivorio://999"));
        assertEquals("Failed to open mivorio://999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void htmlArchiveRefusesAPageThatClimbsOutOfIt() {
        // The dot-dot segment would leave the screen's own asset folder, so the screen loads its
        // default page instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Html106847.class)
                .putExtra(NAVIGATION_PAGE, "/../Html106848/index.html");
        Html106847 html = Robolectric.buildActivity(Html106847.class, intent).setup().get();
        assertEquals(html.getString(R.string.Html106847_webview_content),
                shadowOf((WebView) html.findViewById(R.id.webView1)).getLastLoadedUrl());
        // Html screens show no content ad (AdPosition.NONE)
        assertEquals(0, ((LinearLayout) html.findViewById(R.id.contentAdLayout)).getChildCount());
    }

    @Test
    public void failedMainPageShowsTheDialogWhoseRetryReloadsIt() {
        ActivityController<Website636958> controller = Robolectric.buildActivity(Website636958.class).setup();
        Website636958 screen = controller.get();
        WebView view = (WebView) screen.findViewById(R.id.webView1);
        WebViewClient client = shadowOf(view).getWebViewClient();
        String page = "https://example.com/Website636958";

        // onPageStarted records the main page, the only URL whose error counts below.
        client.onPageStarted(view, page, null);
        // An error for a subresource such as a stylesheet shows no dialog.
        client.onReceivedError(view, -2, "offline", "https://example.com/style.css");
        assertNull(ShadowDialog.getLatestDialog());

        client.onReceivedError(view, -2, "offline", page);
        // The failed page is replaced with about:blank, and a dialog shows.
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so any work the button posted has run before the URL is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // refresh reloads the current page
        view.loadUrl("about:blank");
        // Refresh reloads the recorded main page, not what the view now shows.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // nothing shows while paused
        controller.pause();
        // Clears the remembered latest dialog, so the null check below sees only dialogs shown
        // after the pause.
        ShadowDialog.reset();
        client.onReceivedError(view, -2, "offline", page);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadGoesToAnAppForItsTypeElseToTheBrowser() throws Exception {
        Website636958 screen = Robolectric.buildActivity(Website636958.class).setup().get();
        WebView view = (WebView) screen.findViewById(R.id.webView1);
        // The listener receives the URL and the MIME type. By default Robolectric starts any
        // intent, so the typed intent goes out.
        shadowOf(view).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "", "", "application/pdf", 10);
        Intent typed = shadowOf(screen).getNextStartedActivity();
        assertEquals("application/pdf", typed.getType());

        // no app for the type: a browser gets the URL
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(browser, web);
        // Nothing handles application/pdf now, so the screen falls back to an intent carrying only
        // the URL, which the https browser resolves.
        shadowOf(view).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "", "", "application/pdf", 10);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://example.com/a.pdf", opened.getDataString());
        assertNull(opened.getType());
    }

    @Test
    public void helperRules() {
        // A leading plus and the digits survive; spaces, parentheses and hyphens are dropped.
        assertEquals("+15551234567", UrlUtils.toDialUri(Uri.parse("tel:+1 (555) 123-4567")).getSchemeSpecificPart());
        // getPhoneNumber keeps the tel: prefix while it strips the hyphen.
        assertEquals("tel:5551234", UrlUtils.getPhoneNumber(Uri.parse("tel:555-1234")));
        // The encoded hash is decoded, and star and hash are kept as dial characters.
        assertEquals("*100#", UrlUtils.toDialUri(Uri.parse("tel:*100%23")).getSchemeSpecificPart());
        assertEquals("https://example.com/a b", UrlUtils.formatForDisplay("https://example.com/a%20b"));
        // A lone percent sign that is not a valid escape is returned unchanged instead of causing
        // a failure.
        assertEquals("100%", UrlUtils.formatForDisplay("100%"));
        // A URI without a scheme gets http added; one that has a scheme is kept as it is.
        assertEquals("http://example.com/x", UriConverter.toExternalUri(Uri.parse("example.com/x")).toString());
        assertEquals("sms:123", UriConverter.toExternalUri(Uri.parse("sms:123")).toString());
        try {
            // A space in the host and braces in the path make the URI unusable, so
            // IllegalArgumentException is expected.
            UriConverter.toExternalUri(Uri.parse("http://exa mple.com/{x}"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertTrue(UrlUtils.shouldLoadInWebView(Uri.parse("file:///android_asset/Html106847/index.html")));
        assertFalse(UrlUtils.shouldLoadInWebView(Uri.parse("sms:123")));
        // A web address is not an app link even when its host contains the app's name.
        assertFalse(UrlUtils.isAppLink(Uri.parse("https://mivorio.example")));
    }
}
