/*
 * Runs a lab screen where the player spends in-game money to raise the yield of six farm products,
 * each gated by a minimum level. All game state lives in static fields of MainActivity: money,
 * level, the six yields and the money label. Each upgrade button first checks the level, then the
 * money. On success it adds to the yield, deducts the cost, refreshes both labels and saves the
 * two changed values to the default SharedPreferences. It then recolours every button through
 * Paravarmi followed by SeviyeKontrol, and answers with a styled toast and a sound.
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

public class LaboratuvarActivity extends AppCompatActivity {

    /**
     * Groups thousands with no decimals, using the default locale's separators; for example, 12500
     * becomes "12,500" in an English locale. Used for the yield labels.
     */
    NumberFormat formatter_miktar = new DecimalFormat("#,###");
    /**
     * Always shows two decimals and at least one integer digit, so 1234.5 becomes "1,234.50" and
     * 0.5 becomes "0.50". Used only for the money label.
     */
    NumberFormat formatter_miktar_kusurat = new DecimalFormat("###,###,##0.00");
    /**
     * Holds the one toast currently on screen, so that Olumlu and Olumsuz can cancel it before
     * showing the next.
     */
    private Toast toast;

    TextView domatesuretim, patatesuretim, misiruretim, suturetim, yumurtauretim, baluretim, domatesseviyetext, patatesseviyetext, misirseviyetext, inekseviyetext, tavukseviyetext, ariseviyetext;
    Button domatesgelistir,patatesgelistir,misirgelistir,inekgelistir,tavukgelistir,arigelistir;

    MediaPlayer moneysound;

    private AdView mAdView;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratuvar);

        // API 24 and below get a plain full-screen window. Newer versions keep the status bar and
        // paint it in Backgroundcolor; setStatusBarColor only takes effect when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and FLAG_TRANSLUCENT_STATUS is cleared.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N){ //For Android N and Older
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else { //For newer Android versions
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.Backgroundcolor));
        }

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Created once and replayed after each successful upgrade; it is released in onDestroy.
        moneysound = MediaPlayer.create(this, R.raw.basarilisound);

        domatesuretim = findViewById(R.id.domatesuretim);
        patatesuretim = findViewById(R.id.patatesuretim);
        misiruretim = findViewById(R.id.misiruretim);
        suturetim = findViewById(R.id.suturetim);
        yumurtauretim = findViewById(R.id.yumurtauretim);
        baluretim = findViewById(R.id.baluretim);

        domatesseviyetext = findViewById(R.id.domatesseviyetext);
        patatesseviyetext = findViewById(R.id.patatesseviyetext);
        misirseviyetext = findViewById(R.id.misirseviyetext);
        inekseviyetext = findViewById(R.id.inekseviyetext);
        tavukseviyetext = findViewById(R.id.tavukseviyetext);
        ariseviyetext = findViewById(R.id.ariseviyetext);

        domatesgelistir = findViewById(R.id.domatesgelistir);
        patatesgelistir = findViewById(R.id.patatesgelistir);
        misirgelistir = findViewById(R.id.misirgelistir);
        inekgelistir = findViewById(R.id.inekgelistir);
        tavukgelistir = findViewById(R.id.tavukgelistir);
        arigelistir = findViewById(R.id.arigelistir);



        // The labels start from the current values in MainActivity's static fields, so they match
        // whatever the rest of the game has accumulated.
        domatesuretim.setText("Domates Verim : " + formatter_miktar.format(MainActivity.domatesuretim) + " KG");
        patatesuretim.setText("Patates Verim : " + formatter_miktar.format(MainActivity.patatesuretim) + " KG");
        misiruretim.setText("Mısır Verim : " + formatter_miktar.format(MainActivity.misiruretim) + " Adet");

        suturetim.setText("İnek Verim : " + formatter_miktar.format(MainActivity.suturetim) + " LT");
        yumurtauretim.setText("Tavuk Verim : " + formatter_miktar.format(MainActivity.yumurtauretim) + " Adet");
        baluretim.setText("Arı Verim : " + formatter_miktar.format(MainActivity.baluretim) + " KG");

        // Order matters here. Paravarmi sets each background from money alone, and SeviyeKontrol
        // afterwards forces a background to alamaz where the level is too low. In the reverse
        // order, a button the player can afford but is too low a level to use would show alabilir.
        Paravarmi();
        SeviyeKontrol();

        // Tomato upgrade: needs level at least 1000, costs 15000 and adds 100 yield. The level is
        // checked first, so a player short of both level and money sees "Yetersiz Seviye!".
        // Example: money 20000 and yield 300 become money 5000 and yield 400.
        domatesgelistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These level and cost thresholds are repeated in Paravarmi and SeviyeKontrol.
                // Change them in all three places together, or the button colours will disagree
                // with what a click does.
                if (MainActivity.seviye >= 1000){
                    if (MainActivity.para >= 15000){
                        MainActivity.domatesuretim += 100;
                        MainActivity.para -= 15000;
                        domatesuretim.setText("Domates Verim : " + formatter_miktar.format(MainActivity.domatesuretim) + " KG");
                        // Updates MainActivity's money label directly, so that screen shows the
                        // reduced balance without reloading.
                        MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para) + " TL");

                        // Both values are stored as strings under "domatesuretim" and "money", and
                        // whatever reads them back must parse strings. commit writes synchronously
                        // before returning, so the save is complete before the toast appears.
                        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("domatesuretim",String.valueOf(MainActivity.domatesuretim));
                        editor.putString("money",String.valueOf(MainActivity.para));
                        editor.commit();

                        // Rechecked because every button's affordability depends on the shared
                        // money. Example: money falling from 20000 to 5000 turns the tomato button
                        // to alamaz, because 5000 is below 15000, while the cow button stays
                        // alabilir because 5000 is at least 1500.
                        Paravarmi();
                        SeviyeKontrol();

                        Olumlu("Başarılı!");
                        moneysound.start();
                    }else {
                        Olumsuz("Yetersiz Para!");
                    }
                }else {
                    Olumsuz("Yetersiz Seviye!");
                }
            }
        });

        // Potato upgrade: needs level at least 18000, costs 25000 and adds 100. Otherwise it
        // follows the same check, save and refresh sequence as the tomato handler, under the key
        // "patatesuretim".
        patatesgelistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.seviye >= 18000){
                    if (MainActivity.para >= 25000){
                        MainActivity.patatesuretim += 100;
                        MainActivity.para -= 25000;
                        patatesuretim.setText("Patates Verim : " + formatter_miktar.format(MainActivity.patatesuretim) + " KG");
                        MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para) + " TL");

                        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("patatesuretim",String.valueOf(MainActivity.patatesuretim));
                        editor.putString("money",String.valueOf(MainActivity.para));
                        editor.commit();

                        Paravarmi();
                        SeviyeKontrol();

                        Olumlu("Başarılı!");
                        moneysound.start();
                    }else {
                        Olumsuz("Yetersiz Para!");
                    }
                }else {
                    Olumsuz("Yetersiz Seviye!");
                }
            }
        });

        // Corn upgrade: needs level at least 124500, costs 30000 and adds 100, saved under
        // "misiruretim".
        misirgelistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.seviye >= 124500){
                    if (MainActivity.para >= 30000){
                        MainActivity.misiruretim += 100;
                        MainActivity.para -= 30000;
                        misiruretim.setText("Mısır Verim : " + formatter_miktar.format(MainActivity.misiruretim) + " Adet");
                        MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para) + " TL");

                        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("misiruretim",String.valueOf(MainActivity.misiruretim));
                        editor.putString("money",String.valueOf(MainActivity.para));
                        editor.commit();

                        Paravarmi();
                        SeviyeKontrol();

                        Olumlu("Başarılı!");
                        moneysound.start();
                    }else {
                        Olumsuz("Yetersiz Para!");
                    }
                }else {
                    Olumsuz("Yetersiz Seviye!");
                }
            }
        });

        // Cow upgrade: shares the lowest level gate of 1000 with tomato, but costs only 1500 and
        // adds just 10, saved under "suturetim".
        inekgelistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.seviye >= 1000){
                    if (MainActivity.para >= 1500){
                        MainActivity.suturetim += 10;
                        MainActivity.para -= 1500;
                        suturetim.setText("İnek Verim : " + formatter_miktar.format(MainActivity.suturetim) + " LT");
                        MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para) + " TL");

                        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("suturetim",String.valueOf(MainActivity.suturetim));
                        editor.putString("money",String.valueOf(MainActivity.para));
                        editor.commit();

                        Paravarmi();
                        SeviyeKontrol();

                        Olumlu("Başarılı!");
                        moneysound.start();
                    }else {
                        Olumsuz("Yetersiz Para!");
                    }
                }else {
                    Olumsuz("Yetersiz Seviye!");
                }
            }
        });

        // Chicken upgrade: needs level at least 18000, costs 100 and adds only 1 per click.
        // Example: with money 350, three clicks succeed and leave 50, and the fourth shows
        // "Yetersiz Para!".
        tavukgelistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.seviye >= 18000){
                    if (MainActivity.para >= 100){
                        MainActivity.yumurtauretim += 1;
                        MainActivity.para -= 100;
                        yumurtauretim.setText("Tavuk Verim : " + formatter_miktar.format(MainActivity.yumurtauretim) + " Adet");
                        MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para) + " TL");

                        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("yumurtauretim",String.valueOf(MainActivity.yumurtauretim));
                        editor.putString("money",String.valueOf(MainActivity.para));
                        editor.commit();

                        Paravarmi();
                        SeviyeKontrol();

                        Olumlu("Başarılı!");
                        moneysound.start();
                    }else {
                        Olumsuz("Yetersiz Para!");
                    }
                }else {
                    Olumsuz("Yetersiz Seviye!");
                }
            }
        });

        // Bee upgrade: needs level at least 124500, costs 10000 and adds 100, saved under
        // "baluretim".
        arigelistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.seviye >= 124500){
                    if (MainActivity.para >= 10000){
                        MainActivity.baluretim += 100;
                        MainActivity.para -= 10000;
                        baluretim.setText("Arı Verim : " + formatter_miktar.format(MainActivity.baluretim) + " KG");
                        MainActivity.paratext.setText(formatter_miktar_kusurat.format(MainActivity.para) + " TL");

                        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("baluretim",String.valueOf(MainActivity.baluretim));
                        editor.putString("money",String.valueOf(MainActivity.para));
                        editor.commit();

                        Paravarmi();
                        SeviyeKontrol();

                        Olumlu("Başarılı!");
                        moneysound.start();
                    }else {
                        Olumsuz("Yetersiz Para!");
                    }
                }else {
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
        // Release is needed because the MediaPlayer holds native resources that the garbage
        // collector does not free promptly.
        super.onDestroy();
        // MediaPlayer.create returns null when the sound cannot be prepared, so release is only
        // attempted on a real player.
        if (moneysound != null) {
            moneysound.release();
        }
    }

    /**
     * Chooses each button's background from money alone, comparing it with that button's cost. The
     * comparison is inclusive, so money of exactly 100 already shows the chicken button as
     * alabilir. Both outcomes are written every time, so the method fully resets any earlier
     * state.
     */
    public void Paravarmi(){
        if (MainActivity.para >= 15000){
            domatesgelistir.setBackgroundResource(R.drawable.alabilir);
        }
        else {
            domatesgelistir.setBackgroundResource(R.drawable.alamaz);
        }
        if (MainActivity.para >= 25000){
            patatesgelistir.setBackgroundResource(R.drawable.alabilir);
        }
        else {
            patatesgelistir.setBackgroundResource(R.drawable.alamaz);
        }
        if (MainActivity.para >= 30000){
            misirgelistir.setBackgroundResource(R.drawable.alabilir);
        }
        else {
            misirgelistir.setBackgroundResource(R.drawable.alamaz);
        }
        // Cow and chicken are checked against 1500 and 100 here, matching the amounts their click
        // handlers deduct.
        if (MainActivity.para >= 1500){
            inekgelistir.setBackgroundResource(R.drawable.alabilir);
        }
        else {
            inekgelistir.setBackgroundResource(R.drawable.alamaz);
        }
        if (MainActivity.para >= 100){
            tavukgelistir.setBackgroundResource(R.drawable.alabilir);
        }
        else {
            tavukgelistir.setBackgroundResource(R.drawable.alamaz);
        }
        if (MainActivity.para >= 10000){
            arigelistir.setBackgroundResource(R.drawable.alabilir);
        }
        else {
            arigelistir.setBackgroundResource(R.drawable.alamaz);
        }
    }

    /**
     * Colours each level label green-like (Olumlu) or red-like (Olumsuz) against the same level
     * gates the handlers use. On a failed level check it also overrides the button to alamaz, but
     * it never sets alabilir. It therefore depends on Paravarmi having just run to supply the
     * money-based colour.
     */
    public void SeviyeKontrol(){
        if (MainActivity.seviye >= 1000){
            domatesseviyetext.setTextColor(getResources().getColor(R.color.Olumlu));
        }
        else {
            domatesseviyetext.setTextColor(getResources().getColor(R.color.Olumsuz));
            domatesgelistir.setBackgroundResource(R.drawable.alamaz);
        }
        if (MainActivity.seviye >= 18000){
            patatesseviyetext.setTextColor(getResources().getColor(R.color.Olumlu));
        }
        else {
            patatesseviyetext.setTextColor(getResources().getColor(R.color.Olumsuz));
            patatesgelistir.setBackgroundResource(R.drawable.alamaz);
        }
        if (MainActivity.seviye >= 124500){
            misirseviyetext.setTextColor(getResources().getColor(R.color.Olumlu));
        }
        else {
            misirseviyetext.setTextColor(getResources().getColor(R.color.Olumsuz));
            misirgelistir.setBackgroundResource(R.drawable.alamaz);
        }
        // The cow gate of 1000 mirrors the tomato gate; the chicken and bee gates below mirror
        // potato at 18000 and corn at 124500.
        if (MainActivity.seviye >= 1000){
            inekseviyetext.setTextColor(getResources().getColor(R.color.Olumlu));
        }
        else {
            inekseviyetext.setTextColor(getResources().getColor(R.color.Olumsuz));
            inekgelistir.setBackgroundResource(R.drawable.alamaz);
        }
        if (MainActivity.seviye >= 18000){
            tavukseviyetext.setTextColor(getResources().getColor(R.color.Olumlu));
        }
        else {
            tavukseviyetext.setTextColor(getResources().getColor(R.color.Olumsuz));
            tavukgelistir.setBackgroundResource(R.drawable.alamaz);
        }
        if (MainActivity.seviye >= 124500){
            ariseviyetext.setTextColor(getResources().getColor(R.color.Olumlu));
        }
        else {
            ariseviyetext.setTextColor(getResources().getColor(R.color.Olumsuz));
            arigelistir.setBackgroundResource(R.drawable.alamaz);
        }
    }

    //Olumlu Toast Mesajı.
    public void Olumlu (String Olumluyazi) {
        // Cancelling first means rapid clicks replace the message instead of queueing several
        // toasts one after another.
        if (toast != null){
            toast.cancel();
        }
        toast =  Toast.makeText(getApplicationContext(), Olumluyazi, Toast.LENGTH_SHORT);
        // A plain TextView replaces the toast's default view so the olumlu background and white
        // text can be applied; the toast is centred on screen.
        TextView text = new TextView(getApplicationContext());
        text.setText(Olumluyazi);
        text.setBackgroundResource(R.drawable.olumlu);
        text.setTextColor(getResources().getColor(R.color.Beyaz));
        toast.setView(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    //Olumsuz Toast Mesajı.
    public void Olumsuz (String Olumsuzyazi) {
        // Same replace-and-show pattern as Olumlu, sharing the same toast field, so a failure
        // message also cancels a pending success message.
        if (toast != null){
            toast.cancel();
        }
        toast =  Toast.makeText(getApplicationContext(), Olumsuzyazi, Toast.LENGTH_SHORT);
        TextView text = new TextView(getApplicationContext());
        text.setText(Olumsuzyazi);
        // Only the background drawable differs from Olumlu, which lets the player tell failure
        // from success at a glance.
        text.setBackgroundResource(R.drawable.olumsuz);
        text.setTextColor(getResources().getColor(R.color.Beyaz));
        toast.setView(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
