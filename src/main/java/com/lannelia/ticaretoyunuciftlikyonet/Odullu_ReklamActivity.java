/*
 * Rewarded-ad screen that gives money and level points for watching a video, with a six-minute
 * cooldown. onCreate loads a banner and a rewarded video and starts a thread. Each second that
 * thread posts to the UI thread a comparison of MainActivity's static reklamtime with the current
 * epoch seconds. The watch button is enabled only when the cooldown is over and the load callback
 * has set yukledimi. The reward callback updates MainActivity's static money, level and cooldown
 * fields and its text views, then saves them. The close callback reports the outcome and requests
 * the next ad. The screen relies on MainActivity's static fields and views being set before it
 * opens.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Odullu_ReklamActivity extends AppCompatActivity implements RewardedVideoAdListener {

    SharedPreferences preferences;
    private Toast toast;
    RewardedVideoAd mAd;
    private AdView mAdView;
    /**
     * Set by the load callback. Once the cooldown is over, it picks between the loading state and
     * the watch state.
     */
    boolean yukledimi;

    /**
     * Grouping with two decimals for money; in an English-style locale 17000 prints as 17,000.00.
     */
    NumberFormat formatter_miktar_kusurat = new DecimalFormat("###,###,##0.00");
    /**
     * Whole-number grouping for level points; in an English-style locale 1500 prints as 1,500.
     */
    NumberFormat formatter_miktar = new DecimalFormat("#,###");


    Button opkazanbutton;
    TextView zamantext;
    Thread t;
    /**
     * Raised by one on each onRewarded call, and back to 0 when the ad closes.
     */
    int ver=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odullu__reklam);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N){
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            window.setStatusBarColor(getResources().getColor(R.color.Backgroundcolor));
        }


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        opkazanbutton=findViewById(R.id.opkazanbutton);
        zamantext=findViewById(R.id.zamantext);
        // Stays disabled until a tick finds the cooldown over and an ad loaded.
        opkazanbutton.setEnabled(false);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");

        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());

        opkazanbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling on tap stops a second tap from calling show again. If the ad is not
                // loaded nothing is shown, and the next tick sets the button state again.
                opkazanbutton.setEnabled(false);
                if (mAd.isLoaded()) {
                    mAd.show();
                }

            }
        });

        t = new Thread() {

            @Override
            public void run() {
                while (!isInterrupted()) {
                    try {
                        // The first update comes one second after start, so until then the
                        // layout's own texts are shown.
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Long tsLong = System.currentTimeMillis()/1000;

                                // Both values are in epoch seconds, so the difference is the
                                // number of seconds left in the cooldown.
                                double kalanreklam=MainActivity.reklamtime - tsLong;

                                double kalanreklamdk=kalanreklam/60;
                                // Splits the seconds left into minutes and remaining seconds; for
                                // example, 200 s gives 3.33 min and 200 − 3·60 = 20 s, shown as "3
                                // Dakika 20 Sonra İzleyebilirsiniz".
                                double kalanreklamsn=kalanreklam-Math.floor(kalanreklamdk)*60;
                                // Zero or less means the cooldown is over; the button state then
                                // depends only on whether an ad has loaded.
                                if(kalanreklam<=0){
                                    if(yukledimi==false)
                                    {
                                        opkazanbutton.setBackgroundResource(R.drawable.alamaz);
                                        opkazanbutton.setText("Reklam Yükleniyor...");
                                        zamantext.setText("Reklam Yükleniyor...");
                                        opkazanbutton.setEnabled(false);
                                    }
                                    else
                                    {
                                        zamantext.setText("Reklam İzleyebilirsiniz");
                                        opkazanbutton.setBackgroundResource(R.drawable.alabilir);
                                        opkazanbutton.setText("Reklam İzle");
                                        opkazanbutton.setEnabled(true);
                                    }

                                }
                                else
                                {
                                    zamantext.setText((int)kalanreklamdk+" Dakika "+(int) kalanreklamsn+" Sonra İzleyebilirsiniz");
                                    opkazanbutton.setBackgroundResource(R.drawable.alamaz);
                                    opkazanbutton.setText("Süre Dolmadı!");
                                    opkazanbutton.setEnabled(false);
                                }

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

        t.start();

    }

    /**
     * Stops the one-second tick with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        t.interrupt();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        // Lets the next tick switch the button to the watch state.
        yukledimi=true;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A value of 1 means exactly one reward arrived while this ad was open.
        if(ver==1){
            Olumlu("Para Hesabınıza Geçti!");
        }
        else
        {
            Olumsuz("Ödül Alamadınız!");
            onRewardedVideoAdLoaded();
            // Leaves the button in its loading state until the requested ad finishes loading.
            yukledimi=false;
        }
        // The next ad is judged on its own reward, and is requested now; its load sets yukledimi
        // again.
        ver=0;
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Each reward adds 7000 to money and 200 to level points, then refreshes the level label
        // in MainActivity.
        MainActivity.para +=7000;
        MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para) + " TL");
        MainActivity.seviye +=200;
        SeviyeHesapla();
        ver+=1;
        // Starts a new cooldown 360 s from now. Because it is saved, a restart keeps the wait, and
        // the next tick shows about "6 Dakika 0".
        MainActivity.reklamtime = System.currentTimeMillis()/1000+360; // 6 dakika sonra
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as strings under the same keys that MerhabaActivity's reset writes, so they
        // replace the starting values.
        editor.putString("seviye", String.valueOf(MainActivity.seviye));
        editor.putString("money", String.valueOf(MainActivity.para));
        editor.putString("reklamtime", String.valueOf(MainActivity.reklamtime));
        editor.commit();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // A failed load only shows a toast. yukledimi keeps its value, and nothing requests
        // another ad here.
        Olumsuz("Reklam Yüklenemedi!");
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
    /**
     * Cancels the previous toast so messages replace each other, then shows the text centred, in
     * white, on the positive background.
     */
    public void Olumlu(String mesaj)
    {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), mesaj, Toast.LENGTH_SHORT);
        TextView tostmsj = new TextView(getApplicationContext());
        tostmsj.setText(mesaj);
        tostmsj.setBackgroundResource(R.drawable.olumlu);
        tostmsj.setTextColor(getResources().getColor(R.color.Beyaz));
        toast.setView(tostmsj);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    /**
     * Same as Olumlu except for the negative background.
     */
    public void Olumsuz(String mesaj){
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), mesaj, Toast.LENGTH_SHORT);
        TextView tostmsj = new TextView(getApplicationContext());
        tostmsj.setText(mesaj);
        tostmsj.setBackgroundResource(R.drawable.olumsuz);
        tostmsj.setTextColor(getResources().getColor(R.color.Beyaz));
        toast.setView(tostmsj);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    /**
     * The thresholds are checked in ascending order with no else, so the highest one reached sets
     * the label. Each threshold is the one before plus its span; for example, 2500 + 2500 = 5000.
     * For seviye 3000 the checks pass 0, 1000 and 2500 but fail 5000, giving "3 | 500/2.500". A
     * negative seviye leaves the label unchanged.
     */
    public void SeviyeHesapla()
    {

        if(MainActivity.seviye>=0)
        {
            MainActivity.seviyetext.setText("1 | "+formatter_miktar.format(MainActivity.seviye)+"/1.000");
        }
        if(MainActivity.seviye>=1000)
        {
            MainActivity.seviyetext.setText("2 | "+formatter_miktar.format(MainActivity.seviye-1000)+"/1.500");
        }
        if(MainActivity.seviye>=2500)
        {
            MainActivity.seviyetext.setText("3 | "+formatter_miktar.format(MainActivity.seviye-2500)+"/2.500");
        }
        if(MainActivity.seviye>=5000)
        {
            MainActivity.seviyetext.setText("4 | "+formatter_miktar.format(MainActivity.seviye-5000)+"/6.000");
        }
        if(MainActivity.seviye>=11000)
        {
            MainActivity.seviyetext.setText("5 | "+formatter_miktar.format(MainActivity.seviye-11000)+"/7.000");
        }
        if(MainActivity.seviye>=18000)
        {
            MainActivity.seviyetext.setText("6 | "+formatter_miktar.format(MainActivity.seviye-18000)+"/8.500");
        }
        if(MainActivity.seviye>=26500)
        {
            MainActivity.seviyetext.setText("7 | "+formatter_miktar.format(MainActivity.seviye-26500)+"/12.000");
        }
        if(MainActivity.seviye>=38500)
        {
            MainActivity.seviyetext.setText("8 | "+formatter_miktar.format(MainActivity.seviye-38500)+"/14.000");
        }
        if(MainActivity.seviye>=52500)
        {
            MainActivity.seviyetext.setText("9 | "+formatter_miktar.format(MainActivity.seviye-52500)+"/20.000");
        }
        if(MainActivity.seviye>=72500)
        {
            MainActivity.seviyetext.setText("10 | "+formatter_miktar.format(MainActivity.seviye-72500)+"/22.000");
        }
        if(MainActivity.seviye>=94500)
        {
            MainActivity.seviyetext.setText("11 | "+formatter_miktar.format(MainActivity.seviye-94500)+"/30.000");
        }
        // Level 12 is the top level and shows no progress counter.
        if(MainActivity.seviye>=124500)
        {
            MainActivity.seviyetext.setText("12 | Büyük Çiftlik Sahibi");
        }

    }
}
