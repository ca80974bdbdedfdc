/*
 * Acts as the home screen: when online it shows a layout with two banner ads and three buttons,
 * and when offline it shows only the retry dialog from CheckInternet. Each button opens
 * Tutorial_List with an "otherbtn" extra naming the button pressed, the same strings that
 * Tutorial_Detail later switches on to pick a set of pages. The options menu rates the app, shares
 * a short text with its store link, or opens the publisher's store page. onCreate must run
 * setContentView, allocatememory, loadADS and setEvents in that order, because each step uses
 * views or fields that the step before provides.
 */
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
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Home_Activity extends AppCompatActivity {

    /**
     * Kept as a field so the anonymous click listeners below can pass this activity wherever a
     * Context is needed.
     */
    Context context = this;
    CheckInternet chk;
    AdView adView3, adView4;
    /**
     * Both are rebuilt on each use: AutomaticIntent holds the share intent, and SwitchIntent holds
     * the intent of the last button tapped.
     */
    Intent AutomaticIntent, SwitchIntent;
    LinearLayout btn1, btn2, btn3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Initialised with the app id from string resources before any banner is asked to load.
        MobileAds.initialize(this,getResources().getString(R.string.appID));
        //Network check
        chk = new CheckInternet();
        //Fix Portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Offline, no layout is set and no view fields are filled, so the dialog's Retry or Exit
        // is the only way on from here.
        if(!chk.isConnected(context))
            chk.buildDialog(context).show();
        else {
            setContentView(R.layout.activity_home_);
            allocatememory();
            loadADS();
            setEvents();
        }
    }

    //Rate, Share View More
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu,add items to action bar
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mnurate:
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task rather than on top of this activity.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // The market: scheme needs a store app; if none handles it, the same details page
                // is opened as a web address instead.
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                break;
            //Share option
            case R.id.mnushare:
                // The package name is appended so the shared text always ends with a link to this
                // app's own store listing.
                String shareBody = "The Document Object Model (DOM) is a W3C standard.XML DOM is a standard object model for XML. \n\n- language and platform independent. \n- traversable   \n- modifiable    \n"
                        + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                AutomaticIntent = new Intent(Intent.ACTION_SEND);
                AutomaticIntent.setType("text/plain");
                AutomaticIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                AutomaticIntent.putExtra(Intent.EXTRA_SUBJECT, "Share this App");
                startActivity(Intent.createChooser(AutomaticIntent, "Share"));
                break;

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
        // The default result is returned whether or not an item matched, so the framework can
        // still handle items not listed above.
        return super.onOptionsItemSelected(item);
    }

    private void loadADS() {

        // A single request is built once and passed to both banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView3.loadAd(adRequest);
        adView4.loadAd(adRequest);
    }

    /**
     * Must run after setContentView, because findViewById searches the current layout and returns
     * null when none has been set.
     */
    private void allocatememory() {


        adView3 = findViewById(R.id.adView3);
        adView4 = findViewById(R.id.adView4);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);


    }

    private void setEvents() {


        // The three listeners differ only in the extra's value, "btn1", "btn2" or "btn3", which
        // records which button opened the list.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchIntent = new Intent(context, Tutorial_List.class);
                SwitchIntent.putExtra("otherbtn", "btn1");
                startActivity(SwitchIntent);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchIntent = new Intent(context, Tutorial_List.class);
                SwitchIntent.putExtra("otherbtn", "btn2");
                startActivity(SwitchIntent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchIntent = new Intent(context, Tutorial_List.class);
                SwitchIntent.putExtra("otherbtn", "btn3");
                startActivity(SwitchIntent);
            }
        });

    }
}
