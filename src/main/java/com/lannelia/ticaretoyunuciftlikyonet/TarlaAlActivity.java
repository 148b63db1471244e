/*
 * Sells three kinds of field (domates, patates, mısır) for in-game money held in static fields on
 * MainActivity. onCreate shows each field's price, paints the buy buttons, then wires one click
 * listener per field. A purchase checks the level gate where there is one, then the balance; on
 * success it adds one field, deducts the price, updates MainActivity's money label and writes the
 * new count and balance to the default shared preferences. After each purchase Paravarmi and then
 * SeviyeKontrol repaint the buttons, and Olumlu or Olumsuz reports the result as a centred custom
 * toast.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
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

public class TarlaAlActivity extends AppCompatActivity {

    Button domatestarlaal,patatestarlaal,misirtarlaal;
    TextView domatestarlafiyat,domatesseviyetext,patatestarlafiyat,patatesseviyetext,misirtarlafiyat,misirseviyetext;
    MediaPlayer moneysound;
    private AdView mAdView;
    /**
     * Whole-number pattern used for field prices, grouping every three digits, so 1250000 shows as
     * 1,250,000 with the locale's separator.
     */
    NumberFormat formatter_miktar = new DecimalFormat("#,###");
    /**
     * Money pattern with exactly two decimals and at least one integer digit, so 0.5 shows as 0.50
     * and 1234.5 as 1,234.50.
     */
    NumberFormat formatter_miktar_kusurat = new DecimalFormat("###,###,##0.00");
    SharedPreferences preferences;
    /**
     * The last toast shown, kept so the next message can cancel it instead of waiting behind it.
     */
    private Toast toast;


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarla_al);

        // On API 24 and below the window goes fullscreen; newer versions keep the status bar but
        // paint it in the background colour, which needs the system-bar flag set and the
        // translucent flag cleared.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N){//Android 7.0 ve Altı Ayarları
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);}
        else { //Android 7.1 ve Üzeri Ayarlar
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.Backgroundcolor));
        }

        // Reklam
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loaded once, replayed on every successful purchase and released in onDestroy.
        moneysound=MediaPlayer.create(TarlaAlActivity.this,R.raw.basarilisound);

        domatestarlafiyat=findViewById(R.id.domatestarlafiyat);
        patatestarlafiyat=findViewById(R.id.patatestarlafiyat);
        misirtarlafiyat=findViewById(R.id.misirtarlafiyat);

        domatesseviyetext=findViewById(R.id.domatesseviyetext);
        patatesseviyetext=findViewById(R.id.patatesseviyetext);
        misirseviyetext=findViewById(R.id.misirseviyetext);

        domatestarlaal=findViewById(R.id.domatestarlaal);
        patatestarlaal=findViewById(R.id.patatestarlaal);
        misirtarlaal=findViewById(R.id.misirtarlaal);

        domatestarlafiyat.setText("Domates Tarlası : "+formatter_miktar.format(MainActivity.domatestarlafiyat) + " TL");
        patatestarlafiyat.setText("Patates Tarlası : "+formatter_miktar.format(MainActivity.patatestarlafiyat) + " TL");
        misirtarlafiyat.setText("Mısır Tarlası : "+formatter_miktar.format(MainActivity.misirtarlafiyat) + " TL");

        // Order matters: Paravarmi paints by money alone, then SeviyeKontrol overrides the locked
        // fields with the refused background, so a player with enough money but below level 18000
        // still sees patates as unavailable.
        Paravarmi();
        SeviyeKontrol();




        domatestarlaal.setOnClickListener(view -> {

                            // Domates has no level gate. Example: para 5000 and price 3000 pass
                            // the check, leaving para 2000 and one more domates field; with para
                            // 2999 only the refusal toast appears and nothing is saved.
                            if(MainActivity.para>=MainActivity.domatestarlafiyat) {
                                MainActivity.domatesadet= MainActivity.domatesadet+1;
                                MainActivity.para= MainActivity.para-MainActivity.domatestarlafiyat;
                                MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para)+" "+"TL");

                                // Count and balance are stored as strings under their own keys,
                                // and commit writes them synchronously, so both are saved before
                                // the buttons are repainted.
                                preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putString("domatesadet", String.valueOf(MainActivity.domatesadet));
                                editor.putString("money", String.valueOf(MainActivity.para));
                                editor.commit();
                                Paravarmi();SeviyeKontrol();
                                Olumlu("Başarılı!");
                                moneysound.start();
                            }
                            else
                                Olumsuz("Yetersiz Para!");

        });

        patatestarlaal.setOnClickListener(view -> {
            // The level is checked before the money, so a player below 18000 gets "Yetersiz
            // Seviye!" even when the price is affordable.
            if(MainActivity.seviye>=18000){
                if(MainActivity.para>=MainActivity.patatestarlafiyat) {
                    MainActivity.patatesadet= MainActivity.patatesadet+1;
                    MainActivity.para= MainActivity.para-MainActivity.patatestarlafiyat;
                    MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para)+" "+"TL");

                    preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putString("patatesadet", String.valueOf(MainActivity.patatesadet));
                    editor.putString("money", String.valueOf(MainActivity.para));
                    editor.commit();
                    Paravarmi();SeviyeKontrol();
                    Olumlu("Başarılı!");
                    moneysound.start();

                }
                else
                    Olumsuz("Yetersiz Para!");

            } else {
                Olumsuz("Yetersiz Seviye!");
            }
        });

        misirtarlaal.setOnClickListener(view -> {

            // Same flow as patates with a level threshold of 124500; only the misiradet key and
            // the shared money key are written.
            if(MainActivity.seviye>=124500){
                if(MainActivity.para>=MainActivity.misirtarlafiyat) { MainActivity.misiradet= MainActivity.misiradet+1;
                    MainActivity.para= MainActivity.para-MainActivity.misirtarlafiyat;
                    MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para)+" "+"TL");

                    preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putString("misiradet", String.valueOf(MainActivity.misiradet));
                    editor.putString("money", String.valueOf(MainActivity.para));
                    editor.commit();
                    Paravarmi();SeviyeKontrol();
                    Olumlu("Başarılı!");
                    moneysound.start();

                }
                else
                    Olumsuz("Yetersiz Para!");

            } else {
                Olumsuz("Yetersiz Seviye!");

            }

        });

    }

    /**
     * Releases the sound's native player with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null when the player can't be built, so release is only
        // called on a real instance.
        if (moneysound != null) {
            moneysound.release();
        }
    }

    /**
     * Repaints each buy button by affordability alone, where money equal to the price counts as
     * affordable. Level is ignored here, so SeviyeKontrol must run after it.
     */
    public void Paravarmi(){
        if(MainActivity.para>=MainActivity.domatestarlafiyat) {
            domatestarlaal.setBackgroundResource(R.drawable.alabilir);
        } else {
            domatestarlaal.setBackgroundResource(R.drawable.alamaz);
        }
        if(MainActivity.para>=MainActivity.patatestarlafiyat) {
            patatestarlaal.setBackgroundResource(R.drawable.alabilir);
        } else {
            patatestarlaal.setBackgroundResource(R.drawable.alamaz);
        }
        if(MainActivity.para>=MainActivity.misirtarlafiyat) {
            misirtarlaal.setBackgroundResource(R.drawable.alabilir);
        } else {
            misirtarlaal.setBackgroundResource(R.drawable.alamaz);
        }
    }

    /**
     * Shows a success message. Cancelling the previous toast first makes a quick series of
     * purchases replace the message rather than stack up; the toast's view is swapped for a
     * TextView with the positive background and white text, centred on screen.
     */
    public void Olumlu(String sonuc) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(getApplicationContext(), sonuc, Toast.LENGTH_SHORT);
        TextView tv = new TextView(getApplicationContext());
        tv.setText(sonuc);
        tv.setBackgroundResource(R.drawable.olumlu);
        tv.setTextColor(getResources().getColor(R.color.Beyaz));
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
    /**
     * Same as Olumlu but with the negative background, used for refusals such as low money or low
     * level.
     */
    public void Olumsuz(String sonuc) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(getApplicationContext(), sonuc, Toast.LENGTH_SHORT);
        TextView tv = new TextView(getApplicationContext());
        tv.setText(sonuc);
        tv.setBackgroundResource(R.drawable.olumsuz);
        tv.setTextColor(getResources().getColor(R.color.Beyaz));
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    /**
     * Colours each gated field's level label with the positive or negative colour, and for a field
     * below its threshold also forces the refused background, overriding what Paravarmi set.
     * Thresholds match the listeners: 18000 for patates and 124500 for mısır; domates has none.
     */
    public void SeviyeKontrol(){

        if(MainActivity.seviye>=18000){
            patatesseviyetext.setTextColor(getResources().getColor(R.color.Olumlu));
        } else {
            patatesseviyetext.setTextColor(getResources().getColor(R.color.Olumsuz));
            patatestarlaal.setBackgroundResource(R.drawable.alamaz);
        }

        if(MainActivity.seviye>=124500){
            misirseviyetext.setTextColor(getResources().getColor(R.color.Olumlu));
        } else {
            misirseviyetext.setTextColor(getResources().getColor(R.color.Olumsuz));
            misirtarlaal.setBackgroundResource(R.drawable.alamaz);
        }
    }

}
