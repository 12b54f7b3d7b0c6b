/*
 * Opens the store listing named by the Market275175_sublink resource, trying an Amazon,
 * alternate-store or Google Play app URI first and a matching web URL second.
 */
package com.mivorio.dev674155.app823284;

import android.content.Context;
import android.widget.Toast;

public class Market275175 {
    public void runIntent(Context context) {
        String sublink = context.getApplicationContext().getResources().getString(R.string.Market275175_sublink);
                
        if (IntentUtils.isAmazon()) {
            String dest = IntentUtils.toAmazonPath(sublink);
            // A sublink with no Amazon path shows the unable-to-open toast instead of launching
            // anything.
            if (dest.length() > 0) {
                IntentUtils.openWithFallback(
                        context,
                        "amzn://apps/".concat(dest),
                        "http://www.amazon.com/gp/mas/dl/".concat(dest));
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (IntentUtils.isAlternateStore()) {
            String testUrl = IntentUtils.resolveStoreUrl(context, sublink);

            // A null or empty resolved URL skips opening silently. When a URL exists, it serves as
            // both the primary target and the fallback.
            if (testUrl != null && !testUrl.equals("")){
                IntentUtils.openWithFallback(context, testUrl, testUrl);
            }
        } else {
            String webPrefix;

            if (sublink.startsWith("details?") || sublink.startsWith("developer?")) {
                webPrefix = "http://play.google.com/store/apps/";
            } else if (sublink.startsWith("dev?"))
            {
                webPrefix = "https://play.google.com/store/apps/";
            } else {
                webPrefix = "http://play.google.com/store/";
            }

            IntentUtils.openWithFallback(
                    context,
                    "market://".concat(sublink),
                    webPrefix.concat(sublink));
        }
	}

}
