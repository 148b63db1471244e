/*
 * Opens the field shop from the main screen and checks buying each field, then which purchases are
 * refused for level or for money and how the buttons and level texts show it.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

/** Buying fields, tomato for money alone, potato and corn behind their levels. */
public class TarlaAlTest extends GameTestBase {

    @Test
    public void buyingEachFieldAddsOneAndTakesItsPrice() throws Exception {
        // 100000 − (10000 + 20000 + 30000) = 40000; tomato goes from 1 to 2 fields, potato and
        // corn from none to 1.
        save("money", 100000, "seviye", 124500, "domatestarlafiyat", 10000, "patatestarlafiyat", 20000,
                "misirtarlafiyat", 30000, "domatesadet", 1, "patatesadet", 0, "misiradet", 0);
        MainActivity main = launchMain();
        TarlaAlActivity tarlaAl = open(main, R.id.tarlaalbutton, TarlaAlActivity.class);
        // Field prices show grouped, with no decimals.
        assertEquals("Domates Tarlası : 10,000 TL", text(tarlaAl, R.id.domatestarlafiyat));

        tap(tarlaAl, R.id.domatestarlaal);
        assertEquals("Başarılı!", toast());
        tap(tarlaAl, R.id.patatestarlaal);
        tap(tarlaAl, R.id.misirtarlaal);
        assertEquals("40,000.00 TL", text(main, R.id.paratext));
        assertEquals("40000.0", saved("money"));
        assertEquals("2.0", saved("domatesadet"));
        assertEquals("1.0", saved("patatesadet"));
        assertEquals("1.0", saved("misiradet"));
    }

    @Test
    public void levelIsCheckedBeforeMoneyAndButtonsShowMoneyThenTheLock() throws Exception {
        // With 25000 money and level 18000, tomato (10000) is open, potato (26000) is unlocked but
        // 1000 too dear, and corn (20000) is affordable but locked.
        save("money", 25000, "seviye", 18000, "domatestarlafiyat", 10000, "patatestarlafiyat", 26000,
                "misirtarlafiyat", 20000, "patatesadet", 0, "misiradet", 0);
        Activity tarlaAl = open(launchMain(), R.id.tarlaalbutton, TarlaAlActivity.class);
        assertEquals(R.drawable.alabilir, background(tarlaAl, R.id.domatestarlaal));
        assertEquals(R.drawable.alamaz, background(tarlaAl, R.id.patatestarlaal));
        assertEquals(R.drawable.alamaz, background(tarlaAl, R.id.misirtarlaal));
        assertEquals(tarlaAl.getColor(R.color.Olumlu), textColor(tarlaAl, R.id.patatesseviyetext));
        assertEquals(tarlaAl.getColor(R.color.Olumsuz), textColor(tarlaAl, R.id.misirseviyetext));

        // Corn is refused for level and potato for money, and neither refusal changes the money or
        // the field counts.
        tap(tarlaAl, R.id.misirtarlaal);
        assertEquals("Yetersiz Seviye!", toast());
        tap(tarlaAl, R.id.patatestarlaal);
        assertEquals("Yetersiz Para!", toast());
        assertEquals(25000, MainActivity.para, 0);
        assertEquals(0, MainActivity.patatesadet + MainActivity.misiradet, 0);
    }
}
