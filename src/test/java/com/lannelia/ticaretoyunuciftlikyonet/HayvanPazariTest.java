/*
 * Opens the animal market from the main screen and checks purchases through the toast, the main
 * screen's money label, preferences and MainActivity's static counters, then the refusals and how
 * the buttons show them.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

/** Buying animals, a cow for money alone, chickens and bees behind their levels. */
public class HayvanPazariTest extends GameTestBase {

    @Test
    public void buyingEachAnimalAddsOneAndTakesItsPrice() throws Exception {
        // Level 124500 unlocks all three animals; 10000 − (2000 + 75 + 6000) leaves 1925, and each
        // count goes from none to 1.0.
        save("money", 10000, "seviye", 124500, "inekfiyat", 2000, "tavukfiyat", 75, "arifiyat", 6000);
        MainActivity main = launchMain();
        Hayvan_PazariActivity pazar = open(main, R.id.hayvanpazaributton, Hayvan_PazariActivity.class);
        // Prices show with thousands grouping and no decimals.
        assertEquals("İnek Fiyatı : 2,000 TL", text(pazar, R.id.inekfiyat));

        tap(pazar, R.id.inekal);
        assertEquals("Başarılı!", toast());
        tap(pazar, R.id.tavukal);
        tap(pazar, R.id.arial);
        assertEquals("1,925.00 TL", text(main, R.id.paratext));
        assertEquals("1925.0", saved("money"));
        assertEquals("1.0", saved("inekadet"));
        assertEquals("1.0", saved("tavukadet"));
        assertEquals("1.0", saved("ariadet"));
    }

    @Test
    public void levelIsCheckedBeforeMoneyAndButtonsShowMoneyThenTheLock() throws Exception {
        // With 1500 money and level 18000, the cow is too dear, the chicken is affordable and
        // unlocked, and bees cost only 1000 but are locked, so the bee button shows the lock and
        // its level text the negative colour.
        save("money", 1500, "seviye", 18000, "inekfiyat", 2000, "tavukfiyat", 75, "arifiyat", 1000);
        Activity pazar = open(launchMain(), R.id.hayvanpazaributton, Hayvan_PazariActivity.class);
        assertEquals(R.drawable.alamaz, background(pazar, R.id.inekal));
        assertEquals(R.drawable.alabilir, background(pazar, R.id.tavukal));
        assertEquals(R.drawable.alamaz, background(pazar, R.id.arial));
        assertEquals(pazar.getColor(R.color.Olumlu), textColor(pazar, R.id.tavukseviyetext));
        assertEquals(pazar.getColor(R.color.Olumsuz), textColor(pazar, R.id.ariseviyetext));

        tap(pazar, R.id.arial);
        assertEquals("Yetersiz Seviye!", toast());
        tap(pazar, R.id.inekal);
        assertEquals("Yetersiz Para!", toast());
        // Neither refusal changes the money or the animal counts.
        assertEquals(1500, MainActivity.para, 0);
        assertEquals(0, MainActivity.inekadet + MainActivity.ariadet, 0);
    }
}
