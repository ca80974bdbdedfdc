/*
 * Shows a full-screen splash for two seconds when online and then replaces itself with
 * Home_Activity; offline it shows only the retry dialog and never schedules the move.
 */
package com.peldaria.xml_dom_tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class Splash_Screen extends AppCompatActivity {
    //Declaration
    int DELAY_IN_MILLIS = 2000;
    Context context = this;
    CheckInternet chk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        chk = new CheckInternet();
        //Fix Full Screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Network Check
        if(!chk.isConnected(context))
            chk.buildDialog(context).show();
        else {
            setContentView(R.layout.activity_splash__screen);
            pauseForSomeTime();
        }
    }

    private void pauseForSomeTime() {
        // The no-argument Handler is bound to the looper of the thread running onCreate, the main
        // thread, so sendUser runs there once DELAY_IN_MILLIS (2000 ms) has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendUser();
            }
        }, DELAY_IN_MILLIS);
    }

    private void sendUser() {

        //Intent Zero to Home Page Activity
        startActivity(new Intent(Splash_Screen.this, Home_Activity.class));
        // Finishing removes the splash from the back stack, so Back on the home screen leaves the
        // app instead of returning here.
        finish();
    }
}
