/*
 * Lists the tutorial titles of one category and opens a detail screen for the tapped entry.
 * onCreate checks connectivity first. Only when connected does it read the "otherbtn" extra, pick
 * a string array in getdataResource, bind it to the list in allocatememory and load two banner ads
 * in loadADS, in that order. The category key stays in Intentdata and is forwarded with the tapped
 * position to Tutorial_Detail. The options menu opens a store search, shares a text with the app
 * link, or opens the rating page.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Tutorial_List extends AppCompatActivity
{

    Context context = this;
    CheckInternet chk;
    AdView adView1,adView2;
    String Intentdata ;
    String tutorialList[];
    Intent AutomaticIntent;
    ListView lsttutoriallist;
    TutorialAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation does not recreate this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MobileAds.initialize(this,getResources().getString(R.string.appID));
        chk = new CheckInternet();
        // When offline, only the dialog is shown. The layout is never set and the list, adapter
        // and ad views stay unassigned.
        if (!chk.isConnected(context))
        {
            chk.buildDialog(context).show();

        }
        else
        {
            setContentView(R.layout.activity_tutorial__list);
            // The extra chooses the category, for example "btn2" selects the std_attr array. This
            // line fails if the starting intent carries no extras.
            Intentdata = getIntent().getExtras().getString("otherbtn");
            // Must run before allocatememory, because the adapter is built from tutorialList.
            getdataResource();
            allocatememory();
            // Must come after allocatememory, which finds the two ad views this call loads into.
            loadADS();
        }


    }

    private void loadADS()
    {
        // One request object is built and reused for both banners.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView1.loadAd(adRequest);
        adView2.loadAd(adRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mymenu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {

            case R.id.mnuview : Uri uri = Uri.parse("https://play.google.com/store/search?q=pub:Example Publisher");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Fallback when nothing handles the flagged intent: the same address is opened
                    // without the flags. If nothing handles that either, the tap does nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                break;

            case R.id.mnushare : //Get the app link
                String appLink = ("The Document Object Model (DOM) is a W3C standard.XML DOM is a standard object model for XML. \n"
                        +"\n- language and platform independent. \n" +
                        "- traversable   \n- modifiable    \n"+
                        "https://play.google.com/store/apps/details?id="+context.getPackageName());
                // Kept in a field, though it is only used within this case.
                AutomaticIntent = new Intent(Intent.ACTION_SEND);
                AutomaticIntent.setType("text/plain");
                AutomaticIntent.putExtra(Intent.EXTRA_TEXT, appLink);
                AutomaticIntent.putExtra(Intent.EXTRA_SUBJECT,"Share this App");
                startActivity(Intent.createChooser(AutomaticIntent, "Share"));
                break;

            // The market scheme opens the store app directly. If no app handles it, the catch
            // below opens the same details page over http. That second start is not guarded, so it
            // can still throw.
            case R.id.mnurate: Uri uriMrk = Uri.parse("market://details?id=" +context.getPackageName());
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uriMrk);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" +
                                    context.getPackageName())));
                }
                break;


        }
        // Every case falls through to here, so the result is always the superclass's answer, even
        // for handled items.
        return super.onOptionsItemSelected(item);
    }

    private void getdataResource()
    {
        // Any value other than the three keys leaves tutorialList null, and the adapter then
        // receives null.
        switch (Intentdata)
        {
            case "btn1":
                tutorialList = getResources().getStringArray(R.array.widgets);
                break;

            case "btn2":
                tutorialList = getResources().getStringArray(R.array.std_attr);
                break;

            case "btn3":
                tutorialList = getResources().getStringArray(R.array.geo_mgmnt);
                break;
        }

    }

    private void allocatememory() {
        adView1 = findViewById(R.id.adView1);
        adView2 = findViewById(R.id.adView2);

        lsttutoriallist = findViewById(R.id.lsttutoriallist);

        adapter = new TutorialAdapter(context, tutorialList);
        lsttutoriallist.setAdapter(adapter);
        // Tapping the third row under "btn2" sends position 2 with "btn2", so the detail screen
        // can index into the same category's data.
        lsttutoriallist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

                Intent myIntent = new Intent(context, Tutorial_Detail.class);
                myIntent.putExtra("otherbtn",Intentdata);
                myIntent.putExtra("position",position);
                startActivity(myIntent);
            }
        });
    }

}
