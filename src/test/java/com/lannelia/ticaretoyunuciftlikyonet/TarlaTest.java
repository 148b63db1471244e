/*
 * Opens the field screen, plants each crop and checks the seeds spent, the stock and level gained,
 * the saved deadline and the notification, then checks the three blocked states. A planting yields
 * fields × yield, and it needs the same number of seeds.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import org.junit.Test;

/** Planting the three crops, and what the field screen shows while it cannot. */
public class TarlaTest extends GameTestBase {

    @Test
    public void plantingEachCropTurnsSeedsIntoStockAndNotifiesAfter180Seconds() throws Exception {
        // Worked numbers: tomato 2 × 100 = 200 takes 200 seeds and brings 10 to 210, potato 1 ×
        // 200 = 200 brings 20 to 220, corn 1 × 50 = 50 brings 30 to 80; seeds fall by 450, from
        // 1000 to 550.
        save("tohumadet", 1000, "seviye", 900, "domatesadet", 2, "domatesuretim", 100, "domatesmiktar", 10,
                "patatesadet", 1, "patatesuretim", 200, "patatesmiktar", 20, "misiradet", 1, "misiruretim", 50,
                "misirmiktar", 30);
        MainActivity main = launchMain();
        TarlaActivity tarla = open(main, R.id.tarlabutton, TarlaActivity.class);
        assertEquals("Ekim Yapabilirsiniz", text(tarla, R.id.domateshasat));
        assertEquals("Domates Üretim : 200 KG", text(tarla, R.id.domatesuretim));
        assertEquals("Gerekli Tohum : 200 Adet", text(tarla, R.id.domatestohumtext));

        tap(tarla, R.id.domatesbutton);
        tap(tarla, R.id.patatesbutton);
        tap(tarla, R.id.misirbutton);
        // A planted crop's button is disabled at once, before any tick.
        assertFalse(tarla.findViewById(R.id.domatesbutton).isEnabled());
        assertEquals("210 KG", text(main, R.id.domatestext));
        assertEquals("220 KG", text(main, R.id.patatestext));
        assertEquals("80 Adet", text(main, R.id.misirtext));
        assertEquals("550 Adet", text(main, R.id.tohumtext));
        assertEquals("2 | 200/1.500", text(main, R.id.seviyetext));
        assertEquals("210.0", saved("domatesmiktar"));
        assertEquals("220.0", saved("patatesmiktar"));
        assertEquals("80.0", saved("misirmiktar"));
        assertEquals("550.0", saved("tohumadet"));
        // Three plantings raise the level from 900 to 1200, which is 200 into level 2.
        assertEquals("1200.0", saved("seviye"));
        long planted = Double.valueOf(saved("domatestimestamp")).longValue();
        // The deadline is saved about 180 seconds ahead; the window allows for time passing during
        // the test.
        assertTrue(planted - now() > 170 && planted - now() <= 180);
        tick();
        // After one tick the corn label counts down from just under three minutes, so 2 or 3
        // minutes may show.
        assertTrue(text(tarla, R.id.misirhasat).matches("[23] Dakika \\d+ Saniye"));

        // Id 1 stays empty until 180 seconds. Then the notice found there is corn's, the crop
        // planted last, and it opens the field screen.
        assertNull(notificationAfter(179, 1));
        Notification notification = notificationAfter(1, 1);
        assertEquals("Mısır Tarlana Mahsül Ekebilirsin!!", textOf(notification));
        assertEquals(TarlaActivity.class.getName(), opens(notification));
    }

    @Test
    public void noFieldTooFewSeedsAndTheCountdownLockTheButtons() throws Exception {
        // With 150 seeds, tomato has no field, potato needs 1 × 200 = 200 seeds, and corn needs
        // only 100 but its deadline is 125 seconds ahead, shown as 2 minutes and 4 or 5 seconds.
        save("tohumadet", 150, "domatesadet", 0, "patatesadet", 1, "patatesuretim", 200, "misiradet", 1,
                "misiruretim", 100, "misirtimestamp", now() + 125);
        TarlaActivity tarla = open(launchMain(), R.id.tarlabutton, TarlaActivity.class);
        assertEquals("Tarlanız Yok", text(tarla, R.id.domateshasat));
        assertEquals("Yetersiz Tohum", text(tarla, R.id.patateshasat));
        assertTrue(text(tarla, R.id.misirhasat).matches("2 Dakika [45] Saniye"));
        for (int button : new int[] {R.id.domatesbutton, R.id.patatesbutton, R.id.misirbutton}) {
            assertFalse(tarla.findViewById(button).isEnabled());
            assertEquals(R.drawable.alamaz, background(tarla, button));
        }
    }

    @Test
    public void rotatingOrClosingTheFieldScreenStopsItsTick() throws Exception {
        // The field screen's tick thread must be gone after both the rotation and the destroy.
        rotateAndClose(TarlaActivity.class);
    }
}
