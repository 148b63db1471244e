/*
 * Runs the harvest screen for three animal groups (inek, tavuk, ari), which read and write static
 * game state held in MainActivity. onCreate fills the production, feed and count labels from that
 * state, calls Kontrol once, then starts a background thread that posts Kontrol to the UI thread
 * every second to refresh countdowns and button states. A button press adds one harvest to its
 * stock, takes the same amount from yemadet, sets the next ready time in epoch seconds, adds 100
 * to seviye, updates MainActivity's text views, and saves the changed values as strings in the
 * default SharedPreferences. It also starts a timer that raises a notification through
 * BildirimGonder when the wait ends. onDestroy stops the thread and frees the sound player.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AhirActivity extends AppCompatActivity {

    /**
     * Per animal, the ...uretim label shows output per harvest, ...hasat shows readiness or the
     * countdown, ...adet shows the count, and ...yemtext shows the feed one harvest needs.
     */
    TextView inekuretim,tavukuretim,ariuretim,inekhasat,tavukhasat,arihasat,tavukadet,inekadet,ariadet,inekyemtext,tavukyemtext,ariyemtext;
    Button inekbutton,tavukbutton,aributton;
    MediaPlayer moneysound;
    /**
     * The pattern groups thousands with the default locale's separator and prints no fraction
     * digits, so 12345 becomes "12,345" in an English locale.
     */
    NumberFormat formatter_miktar = new DecimalFormat("#,###");
    private AdView mAdView;
    SharedPreferences preferences;
    /**
     * Created and started in onCreate and interrupted in onDestroy; it outlives neither.
     */
    Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ahir);

        // On API 24 and below the window goes fullscreen; on newer releases the status bar stays
        // visible and is painted with the app's background colour.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            Window window =getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.Backgroundcolor));
        }

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // MediaPlayer.create returns null when the player cannot be prepared, which is why
        // onDestroy checks for null before release.
        moneysound=MediaPlayer.create(this,R.raw.basarilisound);

        inekuretim=findViewById(R.id.inekuretim);
        tavukuretim=findViewById(R.id.tavukuretim);
        ariuretim=findViewById(R.id.ariuretim);
        inekhasat=findViewById(R.id.inekhasat);
        tavukhasat=findViewById(R.id.tavukhasat);
        arihasat=findViewById(R.id.arihasat);
        inekadet=findViewById(R.id.inekadet);
        tavukadet=findViewById(R.id.tavukadet);
        ariadet=findViewById(R.id.ariadet);
        inekyemtext=findViewById(R.id.inekyemtext);
        tavukyemtext=findViewById(R.id.tavukyemtext);
        ariyemtext=findViewById(R.id.ariyemtext);
        inekbutton=findViewById(R.id.inekbutton);
        tavukbutton=findViewById(R.id.tavukbutton);
        aributton=findViewById(R.id.aributton);

        // Output per harvest is the per-animal rate times the count; a rate of 5 with 4 animals
        // shows "20".
        inekuretim.setText("Süt Üretim : "+formatter_miktar.format(MainActivity.suturetim*MainActivity.inekadet)+" LT");
        tavukuretim.setText("Yumurta Üretim : "+formatter_miktar.format(MainActivity.yumurtauretim*MainActivity.tavukadet)+" Adet");
        ariuretim.setText("Bal Üretim : "+formatter_miktar.format(MainActivity.baluretim*MainActivity.ariadet)+" KG");

        // The feed figure is the same product as the output above, and it is the exact amount
        // Kontrol compares against yemadet and the buttons subtract.
        inekyemtext.setText("Gerekli Yem : "+formatter_miktar.format(MainActivity.suturetim*MainActivity.inekadet)+" KG");
        tavukyemtext.setText("Gerekli Yem : "+formatter_miktar.format(MainActivity.yumurtauretim*MainActivity.tavukadet)+" KG");
        ariyemtext.setText("Gerekli Yem : "+formatter_miktar.format(MainActivity.baluretim*MainActivity.ariadet)+" KG");

        inekadet.setText("İnek Adet : "+formatter_miktar.format(MainActivity.inekadet)+" Tane");
        tavukadet.setText("Tavuk Adet : "+formatter_miktar.format(MainActivity.tavukadet)+" Tane");
        ariadet.setText("Arı Adet : "+formatter_miktar.format(MainActivity.ariadet)+" Tane");

        // Runs once before the thread starts so the buttons and labels are correct straight away
        // instead of after the first one-second sleep.
        Kontrol();

        // refresh the harvest state every second
        thread = new Thread(){
            @Override
            public void run() {
                while(!isInterrupted()){
                    try {
                        Thread.sleep(1000);
                        // Kontrol changes views, and Android lets only the main thread touch them,
                        // so each tick is posted to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Kontrol();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // onDestroy interrupted the sleep, which clears the flag, so stop here.
                        break;
                    }
                }
            }
        };
        thread.start();

        inekbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inekbutton.setEnabled(false);
                inekbutton.setBackgroundResource(R.drawable.alamaz);
                // The next ready time is stored in whole epoch seconds, 180 s from now, the same
                // unit Kontrol subtracts from.
                MainActivity.suttimestamp = System.currentTimeMillis()/1000+180;
                // Add the harvest and remove the same amount of feed. Kontrol only enables a
                // button when yemadet covers its amount, and it runs again at once, so the other
                // buttons are judged on the feed that is left and a harvest taken through a button
                // leaves the feed at zero or above.
                MainActivity.sutmiktar += MainActivity.suturetim*MainActivity.inekadet;
                MainActivity.yemadet-=MainActivity.suturetim*MainActivity.inekadet;
                Kontrol();
                MainActivity.yemtext.setText(formatter_miktar.format(MainActivity.yemadet)+" KG");
                MainActivity.suttext.setText(formatter_miktar.format(MainActivity.sutmiktar)+" LT");
                // Each harvest, from any of the three buttons, earns a flat 100 seviye regardless
                // of the amount collected.
                MainActivity.seviye+=100;
                SeviyeHesapla();
                // commit writes synchronously; the values are saved as strings, so whatever loads
                // them must parse them back.
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("suttimestamp", String.valueOf(MainActivity.suttimestamp));
                editor.putString("sutmiktar", String.valueOf(MainActivity.sutmiktar));
                editor.putString("yemadet", String.valueOf(MainActivity.yemadet));
                editor.putString("seviye", String.valueOf(MainActivity.seviye));
                editor.commit();
                moneysound.start();
                // 180000 ms equals the 180 s added to suttimestamp, so the notification arrives
                // when the button would become ready; onTick does nothing and only onFinish acts.
                new CountDownTimer(180000,1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        BildirimGonder(AhirActivity.this,"Heyy Çiftçi!!","İnek Sağımı Yapabilirsin!!",R.drawable.sut);
                    }
                }.start();
            }
        });

        tavukbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tavukbutton.setEnabled(false);
                tavukbutton.setBackgroundResource(R.drawable.alamaz);
                // Tavuk harvests wait 120 s, shorter than the 180 s used for inek and ari.
                MainActivity.yumurtatimestamp = System.currentTimeMillis()/1000+120;
                MainActivity.yumurtamiktar += MainActivity.yumurtauretim*MainActivity.tavukadet;
                MainActivity.yemadet-=MainActivity.yumurtauretim*MainActivity.tavukadet;
                Kontrol();
                MainActivity.yemtext.setText(formatter_miktar.format(MainActivity.yemadet)+" KG");
                MainActivity.yumurtatext.setText(formatter_miktar.format(MainActivity.yumurtamiktar)+" Adet");
                MainActivity.seviye+=100;
                SeviyeHesapla();
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("yumurtatimestamp", String.valueOf(MainActivity.yumurtatimestamp));
                editor.putString("yumurtamiktar", String.valueOf(MainActivity.yumurtamiktar));
                editor.putString("yemadet", String.valueOf(MainActivity.yemadet));
                editor.putString("seviye", String.valueOf(MainActivity.seviye));
                editor.commit();
                moneysound.start();
                // 120000 ms matches the 120 s offset set on yumurtatimestamp above.
                new CountDownTimer(120000,1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        BildirimGonder(AhirActivity.this,"Heyy Çiftçi!!","Tavuklardan Yumurta Toplayabilirsin!!",R.drawable.yumurta);
                    }
                }.start();
            }
        });

        aributton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aributton.setEnabled(false);
                aributton.setBackgroundResource(R.drawable.alamaz);
                // Ari uses the same 180 s wait as inek.
                MainActivity.baltimestamp = System.currentTimeMillis()/1000+180;
                MainActivity.balmiktar += MainActivity.baluretim*MainActivity.ariadet;
                MainActivity.yemadet-=MainActivity.baluretim*MainActivity.ariadet;
                Kontrol();
                MainActivity.yemtext.setText(formatter_miktar.format(MainActivity.yemadet)+" KG");
                MainActivity.baltext.setText(formatter_miktar.format(MainActivity.balmiktar)+" KG");
                MainActivity.seviye+=100;
                SeviyeHesapla();
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("baltimestamp", String.valueOf(MainActivity.baltimestamp));
                editor.putString("balmiktar", String.valueOf(MainActivity.balmiktar));
                editor.putString("yemadet", String.valueOf(MainActivity.yemadet));
                editor.putString("seviye", String.valueOf(MainActivity.seviye));
                editor.commit();
                moneysound.start();
                // 180000 ms matches the 180 s offset set on baltimestamp.
                new CountDownTimer(180000,1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        BildirimGonder(AhirActivity.this,"Heyy Çiftçi!!","Arıların Ballarını Toplayabilirsin!!",R.drawable.bal);
                    }
                }.start();
            }
        });

    }

    /**
     * Stops the one-second tick and releases the sound's native player with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting wakes the thread out of its sleep, and the catch block then leaves the
        // loop, so no further Kontrol calls are posted after the screen is gone.
        thread.interrupt();
        if (moneysound != null) {
            moneysound.release();
        }
    }

    /**
     * For each animal, works out the seconds left until its ready time and then sets the status
     * label, its colour, the button background and the enabled flag. A button is enabled only when
     * the group has animals, yemadet covers one harvest and the wait has run out; every other case
     * disables it.
     */
    public void Kontrol(){
        double now,inekhaf,minutes,sec;
        // Integer division drops the milliseconds before the value is widened to double, so now is
        // a whole number of seconds, like the stored timestamps.
        now = System.currentTimeMillis()/1000;
        inekhaf = MainActivity.suttimestamp-now;
        // Example: 150 s left gives 2.5 minutes, floor 2, so sec = 150 - 120 = 30 and the label
        // reads "2 Dakika 30 Saniye".
        minutes=(inekhaf/60);
        sec=inekhaf-(Math.floor(minutes))*60;

        // The order of the checks sets which message wins: "no animals" beats "not enough feed",
        // which beats the countdown. A ready time that has passed shows as ready only when feed is
        // sufficient.
        if (MainActivity.inekadet>0){
            if(MainActivity.yemadet >= MainActivity.suturetim*MainActivity.inekadet){
                if(inekhaf <= 0){
                    inekhasat.setText("Sağım Yapabilirsiniz");
                    inekhasat.setTextColor(getResources().getColor(R.color.colorPrimary));
                    inekbutton.setBackgroundResource(R.drawable.alabilir);
                    inekbutton.setEnabled(true);
                }else{
                    // The casts truncate toward zero, so 59.9 s left shows as "0 Dakika 59
                    // Saniye"; this branch runs only for positive time left, so negatives never
                    // reach it.
                    inekhasat.setText((int)minutes+" Dakika "+(int)sec+" Saniye");
                    inekhasat.setTextColor(getResources().getColor(R.color.colorAccent));
                    inekbutton.setBackgroundResource(R.drawable.alamaz);
                    inekbutton.setEnabled(false);
                }
            }else{
                inekhasat.setText("Yetersiz Yem");
                inekhasat.setTextColor(getResources().getColor(R.color.colorAccent));
                inekbutton.setBackgroundResource(R.drawable.alamaz);
                inekbutton.setEnabled(false);
            }
        }else{
            inekhasat.setText("İneğiniz Yok");
            inekhasat.setTextColor(getResources().getColor(R.color.colorAccent));
            inekbutton.setBackgroundResource(R.drawable.alamaz);
            inekbutton.setEnabled(false);
        }

        // The same minute/second split is reused for each animal, so minutes and sec are
        // overwritten here.
        double yumurtahaf;
        // Same split as for inek: 90 s left gives minutes 1.5, floor 1, sec 30.
        yumurtahaf = MainActivity.yumurtatimestamp-now;
        minutes=(yumurtahaf/60);
        sec=yumurtahaf-(Math.floor(minutes))*60;
        // Follows the same order of checks as the inek block, against the tavuk count, rate and
        // timestamp.
        if (MainActivity.tavukadet>0){
            if(MainActivity.yemadet >= MainActivity.yumurtauretim*MainActivity.tavukadet) {
                if (yumurtahaf <= 0) {
                    tavukhasat.setText("Toplayabilirsiniz");
                    tavukhasat.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tavukbutton.setBackgroundResource(R.drawable.alabilir);
                    tavukbutton.setEnabled(true);
                } else {
                    tavukhasat.setText((int) minutes + " Dakika " + (int) sec + " Saniye");
                    tavukhasat.setTextColor(getResources().getColor(R.color.colorAccent));
                    tavukbutton.setBackgroundResource(R.drawable.alamaz);
                    tavukbutton.setEnabled(false);
                }
            }else{
                tavukhasat.setText("Yetersiz Yem");
                tavukhasat.setTextColor(getResources().getColor(R.color.colorAccent));
                tavukbutton.setBackgroundResource(R.drawable.alamaz);
                tavukbutton.setEnabled(false);
            }
        }else{
            tavukhasat.setText("Tavuğunuz Yok");
            tavukhasat.setTextColor(getResources().getColor(R.color.colorAccent));
            tavukbutton.setBackgroundResource(R.drawable.alamaz);
            tavukbutton.setEnabled(false);
        }

        double balhaf;
        // Same split again, here for the ari ready time.
        balhaf = MainActivity.baltimestamp-now;
        minutes=(balhaf/60);
        sec=balhaf-(Math.floor(minutes))*60;
        // Follows the same order of checks as the other two blocks, against the ari count, rate
        // and timestamp.
        if (MainActivity.ariadet>0) {
            if (MainActivity.yemadet >= MainActivity.baluretim*MainActivity.ariadet){
                if (balhaf <= 0) {
                    arihasat.setText("Toplayabilirsiniz");
                    arihasat.setTextColor(getResources().getColor(R.color.colorPrimary));
                    aributton.setBackgroundResource(R.drawable.alabilir);
                    aributton.setEnabled(true);
                } else {
                    arihasat.setText((int) minutes + " Dakika " + (int) sec + " Saniye");
                    arihasat.setTextColor(getResources().getColor(R.color.colorAccent));
                    aributton.setBackgroundResource(R.drawable.alamaz);
                    aributton.setEnabled(false);
                }
            }else{
                arihasat.setText("Yetersiz Yem");
                arihasat.setTextColor(getResources().getColor(R.color.colorAccent));
                aributton.setBackgroundResource(R.drawable.alamaz);
                aributton.setEnabled(false);
            }
        }else{
            arihasat.setText("Arınız Yok");
            arihasat.setTextColor(getResources().getColor(R.color.colorAccent));
            aributton.setBackgroundResource(R.drawable.alamaz);
            aributton.setEnabled(false);
        }
    }

    /**
     * Tests the thresholds in ascending order, and each match overwrites the label, so the highest
     * threshold reached decides the text. For seviye 3000 the checks at 0, 1000 and 2500 all pass,
     * and the label ends as "3 | 500/2.500". A negative seviye matches nothing and leaves the
     * label unchanged.
     */
    public void SeviyeHesapla (){
        if (MainActivity.seviye>= 0)
        {
            MainActivity.seviyetext.setText("1 | "+formatter_miktar.format(MainActivity.seviye)+"/1.000");
        }
        // Each denominator is the gap to the next threshold: 1000 + 1500 = 2500, 2500 + 2500 =
        // 5000, and so on up to 94500 + 30000 = 124500.
        if (MainActivity.seviye>= 1000)
        {
            MainActivity.seviyetext.setText("2 | "+formatter_miktar.format(MainActivity.seviye-1000)+"/1.500");
        }
        if (MainActivity.seviye>= 2500)
        {
            MainActivity.seviyetext.setText("3 | "+formatter_miktar.format(MainActivity.seviye-2500)+"/2.500");
        }
        if (MainActivity.seviye>= 5000)
        {
            MainActivity.seviyetext.setText("4 | "+formatter_miktar.format(MainActivity.seviye-5000)+"/6.000");
        }
        if (MainActivity.seviye>= 11000)
        {
            MainActivity.seviyetext.setText("5 | "+formatter_miktar.format(MainActivity.seviye-11000)+"/7.000");
        }
        if (MainActivity.seviye>= 18000)
        {
            MainActivity.seviyetext.setText("6 | "+formatter_miktar.format(MainActivity.seviye-18000)+"/8.500");
        }
        if (MainActivity.seviye>= 26500) {
            MainActivity.seviyetext.setText("7 | "+formatter_miktar.format(MainActivity.seviye-26500)+"/12.000");
        }
        if (MainActivity.seviye>= 38500) {
            MainActivity.seviyetext.setText("8 | "+formatter_miktar.format(MainActivity.seviye-38500)+"/14.000");
        }
        if (MainActivity.seviye>= 52500) {
            MainActivity.seviyetext.setText("9 | "+formatter_miktar.format(MainActivity.seviye-52500)+"/20.000");
        }
        if (MainActivity.seviye>= 72500) {
            MainActivity.seviyetext.setText("10 | "+formatter_miktar.format(MainActivity.seviye-72500)+"/22.000");
        }
        if (MainActivity.seviye>= 94500) {
            MainActivity.seviyetext.setText("11 | "+formatter_miktar.format(MainActivity.seviye-94500)+"/30.000");
        }
        // At 124500 and above no progress fraction is shown, only the final title.
        if (MainActivity.seviye>= 124500) {
            MainActivity.seviyetext.setText("12 | Büyük Çiftlik Sahibi");
        }
    }

    /**
     * Builds a high-importance notification with the given icon, title and text. Tapping it
     * reopens this activity and dismisses the notification, and it plays the default sound.
     */
    private void BildirimGonder(Context context,String baslik,String yazi,int drawable) {

        // The intent and PendingIntent are built from this activity, while the manager and builder
        // use the context argument; every caller passes the activity itself.
        Intent notificationIntent = new Intent(this, AhirActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        // All three harvest notifications share the channel ID "1".
        String CHANNEL_ID = "1";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older releases the builder's channel ID is ignored.
        // Creating a channel whose ID already exists does not create a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "MyChannel", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(drawable)
                .setContentTitle(baslik)
                .setContentText(yazi)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND);
        // The notification ID is always 2, so a new harvest notification replaces any earlier one
        // still showing instead of stacking beside it.
        notificationManager.notify(2, builder.build());


    }
}
