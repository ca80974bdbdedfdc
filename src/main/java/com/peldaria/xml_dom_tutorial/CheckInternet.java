package com.peldaria.xml_dom_tutorial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helper used by the activities to test connectivity and, when offline, to build the blocking
 * retry dialog.
 */
public class CheckInternet {

    /**
     * Returns true only when an active network exists and either the Wi-Fi or the mobile network
     * reports connected or connecting. Any other transport, such as Ethernet, yields false.
     */
    public boolean isConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else return false;
        }
        return false;
    }

    /**
     * Builds but does not show a non-cancelable dialog, so the user must pick Retry or Exit. Both
     * cast context to Activity, so callers must pass an Activity.
     */
    public AlertDialog buildDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setIcon(R.mipmap.logo);
        builder.setCancelable(false);
        builder.setMessage("Internet Connection is not available..");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry checks again. If still offline it opens a fresh dialog; if online it
                // starts the calling activity again with its own intent, extras included, and
                // closes the offline one so Back does not return to it.
                if (!isConnected(context))
                    buildDialog(context).show();
                else {
                    context.startActivity(new Intent(((Activity) context).getIntent()));
                    ((Activity) context).finish();
                }
            }
        });
        //Exit Button
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) context).finish();
            }
        });
        return builder.create();
    }
}
