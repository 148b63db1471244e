/*
 * Buys seeds (tohum, counted in Adet) and feed (yem, counted in KG) in any typed quantity, paying
 * from the money held in static fields on MainActivity. onCreate shows the current stocks and unit
 * prices, then wires one listener per button. Each listener validates the typed amount and
 * compares its cost with the balance. On success it deducts the cost, adds the amount, refreshes
 * this screen's labels and MainActivity's labels, clears the input, and saves the stock and
 * balance to the default shared preferences. Olumlu and Olumsuz report each outcome as a centred
 * custom toast.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class TohumVeYemActivity extends AppCompatActivity {

    TextView tohumadet,tohumfiyat,yemadet,yemfiyat;
    EditText tohummiktartext,yemmiktartext;
    /**
     * Hold the live Editable of each input at the moment of a click; they are reread on every
     * click.
     */
    Editable tohummiktar,yemmiktar;
    Button tohumalbutton,yemalbutton;
    MediaPlayer moneysound;
    private AdView mAdView;
    /**
     * Stocks use whole-number grouping, so 12500 shows as 12,500; prices and money use the
     * two-decimal pattern below, so 2.5 shows as 2.50.
     */
    NumberFormat formatter_miktar = new DecimalFormat("#,###");
    NumberFormat formatter_miktar_kusurat = new DecimalFormat("###,###,##0.00");
    SharedPreferences preferences;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tohum_ve_yem);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N){//Android 7.0 ve Altı Ayarları
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.Backgroundcolor));
        }

        // Reklam
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Created once, replayed after every successful purchase and released in onDestroy.
        moneysound = MediaPlayer.create(TohumVeYemActivity.this, R.raw.basarilisound);

        tohumadet=findViewById(R.id.tohumadet);
        yemadet=findViewById(R.id.yemadet);
        tohumfiyat=findViewById(R.id.tohumfiyat);
        yemfiyat=findViewById(R.id.yemfiyat);
        tohummiktartext=findViewById(R.id.tohummiktartext);
        yemmiktartext=findViewById(R.id.yemmiktartext);
        tohumalbutton=findViewById(R.id.tohumalbutton);
        yemalbutton=findViewById(R.id.yemalbutton);

        tohumadet.setText(formatter_miktar.format(MainActivity.tohumadet)+" "+"Adet");
        yemadet.setText(formatter_miktar.format(MainActivity.yemadet)+" "+"KG");
        tohumfiyat.setText(formatter_miktar_kusurat.format(MainActivity.tohumfiyat)+" "+"TL");
        yemfiyat.setText(formatter_miktar_kusurat.format(MainActivity.yemfiyat)+" "+"TL");

        tohumalbutton.setOnClickListener(view -> {
            tohummiktar=tohummiktartext.getText();
            // Blank or whitespace-only input is rejected before any parsing. The trimmed text is
            // read as a whole number of any length, so a quantity too large for an int is simply
            // more than the money pays for.
            if(!tohummiktar.toString().trim().equals("")){

                // Zero and negative amounts fail this check, so "0" or "-5" both show the "greater
                // than 0" message and clear the field without touching money.
                if(new BigInteger(String.valueOf(tohummiktar).trim()).doubleValue()>0) {

                    // Cost is quantity times unit price. With para 150 and tohumfiyat 2.5, buying
                    // 40 costs 100 and passes, leaving para 50 and tohumadet raised by 40; buying
                    // 61 costs 152.5 and is refused with nothing changed. Spending the whole
                    // balance is allowed, since only a strictly smaller balance refuses.
                    if(MainActivity.para < new BigInteger(String.valueOf(tohummiktar).trim()).doubleValue() * MainActivity.tohumfiyat) {

                        Olumsuz("Yetersiz Para!");

                    } else {
                        MainActivity.para = MainActivity.para - new BigInteger(String.valueOf(tohummiktar).trim()).doubleValue() * MainActivity.tohumfiyat;
                        MainActivity.tohumadet = MainActivity.tohumadet + new BigInteger(String.valueOf(tohummiktar).trim()).doubleValue();
                        // MainActivity's money and seed labels are set directly through its static
                        // views, so the main screen already shows the new values when the player
                        // returns to it.
                        MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para) + " " + "TL");
                        MainActivity.tohumtext.setText(formatter_miktar.format(MainActivity.tohumadet)+" "+"Adet");
                        tohumadet.setText(formatter_miktar.format(MainActivity.tohumadet) + " " + "Adet");
                        tohummiktartext.setText("");

                        // Balance and stock are doubles, so they are saved as text such as 50.0;
                        // commit writes synchronously before the success toast.
                        preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor=preferences.edit();
                        editor.putString("tohumadet", String.valueOf(MainActivity.tohumadet));
                        editor.putString("money", String.valueOf(MainActivity.para));
                        editor.commit();

                        Olumlu("Tohum Aldınız!");
                        moneysound.start();

                    }

                } else {
                    Olumsuz("0'dan Büyük Değer Giriniz!");
                    tohummiktartext.setText("");
                }

            } else {
                Olumsuz("Boş Bırakmayınız!");
            }
        });

        yemalbutton.setOnClickListener(view -> {
            yemmiktar=yemmiktartext.getText();
            // Same validation as the seed listener: blank input is refused first, then the trimmed
            // text is read as a whole number and must be above zero.
            if(!yemmiktar.toString().trim().equals("")){

                if(new BigInteger(String.valueOf(yemmiktar).trim()).doubleValue()>0) {

                    // Example: para 1000 and yemfiyat 7.5 allow 133 KG (997.5), leaving 2.5; 134
                    // KG costs 1005 and is refused.
                    if(MainActivity.para < new BigInteger(String.valueOf(yemmiktar).trim()).doubleValue() * MainActivity.yemfiyat) {

                        Olumsuz("Yetersiz Para!");

                    } else {
                        MainActivity.para = MainActivity.para - new BigInteger(String.valueOf(yemmiktar).trim()).doubleValue() * MainActivity.yemfiyat;
                        MainActivity.yemadet = MainActivity.yemadet + new BigInteger(String.valueOf(yemmiktar).trim()).doubleValue();
                        // Both MainActivity's feed label and the local KG label are refreshed,
                        // then the field is cleared so the next purchase starts empty.
                        MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para) + " " + "TL");
                        MainActivity.yemtext.setText(formatter_miktar.format(MainActivity.yemadet)+" "+"KG");
                        yemadet.setText(formatter_miktar.format(MainActivity.yemadet) + " " + "KG");
                        yemmiktartext.setText("");

                        preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor=preferences.edit();
                        editor.putString("yemadet", String.valueOf(MainActivity.yemadet));
                        editor.putString("money", String.valueOf(MainActivity.para));
                        editor.commit();

                        Olumlu("Yem Aldınız!");
                        moneysound.start();

                    }

                } else {
                    Olumsuz("0'dan Büyük Değer Giriniz!");
                    yemmiktartext.setText("");
                }
            } else {
                Olumsuz("Boş Bırakmayınız!");
            }

        });

    }

    /**
     * Releases the sound's native player with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null if the sound can't be loaded, so release only runs on a
        // real player.
        if (moneysound != null) {
            moneysound.release();
        }
    }

    /**
     * Cancels any earlier toast so repeated taps replace the message instead of queueing, then
     * shows a TextView with the positive background and white text as the toast's view, centred.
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
     * Same as Olumlu with the negative background, used for blank, non-positive and unaffordable
     * amounts.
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
}
