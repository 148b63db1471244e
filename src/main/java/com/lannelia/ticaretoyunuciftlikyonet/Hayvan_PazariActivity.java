/*
 * An animal market screen where the player spends the game's shared money to buy cows, chickens or
 * bees. Prices, money, animal counts, level and the money label are all static fields on
 * MainActivity, so this screen reads and changes the same state as the main screen. Each purchase
 * first checks the level (chickens and bees only) and then the money. It updates the statics,
 * saves the new count and money to the default SharedPreferences, refreshes the buttons with
 * Paravarmi and then SeviyeKontrol, and shows a toast.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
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

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Hayvan_PazariActivity extends AppCompatActivity {

    TextView inekfiyat;
    TextView tavukfiyat;
    TextView arifiyat;
    TextView tavukseviyetext;
    TextView ariseviyetext;

    /**
     * Whole amounts with grouping and no decimals, using the default locale's separator. For
     * example, 12500 becomes "12,500" in an English locale.
     */
    NumberFormat formatter_miktar = new DecimalFormat("#,###");
    /**
     * Always two decimals, and the trailing 0 keeps a leading digit, so 1234.5 becomes "1,234.50"
     * and 0.5 becomes "0.50".
     */
    NumberFormat formatter_miktar_kusurat = new DecimalFormat("###,###,##0.00");

    Button inekal;
    Button tavukal;
    Button arial;

    SharedPreferences preferences;

    MediaPlayer moneysound;

    /**
     * The most recently shown toast, shared by Olumlu and Olumsuz so that each new message cancels
     * the previous one instead of queueing behind it.
     */
    private Toast toast;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hayvan__pazari);

        // On newer releases the status bar is kept and tinted. setStatusBarColor only takes effect
        // once system bar backgrounds are drawn and translucent status is cleared, hence the two
        // flag calls before it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) { // sürüm 24 ve altındaki tüm cihazlar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.Backgroundcolor));
        }

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // One player is reused for every successful purchase and released in onDestroy.
        moneysound = MediaPlayer.create(this, R.raw.basarilisound);

        inekfiyat = findViewById(R.id.inekfiyat);
        tavukfiyat = findViewById(R.id.tavukfiyat);
        arifiyat = findViewById(R.id.arifiyat);
        tavukseviyetext = findViewById(R.id.tavukseviyetext);
        ariseviyetext = findViewById(R.id.ariseviyetext);

        inekal = findViewById(R.id.inekal);
        tavukal = findViewById(R.id.tavukal);
        arial = findViewById(R.id.arial);

        // Price labels are filled once here from MainActivity's prices and are not refreshed after
        // a purchase.
        inekfiyat.setText("İnek Fiyatı : "+formatter_miktar.format(MainActivity.inekfiyat)+" TL");
        tavukfiyat.setText("Tavuk Fiyatı : "+formatter_miktar.format(MainActivity.tavukfiyat)+" TL");
        arifiyat.setText("Arı Fiyatı : "+formatter_miktar.format(MainActivity.arifiyat)+" TL");

        // Order matters: SeviyeKontrol must run after Paravarmi, because it overrides the
        // affordability background for animals the level does not yet allow.
        Paravarmi();
        SeviyeKontrol();

        inekal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cows have no level requirement. Equal money is enough, so with 500 money and a
                // price of 500 the purchase succeeds and leaves 0.
                if (MainActivity.para >= MainActivity.inekfiyat){
                    MainActivity.inekadet = MainActivity.inekadet + 1;
                    MainActivity.para = MainActivity.para - MainActivity.inekfiyat;

                    // Writes straight to the money label owned by MainActivity, so that screen
                    // already shows the new balance when the user returns.
                    MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para)+" TL");

                    // ***** Verilerin Kayıt Edilmesi *****
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferences.edit();

                    // Counts and money are stored as strings under fixed keys, with "money" shared
                    // by all three purchases. commit writes synchronously before the screen is
                    // refreshed.
                    editor.putString("inekadet", String.valueOf(MainActivity.inekadet));
                    editor.putString("money", String.valueOf(MainActivity.para));
                    editor.commit();
                    // ***** Verilerin Kayıt Edilmesi *****
                    Paravarmi();
                    SeviyeKontrol();
                    Olumlu("Başarılı!");

                    moneysound.start();
                }
                else {
                    Olumsuz("Yetersiz Para!");
                }
            }
        });

        tavukal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level is checked before the money, so a player below 18000 gets the level
                // message even with enough money.
                if (MainActivity.seviye >= 18000.0){

                // Same steps as the cow purchase, but for the chicken count and price.
                if (MainActivity.para >= MainActivity.tavukfiyat){
                    MainActivity.tavukadet = MainActivity.tavukadet + 1;
                    MainActivity.para = MainActivity.para - MainActivity.tavukfiyat;

                    MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para)+" TL");

                    // ***** Verilerin Kayıt Edilmesi *****
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.putString("tavukadet", String.valueOf(MainActivity.tavukadet));
                    editor.putString("money", String.valueOf(MainActivity.para));
                    editor.commit();
                    // ***** Verilerin Kayıt Edilmesi *****
                    Paravarmi();
                    SeviyeKontrol();
                    Olumlu("Başarılı!");

                    moneysound.start();
                }
                else {
                    Olumsuz("Yetersiz Para!");
                }

                }
                else {
                    Olumsuz("Yetersiz Seviye!");
                }
            }
        });

        arial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bees need level 124500. This threshold is repeated in SeviyeKontrol, so both
                // places must change together.
                if (MainActivity.seviye >= 124500.0){

                    // Same flow as the chicken purchase, but for the bee count and price.
                    if (MainActivity.para >= MainActivity.arifiyat){
                        MainActivity.ariadet = MainActivity.ariadet + 1;
                        MainActivity.para = MainActivity.para - MainActivity.arifiyat;

                        MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para)+" TL");

                        // ***** Verilerin Kayıt Edilmesi *****
                        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();

                        editor.putString("ariadet", String.valueOf(MainActivity.ariadet));
                        editor.putString("money", String.valueOf(MainActivity.para));
                        editor.commit();
                        // ***** Verilerin Kayıt Edilmesi *****
                        Paravarmi();
                        SeviyeKontrol();
                        Olumlu("Başarılı!");

                        moneysound.start();
                    }
                    else {
                        Olumsuz("Yetersiz Para!");
                    }

                }
                else {
                    Olumsuz("Yetersiz Seviye!");
                }
            }
        });

    }

    /**
     * Releases the sound's native player with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (moneysound != null) {
            moneysound.release();
        }
    }

    /**
     * Sets each buy button's background by affordability alone, comparing current money with each
     * price. Level gating is applied afterwards by SeviyeKontrol.
     */
    public void Paravarmi(){
        if (MainActivity.para >= MainActivity.inekfiyat){
            inekal.setBackgroundResource(R.drawable.alabilir);
        }
        else {
            inekal.setBackgroundResource(R.drawable.alamaz);
        }

        if (MainActivity.para >= MainActivity.tavukfiyat){
            tavukal.setBackgroundResource(R.drawable.alabilir);
        }
        else {
            tavukal.setBackgroundResource(R.drawable.alamaz);
        }

        if (MainActivity.para >= MainActivity.arifiyat){
            arial.setBackgroundResource(R.drawable.alabilir);
        }
        else {
            arial.setBackgroundResource(R.drawable.alamaz);
        }
    }

    /**
     * Shows a short centred toast whose view is a plain TextView with the positive background. It
     * replaces any toast still on screen.
     */
    public void Olumlu(String Mesaj){
        //Eğer varolan bir toast gösteriliyorsa, bu toast iptal edilecek
        if(toast != null){
            toast.cancel();
        }

        //Toast oluşturuluyor
        toast = Toast.makeText(getApplicationContext(), Mesaj, Toast.LENGTH_SHORT);

        //Toast içerisindeki Textview için format oluşturuluyor
        TextView toastIcerik = new TextView(getApplicationContext());
        toastIcerik.setText(Mesaj);
        toastIcerik.setBackgroundResource(R.drawable.olumlu);
        toastIcerik.setTextColor(getResources().getColor(R.color.Beyaz));

        //Toast içerisindeki Textview ekleniyor
        toast.setView(toastIcerik);

        //Toast gösterme pozisyonun ayarlanması, X ve Y eksenlerine ortalanıp gösterilmesi sağlanıyor
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

        //Toast gösteriliyor
        toast.show();
    }

    /**
     * Same as Olumlu except for the background drawable, and used for refusals such as lack of
     * money or level.
     */
    public void Olumsuz(String Mesaj){
        //Eğer varolan bir toast gösteriliyorsa, bu toast iptal edilecek
        if(toast != null){
            toast.cancel();
        }

        //Toast oluşturuluyor
        toast = Toast.makeText(getApplicationContext(), Mesaj, Toast.LENGTH_SHORT);

        //Toast içerisindeki Textview için format oluşturuluyor
        TextView toastIcerik = new TextView(getApplicationContext());
        toastIcerik.setText(Mesaj);
        toastIcerik.setBackgroundResource(R.drawable.olumsuz);
        toastIcerik.setTextColor(getResources().getColor(R.color.Beyaz));

        //Toast içerisindeki Textview ekleniyor
        toast.setView(toastIcerik);

        //Toast gösterme pozisyonun ayarlanması, X ve Y eksenlerine ortalanıp gösterilmesi sağlanıyor
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

        //Toast gösteriliyor
        toast.show();
    }

    /**
     * Colours the chicken and bee level labels by whether MainActivity.seviye reaches 18000 and
     * 124500. Below a threshold it also forces the "cannot buy" background, overriding what
     * Paravarmi set. For example, at level 20000 with plenty of money, the chicken button stays
     * buyable while the bee button shows alamaz.
     */
    public void SeviyeKontrol(){
        if (MainActivity.seviye >= 18000.0){
            tavukseviyetext.setTextColor(getResources().getColor(R.color.Olumlu));
        }
        else {
            tavukseviyetext.setTextColor(getResources().getColor(R.color.Olumsuz));
            tavukal.setBackgroundResource(R.drawable.alamaz);
        }

        if (MainActivity.seviye >= 124500.0){
            ariseviyetext.setTextColor(getResources().getColor(R.color.Olumlu));
        }
        else {
            ariseviyetext.setTextColor(getResources().getColor(R.color.Olumsuz));
            arial.setBackgroundResource(R.drawable.alamaz);
        }
    }

}
