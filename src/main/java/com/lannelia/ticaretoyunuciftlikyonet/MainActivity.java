/*
 * Runs the main screen of a farm trading game. On start it sends the player to MerhabaActivity
 * unless a setup flag is stored. Otherwise it loads every game value from the default
 * SharedPreferences into public static fields, where values are kept as strings and parsed to
 * double. It then shows money and stock, and starts a background loop. Each second the loop posts
 * work to the UI thread: it rerolls all market prices once the stored deadline has passed, saves
 * them, and refreshes an indicator of whether the ad wait time is over. Buttons open the other
 * game screens on top of this one.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Public static fields live for the whole process, not per instance, and onCreate overwrites
     * each of them from preferences. The initializers here are only the values before that load.
     */
    public static String sirketadi = "YILDIZ Çiftliği";
    /**
     * Points that SeviyeHesapla turns into a level number and progress text.
     */
    public static double  seviye = 0;
    /**
     * Epoch seconds at which the tick next rerolls all prices. A value of 0 or any past time makes
     * the first tick reroll at once.
     */
    public static double urunfiyattimestamp = 0;
    /**
     * Epoch seconds compared with the clock in ReklamKontrol.
     */
    public static double  reklamtime = 0;
    public static double  para = 10000.0;
    public static double  domatesmiktar = 1000.0;
    public static double  domatesuretim = 100.0;
    public static double  domatesfiyat = 1.5;
    public static double  domatestimestamp = 0;
    public static double  domatestarlafiyat = 0;
    public static double  domatesadet = 1.0;
    public static double  patatesmiktar = 1000.0;
    public static double  patatesuretim = 100.0;
    public static double  patatesfiyat = 1.5;
    public static double  patatestimestamp = 0;
    public static double  patatestarlafiyat = 0;
    public static double  patatesadet = 1.0;
    public static double  misirmiktar = 1000.0;
    public static double  misiruretim = 50.0;
    public static double  misirfiyat = 1.5;
    public static double  misirtimestamp = 0;
    public static double  misirtarlafiyat = 0;
    public static double  misiradet = 1.0;
    public static double  yemadet = 1000.0;
    public static double  yemfiyat = 0.0;
    public static double  tohumadet = 1000.0;
    public static double  tohumfiyat = 0.0;
    public static double  sutmiktar = 1000.0;
    public static double  suturetim = 5.0;
    public static double  sutfiyat = 1.5;
    public static double  suttimestamp = 0;
    public static double inekfiyat = 0;
    public static double inekadet = 1.0;
    public static double  yumurtamiktar = 1000.0;
    public static double yumurtauretim = 5.0;
    public static double yumurtafiyat = 1.5;
    public static double yumurtatimestamp = 0;
    public static double tavukfiyat = 0.0;
    public static double tavukadet = 1.0;
    public static double  balmiktar = 50.0;
    public static double baluretim = 5.0;
    public static double balfiyat = 1.5;
    public static double baltimestamp = 0;
    public static double arifiyat = 0.0;
    public static double ariadet = 1.0;

    private AdView mAdView;

    /**
     * Shared by every tick's price reroll. Its nextDouble values in [0, 1) set where each price
     * falls inside its range.
     */
    Random random = new Random();
    /**
     * Two decimals with grouping. In an English locale 10000 becomes "10,000.00"; the separators
     * follow the default locale.
     */
    NumberFormat formatter_para = new DecimalFormat("###,###,##0.00");
    /**
     * Whole numbers with grouping and no decimals, so 1234.6 shows as "1,235" under
     * DecimalFormat's default half-even rounding.
     */
    NumberFormat formatter_miktar = new DecimalFormat("#,###");

    SharedPreferences preferences;
    /**
     * Stays null when onCreate leaves early for MerhabaActivity, which is why onDestroy checks it.
     */
    Thread thread;
    /**
     * Assigned from the layout in onCreate. Being static, they point to the views of the most
     * recently created instance.
     */
    public static TextView paratext,seviyetext,suttext,yumurtatext,baltext,domatestext,patatestext,misirtext,depotext,sirketaditext;
    public static TextView tohumtext,yemtext;

    Button tarlabutton, ahirbutton, urunsatbutton, tarlaalbutton,hayvanpazaributton,laboratuvarbutton,ayarlarbutton,opbutton,tohumveyembutton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Until MerhabaActivity has set up a game and stored sifirla = 1, its form opens instead.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // finish() and return skip the layout, the ad, the loading and the tick, so none of those
        // run for a player without a set-up game.
        if (preferences.getInt("sifirla", 0) != 1) {
            Intent intent = new Intent(getApplicationContext(), MerhabaActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);

        // Up to Android N the window goes fullscreen. Newer versions keep the status bar and paint
        // it with the app's background color, which needs the system bar background flag and no
        // translucency.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.Backgroundcolor));
        }

        //AdMob
        mAdView = findViewById(R.id.adView);
        // A default ad request with no extra targeting is built and loaded into the banner from
        // the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Every value is stored as a string and parsed with Double.valueOf, which throws
        // NumberFormatException on text that is not a number. The second argument is used only
        // when the key is absent.
        para = Double.valueOf(preferences.getString("money", "10000"));
        sirketadi = preferences.getString("sirketadi","Şirket İsmi");
        seviye = Double.valueOf(preferences.getString("seviye", "0"));
        urunfiyattimestamp = Double.valueOf(preferences.getString("urunfiyattimestamp", "0"));
        reklamtime = Double.valueOf(preferences.getString("reklamtime", "0"));

        // Seed and feed prices fall back to 1 when absent. The tick overwrites them at its next
        // reroll anyway.
        tohumfiyat = Double.valueOf(preferences.getString("tohumfiyat","1"));
        yemfiyat = Double.valueOf(preferences.getString("yemfiyat","1"));
        tohumadet = Double.valueOf(preferences.getString("tohumadet","1000"));
        yemadet = Double.valueOf(preferences.getString("yemadet","1000"));

        domatesmiktar = Double.valueOf(preferences.getString("domatesmiktar", "1000"));
        domatesuretim = Double.valueOf(preferences.getString("domatesuretim", "50"));
        domatesfiyat = Double.valueOf(preferences.getString("domatesfiyat", "1.5"));
        domatestimestamp = Double.valueOf(preferences.getString("domatestimestamp", "0"));
        domatestarlafiyat = Double.valueOf(preferences.getString("domatestarlafiyat", "0"));
        domatesadet = Double.valueOf(preferences.getString("domatesadet", "1"));

        patatesmiktar = Double.valueOf(preferences.getString("patatesmiktar", "1000"));
        patatesuretim = Double.valueOf(preferences.getString("patatesuretim", "100"));
        patatesfiyat = Double.valueOf(preferences.getString("patatesfiyat", "1.5"));
        patatestimestamp = Double.valueOf(preferences.getString("patatestimestamp", "0"));
        patatestarlafiyat = Double.valueOf(preferences.getString("patatestarlafiyat", "0"));
        patatesadet = Double.valueOf(preferences.getString("patatesadet", "0"));

        misirmiktar = Double.valueOf(preferences.getString("misirmiktar", "1000"));
        misiruretim = Double.valueOf(preferences.getString("misiruretim", "50"));
        misirfiyat = Double.valueOf(preferences.getString("misirfiyat", "1.5"));
        misirtimestamp = Double.valueOf(preferences.getString("misirtimestamp", "0"));
        misirtarlafiyat = Double.valueOf(preferences.getString("misirtarlafiyat", "0"));
        misiradet = Double.valueOf(preferences.getString("misiradet", "0"));

        sutmiktar = Double.valueOf(preferences.getString("sutmiktar", "1000"));
        suturetim = Double.valueOf(preferences.getString("suturetim", "10"));
        sutfiyat = Double.valueOf(preferences.getString("sutfiyat", "1.5"));
        suttimestamp = Double.valueOf(preferences.getString("suttimestamp", "0"));
        inekfiyat = Double.valueOf(preferences.getString("inekfiyat", "0"));
        inekadet = Double.valueOf(preferences.getString("inekadet", "0"));

        yumurtamiktar = Double.valueOf(preferences.getString("yumurtamiktar", "1000"));
        yumurtauretim = Double.valueOf(preferences.getString("yumurtauretim", "50"));
        yumurtafiyat = Double.valueOf(preferences.getString("yumurtafiyat", "1.5"));
        yumurtatimestamp = Double.valueOf(preferences.getString("yumurtatimestamp", "0"));
        tavukfiyat = Double.valueOf(preferences.getString("tavukfiyat", "0"));
        tavukadet = Double.valueOf(preferences.getString("tavukadet", "0"));

        balmiktar = Double.valueOf(preferences.getString("balmiktar", "50"));
        baluretim = Double.valueOf(preferences.getString("baluretim", "5"));
        balfiyat = Double.valueOf(preferences.getString("balfiyat", "1.5"));
        baltimestamp = Double.valueOf(preferences.getString("baltimestamp", "0"));
        arifiyat = Double.valueOf(preferences.getString("arifiyat", "0"));
        ariadet = Double.valueOf(preferences.getString("ariadet", "0"));

        // The loop sleeps off the main thread and does all its work through runOnUiThread, so the
        // views and the static fields are only changed on the main thread. runOnUiThread does not
        // wait, so the loop keeps a steady one-second pace.
        thread = new Thread() {
            @Override
            public void run() {
                while (!this.isInterrupted()) {
                    try {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // UI ışlemler buraya //
                                Long tsLong = System.currentTimeMillis() / 1000;
                                // tsLong unboxes to double here. For example, a deadline of 1000
                                // and a clock of 1001 give -1, which is <= 0, so prices reroll. A
                                // clock of 999 gives 1, so they stay.
                                if (urunfiyattimestamp - tsLong <= 0) {
                                    // Each price is base + nextDouble * span, so it lies in [base,
                                    // base + span): tomato-named in [2, 5), potato-named in [3,
                                    // 10), corn-named in [5, 15), milk-named in [0, 3), egg-named
                                    // in [0, 1.5) and honey-named in [50, 100).
                                    domatesfiyat = 2 + random.nextDouble() * 3;
                                    patatesfiyat = 3 + random.nextDouble() * 7;
                                    misirfiyat = 5 + random.nextDouble() * 10;
                                    sutfiyat = 0 + random.nextDouble() * 3;
                                    yumurtafiyat = 0 + random.nextDouble() * 1.5;
                                    balfiyat = 50 + random.nextDouble() * 50;

                                    // Field prices use the same formula: [10000, 20000), [20000,
                                    // 30000) and [30000, 40000).
                                    domatestarlafiyat = 10000 + random.nextDouble() * 10000;
                                    patatestarlafiyat = 20000 + random.nextDouble() * 10000;
                                    misirtarlafiyat = 30000 + random.nextDouble() * 10000;

                                    // Animal prices come from [1000, 3000), [50, 100) and [5000,
                                    // 10000). Seed and feed prices come from [1, 3).
                                    inekfiyat = 1000 + random.nextDouble() * 2000;
                                    tavukfiyat =  50 + random.nextDouble() * 50;
                                    arifiyat = 5000 + random.nextDouble() * 5000;
                                    tohumfiyat = 1 + random.nextDouble() * 2;
                                    yemfiyat = 1 + random.nextDouble() * 2;

                                    // The next reroll is 300 seconds from now. As a double near
                                    // 1.7e9 seconds, String.valueOf writes it in scientific form
                                    // such as "1.7000003E9", and Double.valueOf in onCreate reads
                                    // that back unchanged.
                                    urunfiyattimestamp = System.currentTimeMillis()/1000+300;

                                    // Only the new prices and the deadline are written. Stock,
                                    // money and the other values are left as they are in storage.
                                    // commit() writes synchronously on the main thread before the
                                    // tick returns.
                                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("urunfiyattimestamp", String.valueOf(urunfiyattimestamp));

                                    editor.putString("domatesfiyat", String.valueOf(domatesfiyat));
                                    editor.putString("patatesfiyat", String.valueOf(patatesfiyat));
                                    editor.putString("misirfiyat", String.valueOf(misirfiyat));
                                    editor.putString("sutfiyat", String.valueOf(sutfiyat));
                                    editor.putString("yumurtafiyat", String.valueOf(yumurtafiyat));
                                    editor.putString("balfiyat", String.valueOf(balfiyat));

                                    editor.putString("domatestarlafiyat", String.valueOf(domatestarlafiyat));
                                    editor.putString("patatestarlafiyat", String.valueOf(patatestarlafiyat));
                                    editor.putString("misirtarlafiyat", String.valueOf(misirtarlafiyat));

                                    editor.putString("inekfiyat", String.valueOf(inekfiyat));
                                    editor.putString("tavukfiyat", String.valueOf(tavukfiyat));
                                    editor.putString("arifiyat", String.valueOf(arifiyat));
                                    editor.putString("tohumfiyat", String.valueOf(tohumfiyat));
                                    editor.putString("yemfiyat", String.valueOf(yemfiyat));
                                    editor.commit();
                                }
                                // Runs on every tick, whether or not prices changed, so the
                                // indicator flips within about a second of reklamtime passing.
                                ReklamKontrol();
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
        // The thread starts before the views below are looked up. Its first post comes after a
        // one-second sleep and runs on the main thread, which only happens after onCreate returns,
        // so depotext is already assigned by then.
        thread.start();

        paratext = findViewById(R.id.paratext);
        seviyetext = findViewById(R.id.seviyetext);
        sirketaditext = findViewById(R.id.sirketaditext);
        suttext = findViewById(R.id.suttext);
        yumurtatext = findViewById(R.id.yumurtatext);
        baltext = findViewById(R.id.baltext);
        domatestext = findViewById(R.id.domatestext);
        patatestext = findViewById(R.id.patatestext);
        misirtext = findViewById(R.id.misirtext);
        depotext = findViewById(R.id.depotext);
        tohumtext = findViewById(R.id.tohumtext);
        yemtext = findViewById(R.id.yemtext);

        tarlabutton = findViewById(R.id.tarlabutton);
        ahirbutton = findViewById(R.id.ahirbutton);
        urunsatbutton = findViewById(R.id.urunsatbutton);
        tarlaalbutton = findViewById(R.id.tarlaalbutton);
        hayvanpazaributton = findViewById(R.id.hayvanpazaributton);
        laboratuvarbutton = findViewById(R.id.laboratuvarbutton);
        ayarlarbutton = findViewById(R.id.ayarlarbutton);
        opbutton = findViewById(R.id.opbutton);
        tohumveyembutton = findViewById(R.id.tohumveyembutton);

        // These texts are set once from the loaded values. The tick itself only updates depotext.
        paratext.setText(formatter_para.format(para) + " TL");
        sirketaditext.setText(sirketadi);
        suttext.setText(formatter_miktar.format(sutmiktar) + " LT");
        yumurtatext.setText(formatter_miktar.format(yumurtamiktar) + " Adet");
        baltext.setText(formatter_miktar.format(balmiktar) + " KG");
        domatestext.setText(formatter_miktar.format(domatesmiktar) + " KG");
        patatestext.setText(formatter_miktar.format(patatesmiktar) + " KG");
        misirtext.setText(formatter_miktar.format(misirmiktar) + " Adet");
        tohumtext.setText(formatter_miktar.format(tohumadet) + " Adet");
        yemtext.setText(formatter_miktar.format(yemadet) + " KG");

        // The level text is computed once here from the loaded points.
        SeviyeHesapla();
        ReklamKontrol();

        // Each button starts its screen without finishing this one, so this activity and its tick
        // keep running underneath.
        tarlabutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TarlaActivity.class);
                startActivity(intent);
            }
        });
        ahirbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AhirActivity.class);
                startActivity(intent);
            }
        });
        urunsatbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), UrunSatActivity.class);
                startActivity(intent);
            }
        });
        tarlaalbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TarlaAlActivity.class);
                startActivity(intent);
            }
        });
        hayvanpazaributton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Hayvan_PazariActivity.class);
                startActivity(intent);
            }
        });
        laboratuvarbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LaboratuvarActivity.class);
                startActivity(intent);
            }
        });
        ayarlarbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AyarlarActivity.class);
                startActivity(intent);
            }
        });
        opbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Odullu_ReklamActivity.class);
                startActivity(intent);
            }
        });
        tohumveyembutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TohumVeYemActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Stops the one-second tick with the screen. A start that only opened MerhabaActivity has
     * none.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * The checks are plain ifs, not else-ifs, so every threshold the points reach rewrites the
     * text and the highest one wins. Each level shows the points above its start over that level's
     * span. For 3000 points the checks for 0, 1000 and 2500 pass and 5000 fails, so the text is "3
     * | 500/2.500". From 124500 on it shows the final title. A negative value matches nothing and
     * leaves the text unchanged.
     */
    public void SeviyeHesapla() {
        if (seviye >= 0) {
            // The "/1.000" style totals are fixed text. Each one equals the gap to the next
            // threshold; for example 2500 − 1000 = 1500 for level 2.
            seviyetext.setText("1 | " + formatter_miktar.format(seviye) + "/1.000");
        }
        if (seviye >= 1000) {
            seviyetext.setText("2 | " + formatter_miktar.format(seviye - 1000) + "/1.500");
        }
        if (seviye >= 2500) {
            seviyetext.setText("3 | " + formatter_miktar.format(seviye - 2500) + "/2.500");
        }
        if (seviye >= 5000) {
            seviyetext.setText("4 | " + formatter_miktar.format(seviye - 5000) + "/6.000");
        }
        if (seviye >= 11000) {
            seviyetext.setText("5 | " + formatter_miktar.format(seviye - 11000) + "/7.000");
        }
        if (seviye >= 18000) {
            seviyetext.setText("6 | " + formatter_miktar.format(seviye - 18000) + "/8.500");
        }
        if (seviye >= 26500) {
            seviyetext.setText("7 | " + formatter_miktar.format(seviye - 26500) + "/12.000");
        }
        if (seviye >= 38500) {
            seviyetext.setText("8 | " + formatter_miktar.format(seviye - 38500) + "/14.000");
        }
        if (seviye >= 52500) {
            seviyetext.setText("9 | " + formatter_miktar.format(seviye - 52500) + "/20.000");
        }
        if (seviye >= 72500) {
            seviyetext.setText("10 | " + formatter_miktar.format(seviye - 72500) + "/22.000");
        }
        if (seviye >= 94500) {
            seviyetext.setText("11 | " + formatter_miktar.format(seviye - 94500) + "/30.000");
        }
        if (seviye >= 124500) {
            seviyetext.setText("12 | Büyük Çiftlik Sahibi");
        }
    }
    /**
     * Shows "1" once the clock has reached reklamtime and "0" before. The default of 0 therefore
     * shows "1" right away. Called from onCreate and from every tick, always on the main thread.
     */
    public void ReklamKontrol() {
        Long tsLong = System.currentTimeMillis() / 1000;
        // With reklamtime 1000 and a clock of 990 the difference is 10, so the text is "0". At a
        // clock of 1000 or later it is "1".
        if (reklamtime - tsLong <= 0) {
            depotext.setText("1");
        }
        else {
            depotext.setText("0");
        }
    }
}
