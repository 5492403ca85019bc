/*
 * Shows a blurred splash screen and, 1.5 seconds later, checks whether the device has a connected
 * active network. If it does, the activity opens HomeActivity and finishes itself. If not, a
 * dialog offers Wait, which schedules the same check another 1.5 seconds later, or Exit, which
 * closes the activity. The handler and the delay runnable carry each scheduled check, so onDestroy
 * can cancel a pending one.
 */
package com.milevo.android.hotactorswallpaper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jgabrielfreitas.core.BlurImageView;

public class SplashActivity extends AppCompatActivity {

   private Handler handler;

    private BlurImageView blurImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();

        blurImg = findViewById(R.id.blurImg);
        blurImg.setBlur(5);

        // A Handler built with no arguments posts to the looper of the thread that creates it, so
        // here the check runs on the UI thread.
        handler=new Handler();

        // The delay is in milliseconds, so the first check runs 1.5 seconds after onCreate.
        handler.postDelayed(delay ,1500);


    }

    @Override
    protected void onDestroy() {
        // A splash closed before the check neither opens HomeActivity nor shows the dialog.
        handler.removeCallbacks(delay);
        super.onDestroy();
    }

    private Runnable delay = new Runnable() {
        @Override
        public void run() {

            if(isNetConnected()){
                Intent next=new Intent(SplashActivity.this,HomeActivity.class);
                startActivity(next);
                finish();
            }else{
                alert();
            }

        }
    };

    private void alert() {

        final AlertDialog.Builder alb = new AlertDialog.Builder(SplashActivity.this);
        alb.setTitle("Connection failed !");
        alb.setMessage("Please check your device net connection and try again.");
        alb.setPositiveButton("Wait", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Wait reposts the same runnable, so the check and dialog can repeat any number of
                // times until a network appears or the user exits.
                handler.postDelayed(delay,1500);
            }
        });

        alb.setNegativeButton("Exit",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });

        alb.show();
    }


    public boolean isNetConnected(){
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so that case counts
        // as disconnected.
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }






}
