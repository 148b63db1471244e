/*
 * Shows the domates, patates and mısır fields and lets the player plant each one when its
 * 180-second wait is over and enough seeds are in stock. All game numbers live in MainActivity's
 * static fields, which this screen reads and writes directly. A background thread calls Kontrol
 * once a second on the UI thread, and Kontrol sets each field's status text and button state. A
 * plant click updates stock, seeds, ready time and level points, refreshes MainActivity's labels,
 * saves the changed values to the default SharedPreferences and schedules a notification for when
 * the wait ends. SeviyeHesapla turns level points into the level label, and onDestroy stops the
 * ticker and frees the sound.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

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

/**
 * Holds only views and helpers; every crop, seed and level value is a MainActivity static, so what
 * this screen changes shows up in MainActivity's labels and on later visits.
 */
public class TarlaActivity extends AppCompatActivity {

    /**
     * Per crop there is a production label, a status/countdown label (hasat), a field-count label
     * and a needed-seed label; only the hasat labels are rewritten by Kontrol, the rest are set
     * once in onCreate.
     */
    TextView domatesuretim , patatesuretim , misiruretim , domateshasat, patateshasat,
            misirhasat , domatesadet , patatesadet , misiradet , domatestohumtext , patatestohumtext , misirtohumtext;
    /**
     * Plant buttons; their enabled state is set by Kontrol and by the click handlers, which switch
     * a button off as soon as it is used.
     */
    Button domatesbutton, patatesbutton , misirbutton;
    /**
     * Groups digits by thousands with no decimals, using the default locale's grouping separator,
     * e.g. 12500 becomes 12,500 under an English locale.
     */
    NumberFormat formatter_miktar = new DecimalFormat("#,###");
    /**
     * Reassigned on every plant click and used only to write the changed values.
     */
    SharedPreferences preferences;
    /**
     * Played after each planting; released in onDestroy, so nothing may start it after that.
     */
    MediaPlayer moneysound;
    /**
     * Ticker that refreshes field status each second until onDestroy interrupts it.
     */
    Thread thread;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarla);

        // Up to Android N the window goes fullscreen; on newer versions the status bar stays and
        // is tinted instead, and setStatusBarColor only takes effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flag cleared.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.Backgroundcolor));
        }

        // Reklam bölümü
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // MediaPlayer.create returns an already prepared player, so start() can be called straight
        // from the click handlers; it may return null, which onDestroy checks for.
        moneysound = MediaPlayer.create(TarlaActivity.this, R.raw.basarilisound);

        domatesuretim = findViewById(R.id.domatesuretim);
        patatesuretim = findViewById(R.id.patatesuretim);
        misiruretim = findViewById(R.id.misiruretim);
        domateshasat = findViewById(R.id.domateshasat);
        patateshasat = findViewById(R.id.patateshasat);
        misirhasat = findViewById(R.id.misirhasat);
        domatesadet = findViewById(R.id.domatesadet);
        patatesadet = findViewById(R.id.patatesadet);
        misiradet = findViewById(R.id.misiradet);
        domatestohumtext = findViewById(R.id.domatestohumtext);
        patatestohumtext = findViewById(R.id.patatestohumtext);
        misirtohumtext = findViewById(R.id.misirtohumtext);

        domatesbutton = findViewById(R.id.domatesbutton);
        patatesbutton = findViewById(R.id.patatesbutton);
        misirbutton = findViewById(R.id.misirbutton);

        // Output is uretim times adet, e.g. uretim 50 on 3 fields shows 150 KG; these labels are
        // written once here and do not follow later changes while the screen is open.
        domatesuretim.setText("Domates Üretim : " + formatter_miktar.format(MainActivity.domatesuretim*MainActivity.domatesadet) + " KG");
        patatesuretim.setText("Patates Üretim : " + formatter_miktar.format(MainActivity.patatesuretim*MainActivity.patatesadet) + " KG");
        misiruretim.setText("Mısır Üretim : " + formatter_miktar.format(MainActivity.misiruretim*MainActivity.misiradet) + " Adet");
        // Needed seeds equal the output, one seed per unit produced, the same product the click
        // handlers add to the stock and take from tohumadet.
        domatestohumtext.setText("Gerekli Tohum : " + formatter_miktar.format(MainActivity.domatesuretim * MainActivity.domatesadet) + " Adet");
        patatestohumtext.setText("Gerekli Tohum : " + formatter_miktar.format(MainActivity.patatesuretim * MainActivity.patatesadet) + " Adet");
        misirtohumtext.setText("Gerekli Tohum : " + formatter_miktar.format(MainActivity.misiruretim * MainActivity.misiradet) + " Adet");
        domatesadet.setText("Domates Tarla : " + formatter_miktar.format(MainActivity.domatesadet) + " Dönüm");
        patatesadet.setText("Patates Tarla : " + formatter_miktar.format(MainActivity.patatesadet) + " Dönüm");
        misiradet.setText("Mısır Tarla : " + formatter_miktar.format(MainActivity.misiradet) + " Dönüm");

        // Run once here so buttons and status texts are right at once rather than after the first
        // one-second tick.
        Kontrol();

        // Her saniye tarla durumunu yeniler
        thread = new Thread() {
            public void run() {
                while(!isInterrupted()){
                    try {
                        // Sleeps before each refresh, so ticks come about a second apart; Kontrol
                        // touches views, so it must run on the UI thread, hence runOnUiThread.
                        Thread.sleep(1000);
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


        domatesbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switched off before any state changes so a quick second tap cannot plant twice;
                // Kontrol keeps it off until the new ready time passes.
                domatesbutton.setEnabled(false);
                domatesbutton.setBackgroundResource(R.drawable.alamaz);
                // Ready time in epoch seconds, 180 s from now; Kontrol subtracts the current
                // second from it to get the countdown.
                MainActivity.domatestimestamp = System.currentTimeMillis() / 1000 + 180;
                // Output and seed cost are the same product, e.g. uretim 20 and adet 5 add 100 to
                // domatesmiktar and take 100 from tohumadet.
                MainActivity.domatesmiktar = MainActivity.domatesmiktar + (MainActivity.domatesuretim*MainActivity.domatesadet);
                MainActivity.tohumadet = MainActivity.tohumadet - (MainActivity.domatesuretim*MainActivity.domatesadet);
                // Kontrol runs again at once, so the other crops' buttons are judged on the seeds
                // that are left and the stock never goes below zero.
                Kontrol();
                // These are MainActivity's own views, set here so its totals match the new values.
                MainActivity.tohumtext.setText(formatter_miktar.format(MainActivity.tohumadet) + " Adet");
                MainActivity.domatestext.setText(formatter_miktar.format(MainActivity.domatesmiktar) + " KG");

                // Every planting gives a flat 100 level points, whatever the crop or field count.
                MainActivity.seviye = MainActivity.seviye + 100;
                SeviyeHesapla();

                // All values are stored as strings under fixed keys; commit() writes synchronously
                // before returning, so the save is finished when the click handler goes on.
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("domatestimestamp" , String.valueOf(MainActivity.domatestimestamp));
                editor.putString("domatesmiktar", String.valueOf(MainActivity.domatesmiktar));
                editor.putString("tohumadet" , String.valueOf(MainActivity.tohumadet));
                editor.putString("seviye",  String.valueOf(MainActivity.seviye));
                editor.commit();

                moneysound.start();

                // Runs 180000 ms, the same 180 s as the ready time, with an empty onTick; only
                // onFinish does work, posting the ready notification.
                new CountDownTimer(180000, 1000) {

                    public void onTick(long millisUntilFinished) {


                    }

                    public void onFinish() {

                        BildirimGonder(TarlaActivity.this, "Heyy Çiftçi!!", "Domates Tarlana Mahsül Ekebilirsin!!", R.drawable.domates);
                    }
                }.start();

            }
        });

        // Same steps as the domates handler, using the patates fields, labels and preference keys.
        patatesbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                patatesbutton.setEnabled(false);
                patatesbutton.setBackgroundResource(R.drawable.alamaz);
                MainActivity.patatestimestamp = System.currentTimeMillis() / 1000 + 180;
                MainActivity.patatesmiktar = MainActivity.patatesmiktar + (MainActivity.patatesuretim*MainActivity.patatesadet);
                MainActivity.tohumadet = MainActivity.tohumadet - (MainActivity.patatesuretim*MainActivity.patatesadet);
                Kontrol();
                MainActivity.tohumtext.setText(formatter_miktar.format(MainActivity.tohumadet) + " Adet");
                MainActivity.patatestext.setText(formatter_miktar.format(MainActivity.patatesmiktar) + " KG");

                MainActivity.seviye = MainActivity.seviye + 100;
                SeviyeHesapla();

                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("patatestimestamp" , String.valueOf(MainActivity.patatestimestamp));
                editor.putString("patatesmiktar", String.valueOf(MainActivity.patatesmiktar));
                editor.putString("tohumadet" , String.valueOf(MainActivity.tohumadet));
                editor.putString("seviye",  String.valueOf(MainActivity.seviye));
                editor.commit();

                moneysound.start();

                new CountDownTimer(180000, 1000) {

                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        BildirimGonder(TarlaActivity.this, "Heyy Çiftçi!!", "Patates Tarlana Mahsül Ekebilirsin!!", R.drawable.patates);
                    }
                }.start();
            }
        });

        // Same steps as the domates handler, using the mısır fields and keys; its stock label
        // counts in Adet rather than KG.
        misirbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                misirbutton.setEnabled(false);
                misirbutton.setBackgroundResource(R.drawable.alamaz);
                MainActivity.misirtimestamp = System.currentTimeMillis() / 1000 + 180;
                MainActivity.misirmiktar = MainActivity.misirmiktar + (MainActivity.misiruretim*MainActivity.misiradet);
                MainActivity.tohumadet = MainActivity.tohumadet - (MainActivity.misiruretim*MainActivity.misiradet);
                Kontrol();
                MainActivity.tohumtext.setText(formatter_miktar.format(MainActivity.tohumadet) + " Adet");
                MainActivity.misirtext.setText(formatter_miktar.format(MainActivity.misirmiktar) + " Adet");

                MainActivity.seviye = MainActivity.seviye + 100;
                SeviyeHesapla();

                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("misirtimestamp" , String.valueOf(MainActivity.misirtimestamp));
                editor.putString("misirmiktar", String.valueOf(MainActivity.misirmiktar));
                editor.putString("tohumadet" , String.valueOf(MainActivity.tohumadet));
                editor.putString("seviye",  String.valueOf(MainActivity.seviye));
                editor.commit();

                moneysound.start();

                new CountDownTimer(180000, 1000) {

                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        BildirimGonder(TarlaActivity.this, "Heyy Çiftçi!!", "Mısır Tarlana Mahsül Ekebilirsin!!", R.drawable.misir);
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
        thread.interrupt();
        if (moneysound != null) {
            moneysound.release();
        }
    }

    // Bildirim Fonksiyonu
    private void BildirimGonder (Context context, String title, String message, int icon) {

        // Tapping the notification opens this screen.
        Intent notificationIntent = new Intent(this, TarlaActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist from Android O on; creating channel "1" again on later calls
        // is allowed, and the builder below must name the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", "MyChannel",  NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1")
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND);
        // The id is fixed at 1, so a later crop's notice replaces one still showing from another
        // crop.
        notificationManager.notify(1, builder.build());

    }

    /**
     * Recomputes each crop's status from MainActivity state and the current second. Checks run in
     * the order field count, seed stock, timer: a crop with no fields shows "Tarlanız Yok" even
     * while a timer runs, and a seed shortage hides the countdown. The button is enabled only when
     * all three pass.
     */
    public void Kontrol() {

        ///////////////////   Domates

        Long tsLong = System.currentTimeMillis()/1000;

        // Seconds left until the ready time; zero or below means ready. With 130 s left,
        // sure_domates is 2.1667 and kalan_domates is 130 - 2*60 = 10, shown as "2 Dakika 10
        // Saniye".
        double sayi_domates = (MainActivity.domatestimestamp - tsLong);
        double sure_domates = (sayi_domates / 60);
        // Taking the floor before multiplying keeps the seconds part in 0..59 for a positive
        // count; the int casts below then truncate the minutes.
        double kalan_domates = sayi_domates - (Math.floor(sure_domates) * 60);

        if (MainActivity.domatesadet > 0) {
            // Tohum yeterli değilse
            if (!(MainActivity.tohumadet >= (MainActivity.domatesuretim * MainActivity.domatesadet))) {
                domateshasat.setText("Yetersiz Tohum");
                domateshasat.setTextColor(getResources().getColor(R.color.colorAccent));
                domatesbutton.setBackgroundResource(R.drawable.alamaz);
                domatesbutton.setEnabled(false);
            } else { // Tohum yeterli
                if (sayi_domates<=0) { // Eger sure 0 a ininiyorsa
                    domateshasat.setText("Ekim Yapabilirsiniz"); // Ekim Yapabilirsiniz yazacak
                    domateshasat.setTextColor(getResources().getColor(R.color.colorPrimary));
                    domatesbutton.setBackgroundResource(R.drawable.alabilir);
                    domatesbutton.setEnabled(true);
                } else { // Süre dolmadıysa kalan süre yazacak
                    domateshasat.setText(  (int) sure_domates + " Dakika " + (int) kalan_domates + " Saniye");
                    domateshasat.setTextColor(getResources().getColor(R.color.colorAccent));
                    domatesbutton.setBackgroundResource(R.drawable.alamaz);
                    domatesbutton.setEnabled(false);


                }
            }
        } else { // Domates tarlası yoksa
            domateshasat.setText("Tarlanız Yok");
            domateshasat.setTextColor(getResources().getColor(R.color.colorAccent));
            domatesbutton.setBackgroundResource(R.drawable.alamaz);
            domatesbutton.setEnabled(false);
        }

        // /////////////////// Patates

        double sayi_patates = (MainActivity.patatestimestamp - tsLong);
        double sure_patates = (sayi_patates / 60);
        double kalan_patates = sayi_patates - (Math.floor(sure_patates) * 60);

        if (MainActivity.patatesadet > 0) {
            // Tohum yeterli değilse
            if (!(MainActivity.tohumadet >= (MainActivity.patatesuretim * MainActivity.patatesadet))) {
                patateshasat.setText("Yetersiz Tohum");
                patateshasat.setTextColor(getResources().getColor(R.color.colorAccent));
                patatesbutton.setBackgroundResource(R.drawable.alamaz);
                patatesbutton.setEnabled(false);
            } else { // Tohum yeterli
                if (sayi_patates<=0) { // Eger sure 0 a ininiyorsa
                    patateshasat.setText("Ekim Yapabilirsiniz"); // Ekim Yapabilirsiniz yazacak
                    patateshasat.setTextColor(getResources().getColor(R.color.colorPrimary));
                    patatesbutton.setBackgroundResource(R.drawable.alabilir);
                    patatesbutton.setEnabled(true);
                } else { // Süre dolmadıysa kalan süre yazacak
                    patateshasat.setText(  (int) sure_patates + " Dakika " + (int) kalan_patates + " Saniye");
                    patateshasat.setTextColor(getResources().getColor(R.color.colorAccent));
                    patatesbutton.setBackgroundResource(R.drawable.alamaz);
                    patatesbutton.setEnabled(false);


                }
            }
        } else { // Patates tarlası yoksa
            patateshasat.setText("Tarlanız Yok");
            patateshasat.setTextColor(getResources().getColor(R.color.colorAccent));
            patatesbutton.setBackgroundResource(R.drawable.alamaz);
            patatesbutton.setEnabled(false);
        }

        // /////////////////// Mısır

        double sayi_misir = (MainActivity.misirtimestamp - tsLong);
        double sure_misir = (sayi_misir / 60);
        double kalan_misir = sayi_misir - (Math.floor(sure_misir) * 60);

        if (MainActivity.misiradet > 0) {
            // Tohum yeterli değilse
            if (!(MainActivity.tohumadet >= (MainActivity.misiruretim * MainActivity.misiradet))) {
                misirhasat.setText("Yetersiz Tohum");
                misirhasat.setTextColor(getResources().getColor(R.color.colorAccent));
                misirbutton.setBackgroundResource(R.drawable.alamaz);
                misirbutton.setEnabled(false);
            } else { // Tohum yeterli
                if (sayi_misir<=0) { // Eger sure 0 a ininiyorsa
                    misirhasat.setText("Ekim Yapabilirsiniz"); // Ekim Yapabilirsiniz yazacak
                    misirhasat.setTextColor(getResources().getColor(R.color.colorPrimary));
                    misirbutton.setBackgroundResource(R.drawable.alabilir);
                    misirbutton.setEnabled(true);
                } else { // Süre dolmadıysa kalan süre yazacak
                    misirhasat.setText(  (int) sure_misir + " Dakika " + (int) kalan_misir + " Saniye");
                    misirhasat.setTextColor(getResources().getColor(R.color.colorAccent));
                    misirbutton.setBackgroundResource(R.drawable.alamaz);
                    misirbutton.setEnabled(false);


                }
            }
        } else { // Mısır tarlası yoksa
            misirhasat.setText("Tarlanız Yok");
            misirhasat.setTextColor(getResources().getColor(R.color.colorAccent));
            misirbutton.setBackgroundResource(R.drawable.alamaz);
            misirbutton.setEnabled(false);
        }
    }


    /**
     * Each threshold is tested in turn and the last one reached wins, so the label shows the
     * highest level: 3,200 points pass 0, 1,000 and 2,500 and end as "3 | 700/2.500". Each
     * denominator is the gap to the next threshold, here 2,500 up to 5,000. Negative points match
     * no branch and leave the label as it was.
     */
    public  void SeviyeHesapla()   {   // Seviye metnini günceller
        if(MainActivity.seviye>=0) {
            MainActivity.seviyetext.setText("1 | " + formatter_miktar.format(MainActivity.seviye) + "/1.000");
        }
        if(MainActivity.seviye>=1000) {
            MainActivity.seviyetext.setText("2 | " + formatter_miktar.format(MainActivity.seviye-1000) +"/1.500");
        }
        if(MainActivity.seviye>=2500) {
            MainActivity.seviyetext.setText("3 | " + formatter_miktar.format(MainActivity.seviye-2500) +"/2.500");
        }
        if(MainActivity.seviye>=5000) {
            MainActivity.seviyetext.setText("4 | " + formatter_miktar.format(MainActivity.seviye-5000) +"/6.000");
        }
        if(MainActivity.seviye>=11000) {
            MainActivity.seviyetext.setText("5 | " + formatter_miktar.format(MainActivity.seviye-11000) +"/7.000");
        }
        if(MainActivity.seviye>=18000) {
            MainActivity.seviyetext.setText("6 | " + formatter_miktar.format(MainActivity.seviye-18000) +"/8.500");
        }
        if(MainActivity.seviye>=26500) {
            MainActivity.seviyetext.setText("7 | " + formatter_miktar.format(MainActivity.seviye-26500) +"/12.000");
        }
        if(MainActivity.seviye>=38500) {
            MainActivity.seviyetext.setText("8 | " + formatter_miktar.format(MainActivity.seviye-38500) +"/14.000");
        }
        if(MainActivity.seviye>=52500) {
            MainActivity.seviyetext.setText("9 | " + formatter_miktar.format(MainActivity.seviye-52500) +"/20.000");
        }
        if(MainActivity.seviye>=72500) {
            MainActivity.seviyetext.setText("10 | " + formatter_miktar.format(MainActivity.seviye-72500) +"/22.000");
        }
        if(MainActivity.seviye>=94500) {
            MainActivity.seviyetext.setText("11 | " + formatter_miktar.format(MainActivity.seviye-94500) +"/30.000");
        }
        // From 124,500 points on, no progress figure is shown, only the final title.
        if(MainActivity.seviye>=124500) {
            MainActivity.seviyetext.setText("12 | Büyük Çiftlik Sahibi");
        }
    }

}
