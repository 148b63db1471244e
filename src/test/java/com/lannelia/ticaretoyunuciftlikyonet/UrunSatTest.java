/*
 * Sells the six products in turn on UrunSatActivity. Choosing a radio button shows the product's
 * name, picture and stock value, and Sat adds that value to money and empties the stock on both
 * screens and in saved data. Money carries over between products, so the expected balances
 * accumulate.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;

/** Selling each of the six products; Sat sells nothing before one is chosen. */
public class UrunSatTest extends GameTestBase {

    @Test
    public void sellingAProductTurnsItsWholeStockIntoMoney() throws Exception {
        // Stock times price gives each value: 200, 50, 50, 30, 4 and 120.
        save("money", 0, "domatesmiktar", 100, "domatesfiyat", 2, "patatesmiktar", 10, "patatesfiyat", 5,
                "misirmiktar", 4, "misirfiyat", 12.5, "sutmiktar", 20, "sutfiyat", 1.5, "yumurtamiktar", 8,
                "yumurtafiyat", 0.5, "balmiktar", 2, "balfiyat", 60);
        MainActivity main = launchMain();
        UrunSatActivity sat = open(main, R.id.urunsatbutton, UrunSatActivity.class);
        // With nothing chosen, Sat leaves money at 0 and tomatoes at 100 KG.
        tap(sat, R.id.satbutton);
        assertEquals("0.00 TL", text(main, R.id.paratext));
        assertEquals("100 KG", text(sat, R.id.domatesdepotext));

        // Each row holds the radio id, name, drawable, shown value, saved key, main and shop text
        // ids, emptied stock text and running money total.
        Object[][] products = {
                {R.id.domatesradio, "Domates", R.drawable.domates, "200.00 TL", "domatesmiktar", R.id.domatestext, R.id.domatesdepotext, "0 KG", 200.0},
                {R.id.patatesradio, "Patates", R.drawable.patates, "50.00 TL", "patatesmiktar", R.id.patatestext, R.id.patatesdepotext, "0 KG", 250.0},
                {R.id.misirradio, "Mısır", R.drawable.misir, "50.00 TL", "misirmiktar", R.id.misirtext, R.id.misirdepotext, "0 Adet", 300.0},
                {R.id.sutradio, "Süt", R.drawable.sut, "30.00 TL", "sutmiktar", R.id.suttext, R.id.sutdepotext, "0 LT", 330.0},
                {R.id.yumurtaradio, "Yumurta", R.drawable.yumurta, "4.00 TL", "yumurtamiktar", R.id.yumurtatext, R.id.yumurtadepotext, "0 Adet", 334.0},
                {R.id.balradio, "Bal", R.drawable.bal, "120.00 TL", "balmiktar", R.id.baltext, R.id.baldepotext, "0 KG", 454.0}};
        for (Object[] p : products) {
            tap(sat, (Integer) p[0]);
            assertEquals(p[1], text(sat, R.id.nesecti));
            ImageView image = sat.findViewById(R.id.nesectiimage);
            assertEquals(p[2], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(p[3], text(sat, R.id.nesectifiyat));

            tap(sat, R.id.satbutton);
            assertEquals(String.format("%.2f TL", (Double) p[8]), text(main, R.id.paratext));
            assertEquals(p[7], text(main, (Integer) p[5]));
            assertEquals(p[7], text(sat, (Integer) p[6]));
            assertEquals("0.0", saved((String) p[4]));
            // String.valueOf on the Double yields forms such as "200.0", matching the saved
            // string.
            assertEquals(String.valueOf(p[8]), saved("money"));
        }
    }
}
