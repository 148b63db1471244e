/*
 * Runs the seed-and-feed shop opened from MainActivity and, after each purchase, checks the toast,
 * the counts on both screens and the saved values. Each cost is the quantity times the seeded unit
 * price, taken from the money seeded with save.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;

/** Buying seeds and feed by a typed quantity. */
public class TohumVeYemTest extends GameTestBase {

    @Test
    public void aTypedQuantityIsPaidForAndCountedOnBothScreens() throws Exception {
        save("money", 1000, "tohumadet", 100, "tohumfiyat", 2.5, "yemadet", 50, "yemfiyat", 1.5);
        MainActivity main = launchMain();
        TohumVeYemActivity shop = open(main, R.id.tohumveyembutton, TohumVeYemActivity.class);
        assertEquals("2.50 TL", text(shop, R.id.tohumfiyat));

        // 10 seeds at 2.5 cost 25, so money goes from 1000 to 975 and stock from 100 to 110, and
        // the field is emptied.
        type(shop, R.id.tohummiktartext, "10");
        tap(shop, R.id.tohumalbutton);
        assertEquals("Tohum Aldınız!", toast());
        assertEquals("110 Adet", text(main, R.id.tohumtext));
        assertEquals("110 Adet", text(shop, R.id.tohumadet));
        assertEquals("", text(shop, R.id.tohummiktartext));
        assertEquals("110.0", saved("tohumadet"));
        assertEquals("975.0", saved("money"));

        // 20 kg of feed at 1.5 costs 30, so 975 becomes 945 and 50 kg becomes 70.
        type(shop, R.id.yemmiktartext, "20");
        tap(shop, R.id.yemalbutton);
        assertEquals("Yem Aldınız!", toast());
        assertEquals("70 KG", text(main, R.id.yemtext));
        assertEquals("70 KG", text(shop, R.id.yemadet));
        assertEquals("70.0", saved("yemadet"));
        assertEquals("945.0", saved("money"));
        assertEquals("945.00 TL", text(main, R.id.paratext));

        // Spaces around the number are accepted: 4 seeds at 2.5 take 945 down to 935.
        type(shop, R.id.tohummiktartext, " 4 ");
        tap(shop, R.id.tohumalbutton);
        assertEquals("114 Adet", text(main, R.id.tohumtext));
        assertEquals("935.0", saved("money"));
    }

    @Test
    public void blankZeroAndTooDearBuyNothing() throws Exception {
        // With 10 money and a feed price of 2, any order above 5 kg is unaffordable.
        save("money", 10, "tohumadet", 100, "tohumfiyat", 2, "yemadet", 50, "yemfiyat", 2);
        Activity shop = open(launchMain(), R.id.tohumveyembutton, TohumVeYemActivity.class);
        type(shop, R.id.yemmiktartext, " ");
        tap(shop, R.id.yemalbutton);
        assertEquals("Boş Bırakmayınız!", toast());
        type(shop, R.id.tohummiktartext, "0");
        tap(shop, R.id.tohumalbutton);
        assertEquals("0'dan Büyük Değer Giriniz!", toast());
        assertEquals("", text(shop, R.id.tohummiktartext));
        // A quantity larger than an int can hold is still reported as insufficient money.
        type(shop, R.id.yemmiktartext, "99999999999");
        tap(shop, R.id.yemalbutton);
        assertEquals("Yetersiz Para!", toast());
        // 6 kg at 2 costs 12, which is two more than the 10 held.
        type(shop, R.id.yemmiktartext, "6");
        tap(shop, R.id.yemalbutton);
        assertEquals("Yetersiz Para!", toast());
        // No rejected attempt changed money or either stock in MainActivity's static fields.
        assertEquals(10, MainActivity.para, 0);
        assertEquals(100, MainActivity.tohumadet, 0);
        assertEquals(50, MainActivity.yemadet, 0);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
