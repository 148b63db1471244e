/*
 * Opens the laboratory from the main screen, taps each of its six upgrades and checks the toast,
 * the saved yield, the screen's yield label and the money left. It then checks which upgrades are
 * refused for level or for money, and how their buttons and level texts show it.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

/** The six yield upgrades, each at its level and price. */
public class LaboratuvarTest extends GameTestBase {

    @Test
    public void eachUpgradeRaisesItsYieldAndTakesItsPrice() throws Exception {
        // Each upgrade doubles its yield here: 100 to 200, 10 to 20 and 1 to 2.
        save("money", 100000, "seviye", 124500, "domatesuretim", 100, "patatesuretim", 100, "misiruretim", 100,
                "suturetim", 10, "yumurtauretim", 1, "baluretim", 100);
        MainActivity main = launchMain();
        LaboratuvarActivity lab = open(main, R.id.laboratuvarbutton, LaboratuvarActivity.class);
        // Each row holds the button, the preference key, the yield saved after the tap, the label
        // id, its text and the money saved after. The costs follow from the running balance:
        // 15000, 25000, 30000, 1500, 100 and 10000, taking 100000 down to 18400.
        Object[][] upgrades = {
                {R.id.domatesgelistir, "domatesuretim", "200.0", R.id.domatesuretim, "Domates Verim : 200 KG", "85000.0"},
                {R.id.patatesgelistir, "patatesuretim", "200.0", R.id.patatesuretim, "Patates Verim : 200 KG", "60000.0"},
                {R.id.misirgelistir, "misiruretim", "200.0", R.id.misiruretim, "Mısır Verim : 200 Adet", "30000.0"},
                {R.id.inekgelistir, "suturetim", "20.0", R.id.suturetim, "İnek Verim : 20 LT", "28500.0"},
                {R.id.tavukgelistir, "yumurtauretim", "2.0", R.id.yumurtauretim, "Tavuk Verim : 2 Adet", "28400.0"},
                {R.id.arigelistir, "baluretim", "200.0", R.id.baluretim, "Arı Verim : 200 KG", "18400.0"}};
        for (Object[] upgrade : upgrades) {
            tap(lab, (Integer) upgrade[0]);
            assertEquals("Başarılı!", toast());
            assertEquals(upgrade[2], saved((String) upgrade[1]));
            assertEquals(upgrade[4], text(lab, (Integer) upgrade[3]));
            assertEquals(upgrade[5], saved("money"));
        }
        assertEquals("18,400.00 TL", text(main, R.id.paratext));
    }

    @Test
    public void levelIsCheckedBeforeMoneyAndButtonsShowMoneyThenTheLock() throws Exception {
        // With 20000 money and level 18000, the tomato upgrade (15000) is open, potato (25000) is
        // too dear, and bees (10000) are affordable but locked.
        save("money", 20000, "seviye", 18000);
        Activity lab = open(launchMain(), R.id.laboratuvarbutton, LaboratuvarActivity.class);
        assertEquals(R.drawable.alabilir, background(lab, R.id.domatesgelistir));
        assertEquals(R.drawable.alamaz, background(lab, R.id.patatesgelistir));
        assertEquals(R.drawable.alamaz, background(lab, R.id.arigelistir));
        assertEquals(lab.getColor(R.color.Olumlu), textColor(lab, R.id.tavukseviyetext));
        assertEquals(lab.getColor(R.color.Olumsuz), textColor(lab, R.id.ariseviyetext));

        // Corn costs 30000 and is also locked; the level message is the one shown, so level is
        // checked before money.
        tap(lab, R.id.misirgelistir);
        assertEquals("Yetersiz Seviye!", toast());
        tap(lab, R.id.patatesgelistir);
        assertEquals("Yetersiz Para!", toast());
        assertEquals(20000, MainActivity.para, 0);
    }
}
