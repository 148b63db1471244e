/*
 * Checks that the main screen's tick keeps the market prices while their deadline is ahead, and
 * rerolls the fourteen prices listed here once it has passed, writing each to preferences and to
 * MainActivity's static fields.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The main screen's market reroll. Alone in its class, so that its JVM (surefire forks one
 * a class) holds no tick thread of another test's MainActivity, which would reroll with that
 * test's preferences.
 */
public class MarketTest extends GameTestBase {

    @Test
    public void marketPricesAreRerolledInTheirRangesOnceTheDeadlinePasses() throws Exception {
        // save puts the deadline an hour ahead, so the 99s survive a tick.
        save("domatesfiyat", 99, "tohumfiyat", 99);
        launchMain();
        tick();
        assertEquals(99.0, MainActivity.domatesfiyat, 0);
        assertEquals("99", saved("domatesfiyat"));

        long before = now();
        // A deadline one second past makes the next tick reroll.
        save("urunfiyattimestamp", before - 1);
        launchMain();
        tick();
        // The new deadline is 300 seconds after the reroll, which happened between before and now.
        assertTrue(MainActivity.urunfiyattimestamp >= before + 300 && MainActivity.urunfiyattimestamp <= now() + 300);
        assertEquals(MainActivity.urunfiyattimestamp, Double.valueOf(saved("urunfiyattimestamp")), 0);
        // Each row is a key with its low bound, included, and its high bound, excluded; the same
        // name is read as a public static field of MainActivity.
        Object[][] ranges = {
                {"domatesfiyat", 2, 5}, {"patatesfiyat", 3, 10}, {"misirfiyat", 5, 15}, {"sutfiyat", 0, 3},
                {"yumurtafiyat", 0, 1.5}, {"balfiyat", 50, 100}, {"domatestarlafiyat", 10000, 20000},
                {"patatestarlafiyat", 20000, 30000}, {"misirtarlafiyat", 30000, 40000}, {"inekfiyat", 1000, 3000},
                {"tavukfiyat", 50, 100}, {"arifiyat", 5000, 10000}, {"tohumfiyat", 1, 3}, {"yemfiyat", 1, 3}};
        for (Object[] range : ranges) {
            double price = Double.valueOf(saved((String) range[0]));
            double low = ((Number) range[1]).doubleValue();
            double high = ((Number) range[2]).doubleValue();
            assertTrue(range[0] + " = " + price, price >= low && price < high);
            assertEquals(price, MainActivity.class.getField((String) range[0]).getDouble(null), 0);
        }
    }
}
