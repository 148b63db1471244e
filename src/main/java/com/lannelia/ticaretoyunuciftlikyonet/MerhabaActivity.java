/*
 * Welcome screen that asks for a farm name and starts a new game from it. A tap on the start
 * button with a blank name only shows a negative toast. Any other text resets every saved game
 * value to its starting amount, saves the name and a reset flag in the default SharedPreferences,
 * then opens MainActivity and closes itself. Back presses do nothing, so submitting a name is the
 * only way forward. Both toast helpers share one field, so a new message replaces the one on
 * screen.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MerhabaActivity extends AppCompatActivity {

    EditText ciftlikismitext;

    Button baslabutton ;

    /**
     * Holds the field's live Editable from the last tap, not a copied string.
     */
    Editable isim;

    SharedPreferences preferences;

    private Toast toast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merhaba);
        // Up to API 24 the window goes full screen; newer versions keep the status bar and tint it
        // instead, which needs the translucent flag cleared and the system-bar-background flag
        // set.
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

        ciftlikismitext=findViewById(R.id.ciftlikismitext);


        baslabutton=findViewById(R.id.baslabutton);


        baslabutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               isim=ciftlikismitext.getText();
               // Trimming makes whitespace-only input such as "   " count as empty, so nothing is
               // written to preferences in that case.
               if(isim.toString().trim().equals(""))
                {
                    Olumsuz("Boş Bırakmayınız!");
                }
               else
                {
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferences.edit();
                    // Oyunusifirla commits its own editor before this one commits, and the two
                    // touch different keys, so both sets of values persist.
                    Oyunusifirla();
                    editor.putInt("sifirla", 1);
                    // Saves the untrimmed typed text plus " Çiftliği"; for example, "Güneş"
                    // becomes "Güneş Çiftliği".
                    editor.putString("sirketadi",ciftlikismitext.getText()+ " Çiftliği");
                    editor.commit();
                    Olumlu("Hoşgeldin Çiftçi!");
                    Intent intent  = new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(intent);
                    // Finishing after the start means leaving MainActivity does not come back to
                    // this screen.
                    finish();
                }
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Geri tuşu bu ekranda devre dışı
    }
    /**
     * Writes the starting value of each game key as a string and commits synchronously, so readers
     * must parse the strings back, for example "1.5" for prices. reklamtime starts at 0, so the ad
     * cooldown counts as already over. Only domatesadet starts at 1; the other adet counts start
     * at 0.
     */
    public void Oyunusifirla()
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("money", String.valueOf(10000));
        editor.putString("seviye",String.valueOf(0));
        editor.putString("urunfiyattimestamp", String.valueOf(0));
        editor.putString("reklamtime", String.valueOf(0));
        editor.putString("tohumfiyat", String.valueOf(1));
        editor.putString("yemfiyat", String.valueOf(1));
        editor.putString("tohumadet", String.valueOf(1000));
        editor.putString("yemadet", String.valueOf(1000));
        editor.putString("domatesmiktar", String.valueOf(1000));
        editor.putString("domatesuretim", String.valueOf(100));
        editor.putString("domatesfiyat", String.valueOf(1.5));
        editor.putString("domatestimestamp", String.valueOf(0));
        editor.putString("domatestarlafiyat", String.valueOf(0));
        editor.putString("domatesadet", String.valueOf(1));
        editor.putString("patatesmiktar", String.valueOf(1000));
        editor.putString("patatesuretim", String.valueOf(100));
        editor.putString("patatesfiyat", String.valueOf(1.5));
        editor.putString("patatestimestamp",  String.valueOf(0));
        editor.putString("patatestarlafiyat", String.valueOf(0));
        editor.putString("patatesadet", String.valueOf(0));
        editor.putString("misirmiktar", String.valueOf(500));
        editor.putString("misiruretim", String.valueOf(100));
        editor.putString("misirfiyat", String.valueOf(1.5));
        editor.putString("misirtimestamp", String.valueOf(0));
        editor.putString("misirtarlafiyat", String.valueOf(0));
        editor.putString("misiradet", String.valueOf(0));
        editor.putString("sutmiktar", String.valueOf(500));
        editor.putString("suturetim", String.valueOf(10));
        editor.putString("sutfiyat", String.valueOf(1.5));
        editor.putString("suttimestamp", String.valueOf(0));
        editor.putString("inekfiyat", String.valueOf(0));
        editor.putString("inekadet", String.valueOf(0));
        editor.putString("yumurtamiktar", String.valueOf(1000));
        editor.putString("yumurtauretim", String.valueOf(1));
        editor.putString("yumurtafiyat", String.valueOf(1.5));
        editor.putString("yumurtatimestamp", String.valueOf(0));
        editor.putString("tavukfiyat", String.valueOf(0));
        editor.putString("tavukadet", String.valueOf(0));
        editor.putString("balmiktar", String.valueOf(50));
        editor.putString("baluretim", String.valueOf(100));
        editor.putString("balfiyat", String.valueOf(1.5));
        editor.putString("baltimestamp", String.valueOf(0));
        editor.putString("arifiyat", String.valueOf(0));
        editor.putString("ariadet", String.valueOf(0));
        editor.commit();
    }


    /**
     * Cancels the previous toast held in the field so quick messages replace each other instead of
     * queuing. It then shows the text centred, in white, on the positive background.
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
}
