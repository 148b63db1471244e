/*
 * Saves a barn state, opens the barn from the main screen and taps its three collect buttons,
 * checking the produce, feed and level both on the main screen's labels and in preferences.
 * Amounts are saved as whole numbers and come back as the strings of doubles, so a saved 5 is
 * later read as "25.0". The notification checks move the main looper's clock forward, so the waits
 * they test are exact there.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import org.junit.Test;

/** Collecting milk, eggs and honey, and what the barn shows while it cannot. */
public class AhirTest extends GameTestBase {

    @Test
    public void collectingFromEachAnimalTurnsFeedIntoProduceAndNotifies() throws Exception {
        // Worked numbers: milk 5 + 2 cows × 10 = 25, eggs 6 + 3 chickens × 5 = 21, honey 7 + 1
        // hive × 100 = 107. The chickens' need shows as 3 × 5 = 15 KG, and the whole round costs
        // 1000 − 865 = 135 KG of feed.
        save("yemadet", 1000, "inekadet", 2, "suturetim", 10, "sutmiktar", 5, "tavukadet", 3, "yumurtauretim", 5,
                "yumurtamiktar", 6, "ariadet", 1, "baluretim", 100, "balmiktar", 7);
        MainActivity main = launchMain();
        AhirActivity ahir = open(main, R.id.ahirbutton, AhirActivity.class);
        assertEquals("Sağım Yapabilirsiniz", text(ahir, R.id.inekhasat));
        assertEquals("Gerekli Yem : 15 KG", text(ahir, R.id.tavukyemtext));

        tap(ahir, R.id.inekbutton);
        tap(ahir, R.id.tavukbutton);
        tap(ahir, R.id.aributton);
        assertEquals("25 LT", text(main, R.id.suttext));
        assertEquals("21 Adet", text(main, R.id.yumurtatext));
        assertEquals("107 KG", text(main, R.id.baltext));
        assertEquals("865 KG", text(main, R.id.yemtext));
        // Three collections from a level of zero end at 300.
        assertEquals("300.0", saved("seviye"));
        assertEquals("25.0", saved("sutmiktar"));
        assertEquals("21.0", saved("yumurtamiktar"));
        assertEquals("107.0", saved("balmiktar"));
        assertEquals("865.0", saved("yemadet"));
        long eggs = Double.valueOf(saved("yumurtatimestamp")).longValue();
        // The egg deadline is saved as epoch seconds about 120 seconds ahead; the window allows
        // for time passing during the test.
        assertTrue(eggs - now() > 110 && eggs - now() <= 120);

        // Id 2 stays empty one second short of the 120-second wait and is filled at 120. Sixty
        // seconds later the notification under the same id is the honey one.
        assertNull(notificationAfter(119, 2));
        Notification chicken = notificationAfter(1, 2);
        assertEquals("Tavuklardan Yumurta Toplayabilirsin!!", textOf(chicken));
        assertEquals(AhirActivity.class.getName(), opens(chicken));
        assertEquals("Arıların Ballarını Toplayabilirsin!!", textOf(notificationAfter(60, 2)));
    }

    @Test
    public void noAnimalTooLittleFeedAndTheCountdownLockTheButtons() throws Exception {
        // Feed 40 is below the single chicken's need of 1 × 50 = 50, there are no cows, and the
        // hive's deadline is 65 seconds ahead, so each button is blocked for a different reason.
        save("yemadet", 40, "inekadet", 0, "tavukadet", 1, "yumurtauretim", 50, "ariadet", 1, "baluretim", 5,
                "baltimestamp", now() + 65);
        AhirActivity ahir = open(launchMain(), R.id.ahirbutton, AhirActivity.class);
        assertEquals("İneğiniz Yok", text(ahir, R.id.inekhasat));
        assertEquals("Yetersiz Yem", text(ahir, R.id.tavukhasat));
        // 65 seconds shows as one minute and four or five seconds, depending on how long the
        // launch took.
        assertTrue(text(ahir, R.id.arihasat).matches("1 Dakika [45] Saniye"));
        for (int button : new int[] {R.id.inekbutton, R.id.tavukbutton, R.id.aributton}) {
            assertFalse(ahir.findViewById(button).isEnabled());
            assertEquals(R.drawable.alamaz, background(ahir, button));
        }
    }

    @Test
    public void rotatingOrClosingTheBarnStopsItsTick() throws Exception {
        // The barn's tick thread must stop after both the rotation and the final destroy.
        rotateAndClose(AhirActivity.class);
    }
}
