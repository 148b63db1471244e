/*
 * Lets the player sell the entire stock of one of six farm products at its current market price.
 * Stock amounts, prices, money and the main screen's labels are static fields on MainActivity, so
 * this screen both reads and updates that shared state. onCreate binds the views, fills the stock
 * and price labels, and installs click listeners. Each product radio stores a product code in urun
 * and previews stock times price; the sell button then credits that amount, zeroes the product's
 * stock, refreshes the labels here and on MainActivity, and saves the new money and stock to
 * default SharedPreferences.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.balfiyat;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.balmiktar;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.baltext;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.domatesfiyat;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.domatesmiktar;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.domatestext;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.misirfiyat;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.misirmiktar;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.misirtext;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.para;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.paratext;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.patatesfiyat;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.patatesmiktar;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.patatestext;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.sutfiyat;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.sutmiktar;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.suttext;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.yumurtafiyat;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.yumurtamiktar;
import static com.lannelia.ticaretoyunuciftlikyonet.MainActivity.yumurtatext;

public class UrunSatActivity extends AppCompatActivity {
    /**
     * Product code set by the radio listeners: 1 Domates, 2 Patates, 3 Mısır, 4 Süt, 5 Yumurta, 6
     * Bal. It starts at 0, which matches no branch, so pressing sell before choosing a product
     * does nothing. It is not reset after a sale, so pressing sell again on the same product adds
     * stock 0 times price, which is 0, but still saves and plays the sound.
     */
    int urun=0;
    private AdView mAdView;
    RadioButton patatesradio,misirradio,domatesradio,sutradio,yumurtaradio,balradio;
    TextView domatespiyasatext,patatespiyasatext,misirpiyasatext,sutpiyasatext,yumurtapiyasatext,balpiyasatext,domatesdepotext,patatesdepotext,misirdepotext,sutdepotext,yumurtadepotext,baldepotext,nesecti,nesectifiyat;
    /**
     * Whole-number format with thousands grouping and no decimals, used for stock amounts; the
     * grouping symbol follows the default locale, so 12500 shows as 12,500 or 12.500.
     */
    NumberFormat formatter_miktar = new DecimalFormat("#,###");
    /**
     * Money format that always shows two decimals and at least one integer digit, so 0 becomes
     * 0.00 and 1234.5 becomes 1,234.50, with separators from the default locale.
     */
    NumberFormat formatter_miktar_kusurat= new DecimalFormat("###,###,##0.00");
    MediaPlayer moneysound;
    ImageView nesectiimage;
    Button satbutton;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urun_sat);
        // On API 24 and below the window goes full screen; newer versions keep the status bar and
        // paint it with the app background color instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else
        {
            Window window = getWindow();
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.Backgroundcolor));
        }
        // The banner ad is loaded with a default request as soon as the screen opens.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // A single player is created once and restarted on every sale; onDestroy releases it.
        moneysound = MediaPlayer.create(UrunSatActivity.this, R.raw.moneysound);
        domatesdepotext = findViewById(R.id.domatesdepotext);
        patatesdepotext = findViewById(R.id.patatesdepotext);
        misirdepotext = findViewById(R.id.misirdepotext);
        sutdepotext = findViewById(R.id.sutdepotext);
        yumurtadepotext = findViewById(R.id.yumurtadepotext);
        baldepotext = findViewById(R.id.baldepotext);
        domatespiyasatext = findViewById(R.id.domatespiyasatext);
        patatespiyasatext = findViewById(R.id.patatespiyasatext);
        misirpiyasatext = findViewById(R.id.misirpiyasatext);
        sutpiyasatext = findViewById(R.id.sutpiyasatext);
        yumurtapiyasatext = findViewById(R.id.yumurtapiyasatext);
        balpiyasatext = findViewById(R.id.balpiyasatext);
        nesecti=findViewById(R.id.nesecti);
        nesectifiyat=findViewById(R.id.nesectifiyat);
        nesectiimage=findViewById(R.id.nesectiimage);
        domatesradio = findViewById(R.id.domatesradio);
        patatesradio = findViewById(R.id.patatesradio);
        misirradio = findViewById(R.id.misirradio);
        sutradio = findViewById(R.id.sutradio);
        yumurtaradio = findViewById(R.id.yumurtaradio);
        balradio = findViewById(R.id.balradio);
        satbutton = findViewById(R.id.satbutton);
        // Stock labels are filled once from the shared static amounts, with units KG, Adet or LT
        // per product; they change afterwards only when that product is sold.
        domatesdepotext.setText(formatter_miktar.format(domatesmiktar)+" KG");
        patatesdepotext.setText(formatter_miktar.format(patatesmiktar)+" KG");
        misirdepotext.setText(formatter_miktar.format(misirmiktar)+" Adet");
        sutdepotext.setText(formatter_miktar.format(sutmiktar)+" LT");
        yumurtadepotext.setText(formatter_miktar.format(yumurtamiktar)+" Adet");
        baldepotext.setText(formatter_miktar.format(balmiktar)+" KG");
        // Market prices are read once here, so a price change elsewhere shows only when the screen
        // is reopened.
        domatespiyasatext.setText(formatter_miktar_kusurat.format(domatesfiyat)+" TL");
        patatespiyasatext.setText(formatter_miktar_kusurat.format(patatesfiyat)+" TL");
        misirpiyasatext.setText(formatter_miktar_kusurat.format(misirfiyat)+" TL");
        sutpiyasatext.setText(formatter_miktar_kusurat.format(sutfiyat)+" TL");
        yumurtapiyasatext.setText(formatter_miktar_kusurat.format(yumurtafiyat)+" TL");
        balpiyasatext.setText(formatter_miktar_kusurat.format(balfiyat)+" TL");
        // One editor is taken here and captured by the sell listener, so every sale reuses it;
        // each sale still commits its own changes.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        satbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The six checks are separate ifs, but urun holds one value at a time, so at most
                // one branch runs per click.
                if (urun==1)
                {
                    // The whole stock is sold at once: for example, a stock of 250 at a price of
                    // 3.5 adds 875 to para. Money must be added before the stock is zeroed on the
                    // next lines, or the sale would credit nothing.
                    para=para+(domatesmiktar*domatesfiyat);
                    // paratext and domatestext are MainActivity's labels, so the main screen shows
                    // the new values without reloading.
                    paratext.setText(formatter_miktar_kusurat.format(para)+" TL");
                    domatesmiktar=0;
                    domatestext.setText(formatter_miktar.format(domatesmiktar)+" KG");
                    domatesdepotext.setText(formatter_miktar.format(domatesmiktar)+" KG");
                    // The preview is reset to zero because nothing of the product is left to sell.
                    nesectifiyat.setText("0,00"+" TL");
                    // Values are stored as strings under "money" and the product's amount key, so
                    // whatever reads them back must parse the text.
                    editor.putString("money", String.valueOf(para));
                    editor.putString("domatesmiktar", String.valueOf(domatesmiktar));
                    // commit writes synchronously on the UI thread, so the new money and stock are
                    // saved before the sound plays.
                    editor.commit();
                    moneysound.start();
                }
                if (urun==2)
                {
                    // Same steps for potatoes: credit stock times price, zero the stock, refresh
                    // both KG labels, save and play the sound.
                    para=para+(patatesmiktar*patatesfiyat);
                    paratext.setText(formatter_miktar_kusurat.format(para)+" TL");
                    patatesmiktar=0;
                    patatestext.setText(formatter_miktar.format(patatesmiktar)+" KG");
                    patatesdepotext.setText(formatter_miktar.format(patatesmiktar)+" KG");
                    nesectifiyat.setText("0,00"+" TL");
                    editor.putString("money", String.valueOf(para));
                    editor.putString("patatesmiktar", String.valueOf(patatesmiktar));
                    editor.commit();
                    moneysound.start();
                }
                if (urun==3)
                {
                    // Corn is counted in Adet; same credit, zero, refresh, save order as the other
                    // products.
                    para=para+(misirmiktar*misirfiyat);
                    paratext.setText(formatter_miktar_kusurat.format(para)+" TL");
                    misirmiktar=0;
                    misirtext.setText(formatter_miktar.format(misirmiktar)+" Adet");
                    misirdepotext.setText(formatter_miktar.format(misirmiktar)+" Adet");
                    nesectifiyat.setText("0,00"+" TL");
                    editor.putString("money", String.valueOf(para));
                    editor.putString("misirmiktar", String.valueOf(misirmiktar));
                    editor.commit();
                    moneysound.start();
                }
                if (urun==4)
                {
                    // Milk is counted in LT; the amount is credited before sutmiktar is zeroed.
                    para=para+(sutmiktar*sutfiyat);
                    paratext.setText(formatter_miktar_kusurat.format(para)+" TL");
                    sutmiktar=0;
                    suttext.setText(formatter_miktar.format(sutmiktar)+" LT");
                    sutdepotext.setText(formatter_miktar.format(sutmiktar)+" LT");
                    nesectifiyat.setText("0,00"+" TL");
                    editor.putString("money", String.valueOf(para));
                    editor.putString("sutmiktar", String.valueOf(sutmiktar));
                    editor.commit();
                    moneysound.start();
                }
                if (urun==5)
                {
                    // Eggs are counted in Adet; the same order applies, with credit first and
                    // zeroing second.
                    para=para+(yumurtamiktar*yumurtafiyat);
                    paratext.setText(formatter_miktar_kusurat.format(para)+" TL");
                    yumurtamiktar=0;
                    yumurtatext.setText(formatter_miktar.format(yumurtamiktar)+" Adet");
                    yumurtadepotext.setText(formatter_miktar.format(yumurtamiktar)+" Adet");
                    nesectifiyat.setText("0,00"+" TL");
                    editor.putString("money", String.valueOf(para));
                    editor.putString("yumurtamiktar", String.valueOf(yumurtamiktar));
                    editor.commit();
                    moneysound.start();
                }
                if (urun==6)
                {
                    // Honey is counted in KG; the same credit, zero, save and sound order as the
                    // other branches.
                    para=para+(balmiktar*balfiyat);
                    paratext.setText(formatter_miktar_kusurat.format(para)+" TL");
                    balmiktar=0;
                    baltext.setText(formatter_miktar.format(balmiktar)+" KG");
                    baldepotext.setText(formatter_miktar.format(balmiktar)+" KG");
                    nesectifiyat.setText("0,00"+" TL");
                    editor.putString("money", String.valueOf(para));
                    editor.putString("balmiktar", String.valueOf(balmiktar));
                    editor.commit();
                    moneysound.start();
                }
            }
        });
        // Each radio listener only selects and previews: it shows the product name and picture and
        // the value the sale would bring, and sets urun for the sell button. The preview uses
        // stock and price at click time, so with a stock of 40 and a price of 2.5 it shows 100.00
        // TL.
        domatesradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nesecti.setText("Domates");
                nesectiimage.setImageResource(R.drawable.domates);
                nesectifiyat.setText(formatter_miktar_kusurat.format(domatesmiktar*domatesfiyat)+" TL");
                urun=1;
            }
        });
        // Potatoes map to code 2.
        patatesradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nesecti.setText("Patates");
                nesectiimage.setImageResource(R.drawable.patates);
                nesectifiyat.setText(formatter_miktar_kusurat.format(patatesmiktar*patatesfiyat)+" TL");
                urun=2;
            }
        });
        // Corn maps to code 3; its display name is written with the Turkish dotless ı.
        misirradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nesecti.setText("Mısır");
                nesectiimage.setImageResource(R.drawable.misir);
                nesectifiyat.setText(formatter_miktar_kusurat.format(misirmiktar*misirfiyat)+" TL");
                urun=3;
            }
        });
        // Milk maps to code 4.
        sutradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nesecti.setText("Süt");
                nesectiimage.setImageResource(R.drawable.sut);
                nesectifiyat.setText(formatter_miktar_kusurat.format(sutmiktar*sutfiyat)+" TL");
                urun=4;
            }
        });
        // Eggs map to code 5.
        yumurtaradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nesecti.setText("Yumurta");
                nesectiimage.setImageResource(R.drawable.yumurta);
                nesectifiyat.setText(formatter_miktar_kusurat.format(yumurtamiktar*yumurtafiyat)+" TL");
                urun=5;
            }
        });
        // Honey maps to code 6, the last code the sell button checks.
        balradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nesecti.setText("Bal");
                nesectiimage.setImageResource(R.drawable.bal);
                nesectifiyat.setText(formatter_miktar_kusurat.format(balmiktar*balfiyat)+" TL");
                urun=6;
            }
        });

    }

    /**
     * Releases the sound's native player with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null when the player cannot be created, so release is called
        // only on a real player.
        if (moneysound != null) {
            moneysound.release();
        }
    }
}
