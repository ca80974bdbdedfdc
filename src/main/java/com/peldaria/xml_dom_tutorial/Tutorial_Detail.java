package com.peldaria.xml_dom_tutorial;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Tutorial_Detail extends AppCompatActivity {

    /**
     * Field form of this, used where code needs the activity as a Context.
     */
    Context context = this;
    CheckInternet chk;
    AdView adView5, adView6;
    /**
     * Stays null unless allocatememory runs, which happens only when the device was online in
     * onCreate.
     */
    private InterstitialAd mInterstitialAd;
    WebView webviewdetail;
    /**
     * Both are filled from the intent in getIntentFromActivity and read only there.
     */
    int position;
    String Intentdata;
    Intent AutomaticIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Ads are initialised with the app id before any banner or interstitial makes a request.
        MobileAds.initialize(this, getResources().getString(R.string.appID));
        chk = new CheckInternet();
        //Fix Portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // When offline only the retry dialog is shown. Otherwise allocatememory must come first:
        // loadADS uses the banners and interstitial it creates, and getIntentFromActivity needs
        // the web view.
        if (!chk.isConnected(context))
            chk.buildDialog(context).show();
        else {
            // Offline, the layout is never set, so view lookups happen only in this branch.
            setContentView(R.layout.activity_tutorial__detail);
            allocatememory();
            loadADS();
            getIntentFromActivity();
        }
    }

    /**
     * super finishes the activity first. The interstitial is then shown only if it has finished
     * loading; otherwise, or when the screen was opened offline and has none, nothing extra happens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }

    private void loadADS() {

        //Load Banner Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs in the background, so these calls return before any ad has arrived.
        adView5.loadAd(adRequest);
        adView6.loadAd(adRequest);
        //Load Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Must run after setContentView so the lookups find the layout's views, and before loadADS and
     * getIntentFromActivity, which use the objects created here.
     */
    private void allocatememory() {

        adView5 = findViewById(R.id.adView5);
        adView6 = findViewById(R.id.adView6);

        //Interstistial
        mInterstitialAd = new InterstitialAd(this);
        // The unit id has to be set before loadAd, which loadADS calls right after this method.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullscreenId));

        //WebViewSetup
        webviewdetail = findViewById(R.id.webviewdetail);
        WebSettings webSettings = webviewdetail.getSettings();
        // Built-in zoom lets the user scale the page, and enabling JavaScript lets any script in a
        // loaded page run.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // Once any WebViewClient is set, a tapped link is handled by this view instead of being
        // handed to another app.
        webviewdetail.setWebViewClient(new InAppWebViewClient());
    }

    //Rate App, Share , View More App
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu,add items to action bar
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Same rate flow as the home screen: it tries the store app's market: link and falls
            // back to the web listing.
            case R.id.mnurate:
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store page in a separate task that leaves no history entry
                // in this one.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                break;
            //Share option
            case R.id.mnushare:
                // The package name is appended so the shared text always ends with this app's own
                // store link.
                String shareBody = "The Document Object Model (DOM) is a W3C standard.XML DOM is a standard object model for XML. \n\n- language and platform independent. \n- traversable   \n- modifiable    \n"
                        + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                AutomaticIntent = new Intent(Intent.ACTION_SEND);
                AutomaticIntent.setType("text/plain");
                AutomaticIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                AutomaticIntent.putExtra(Intent.EXTRA_SUBJECT, "Share this App");
                startActivity(Intent.createChooser(AutomaticIntent, "Share"));
                break;

            // The more-apps search is tried first with the separate-task flags and then once more
            // with a plain intent.
            case R.id.mnuview:
                Uri moreAppsUri = Uri.parse("https://play.google.com/store/search?q=pub:Sample Studio");
                Intent myAppLinks = new Intent(Intent.ACTION_VIEW, moreAppsUri);
                myAppLinks.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinks);
                } catch (ActivityNotFoundException e) {
                    // If nothing handles the address without the flags either, the tap does nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, moreAppsUri));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                break;
        }
        // Returning the default result lets the framework handle any item not matched above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deferring to the default returns false, so every link loads in the same web view.
     */
    private class InAppWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Must run after allocatememory because it loads into webviewdetail. The intent needs extras,
     * and "otherbtn" must be present, because switching on a null String throws
     * NullPointerException.
     */
    private void getIntentFromActivity() {

        Intentdata =  getIntent().getExtras().getString("otherbtn");
        // Bundle.getInt returns 0 when "position" is absent, which selects the first page of the
        // set.
        position =  getIntent().getExtras().getInt("position");

        // A value other than the three button names matches no case, so no page is loaded and the
        // web view stays empty.
        switch(Intentdata)
        {
            case "btn1":
            {


                // This set maps positions 0 to 8 to 0_0.html through 0_8.html; any other position
                // loads nothing.
                switch (position)
                {
                    case 0:
                    {
                        // Each case only starts the load; the WebView reads and renders the file
                        // after this method has returned.
                        webviewdetail.loadUrl("file:///android_asset/0_0.html");
                        break;
                    }

                    case 1:
                    {
                        webviewdetail.loadUrl("file:///android_asset/0_1.html");
                        break;
                    }

                    case 2:
                    {
                        webviewdetail.loadUrl("file:///android_asset/0_2.html");
                        break;
                    }

                    case 3:
                    {
                        webviewdetail.loadUrl("file:///android_asset/0_3.html");
                        break;
                    }

                    case 4:
                    {
                        webviewdetail.loadUrl("file:///android_asset/0_4.html");
                        break;
                    }

                    case 5:
                    {
                        webviewdetail.loadUrl("file:///android_asset/0_5.html");
                        break;
                    }

                    case 6:
                    {
                        webviewdetail.loadUrl("file:///android_asset/0_6.html");
                        break;
                    }

                    case 7:
                    {
                        webviewdetail.loadUrl("file:///android_asset/0_7.html");
                        break;
                    }

                    case 8:
                    {
                        webviewdetail.loadUrl("file:///android_asset/0_8.html");
                        break;
                    }

                }

                // This break leaves the outer switch; the inner break only ended the switch on
                // position.
                break;
            }

            case "btn2":
            {

                // This set has seven pages: positions 0 to 6 map to 1_0.html through 1_6.html.
                switch(position)
                {
                    case 0:
                    {
                        webviewdetail.loadUrl("file:///android_asset/1_0.html");
                        break;
                    }


                    case 1:
                    {
                        webviewdetail.loadUrl("file:///android_asset/1_1.html");
                        break;
                    }

                    case 2:
                    {
                        webviewdetail.loadUrl("file:///android_asset/1_2.html");
                        break;
                    }
                    case 3:
                    {
                        webviewdetail.loadUrl("file:///android_asset/1_3.html");
                        break;
                    }
                    case 4:
                    {
                        webviewdetail.loadUrl("file:///android_asset/1_4.html");
                        break;
                    }
                    case 5:
                    {
                        webviewdetail.loadUrl("file:///android_asset/1_5.html");
                        break;
                    }
                    case 6:
                    {
                        webviewdetail.loadUrl("file:///android_asset/1_6.html");
                        break;
                    }

                }




                break;
            }

            case "btn3":
            {



                // The largest set: positions 0 to 14 map to 2_0.html through 2_14.html, and the
                // number is used as is, so position 10 loads 2_10.html.
                switch (position)
                {
                    case 0:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_0.html");
                        break;
                    }
                    case 1:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_1.html");
                        break;
                    }
                    case 2:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_2.html");
                        break;
                    }
                    case 3:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_3.html");
                        break;
                    }
                    case 4:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_4.html");
                        break;
                    }
                    case 5:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_5.html");
                        break;
                    }
                    case 6:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_6.html");
                        break;
                    }
                    case 7:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_7.html");
                        break;
                    }
                    case 8:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_8.html");
                        break;
                    }
                    case 9:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_9.html");
                        break;
                    }
                    case 10:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_10.html");
                        break;
                    }
                    case 11:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_11.html");
                        break;
                    }
                    case 12:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_12.html");
                        break;
                    }
                    case 13:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_13.html");
                        break;
                    }
                    case 14:
                    {
                        webviewdetail.loadUrl("file:///android_asset/2_14.html");
                        break;
                    }
                }


                break;
            }

        }

    }
}
