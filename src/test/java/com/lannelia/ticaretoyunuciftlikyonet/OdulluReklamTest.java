/*
 * Opens the rewarded-ad screen with the wait over and checks that watching pays, raises the level
 * and restarts the wait, and that a closed ad or an unfinished wait pays nothing. The screen's
 * tick runs on a real thread, so tick() sleeps before the button is checked.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;

/** A rewarded ad pays once its wait is over. */
public class OdulluReklamTest extends GameTestBase {

    @Test
    public void aWatchedAdPays7000AndStartsA360SecondWait() throws Exception {
        // Worked reward: 1000 + 7000 = 8000 money and 900 + 200 = 1100 level, which is 100 into
        // level 2.
        save("money", 1000, "seviye", 900, "reklamtime", now() - 1);
        MainActivity main = launchMain();
        Odullu_ReklamActivity reklam = open(main, R.id.opbutton, Odullu_ReklamActivity.class);
        tick();
        Button watch = reklam.findViewById(R.id.opkazanbutton);
        assertTrue(watch.isEnabled());
        assertEquals("Reklam İzle", watch.getText().toString());

        tap(reklam, R.id.opkazanbutton);
        assertEquals("Para Hesabınıza Geçti!", toast());
        assertEquals("8,000.00 TL", text(main, R.id.paratext));
        assertEquals("2 | 100/1.500", text(main, R.id.seviyetext));
        assertEquals("8000.0", saved("money"));
        assertEquals("1100.0", saved("seviye"));
        // reklamtime is saved about 360 seconds ahead; the window allows for time passing during
        // the test.
        long wait = Double.valueOf(saved("reklamtime")).longValue() - now();
        assertTrue(wait > 350 && wait <= 360);
        tick();
        assertFalse(watch.isEnabled());
        // The main screen's ad indicator also returns to 0.
        assertEquals("0", text(main, R.id.depotext));

        // Setting the static field ends the wait without sleeping 360 seconds; the second reward
        // takes 8000 to 15000.
        MainActivity.reklamtime = now() - 1;
        tick();
        tap(reklam, R.id.opkazanbutton);
        assertEquals("Para Hesabınıza Geçti!", toast());
        assertEquals("15000.0", saved("money"));
    }

    @Test
    public void whileWaitingTheButtonIsOffAndAClosedAdPaysNothingButTheNextOneLoads() throws Exception {
        // 150 seconds is 2 minutes 30 seconds; the pattern allows for the seconds lost before the
        // first tick.
        save("money", 1000, "reklamtime", now() + 150);
        Odullu_ReklamActivity reklam = open(launchMain(), R.id.opbutton, Odullu_ReklamActivity.class);
        tick();
        assertFalse(reklam.findViewById(R.id.opkazanbutton).isEnabled());
        assertEquals("Süre Dolmadı!", text(reklam, R.id.opkazanbutton));
        assertTrue(text(reklam, R.id.zamantext).matches("2 Dakika (2[0-9]|30) Sonra İzleyebilirsiniz"));

        // The closed callback is called directly; it shows the refusal and leaves the money at
        // 1000.
        reklam.onRewardedVideoAdClosed();
        assertEquals("Ödül Alamadınız!", toast());
        assertEquals(1000, MainActivity.para, 0);
        MainActivity.reklamtime = now() - 1;
        tick();
        assertTrue(reklam.findViewById(R.id.opkazanbutton).isEnabled());
        assertEquals("Reklam İzleyebilirsiniz", text(reklam, R.id.zamantext));
    }

    @Test
    public void rotatingOrClosingTheAdScreenStopsItsTick() throws Exception {
        rotateAndClose(Odullu_ReklamActivity.class);
    }
}
