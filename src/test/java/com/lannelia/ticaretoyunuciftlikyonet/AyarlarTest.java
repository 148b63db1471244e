/*
 * Starts from a game in progress, takes the settings screen's new-game path to the name form, and
 * checks that saving a new name resets the stored game and shows it fresh.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Shadows;

/** Settings start a new game through the name form. */
public class AyarlarTest extends GameTestBase {

    @Test
    public void newGameOpensTheNameFormWhichResetsTheGame() throws Exception {
        save("sirketadi", "Ali Çiftliği", "money", 55555, "seviye", 20000, "domatesadet", 4, "inekadet", 3);
        AyarlarActivity ayarlar = open(launchMain(), R.id.ayarlarbutton, AyarlarActivity.class);
        ayarlar.findViewById(R.id.yenioyunbutton).performClick();
        Intent next = Shadows.shadowOf(ayarlar).peekNextStartedActivity();
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only these two bits are compared, so any other flags on the intent do not matter.
        assertEquals(flags, next.getFlags() & flags);
        MerhabaActivity merhaba = follow(ayarlar, MerhabaActivity.class);

        ((EditText) merhaba.findViewById(R.id.ciftlikismitext)).setText("Veli");
        merhaba.findViewById(R.id.baslabutton).performClick();
        assertTrue(merhaba.isFinishing());
        // The reset writes plain strings such as "0" and "1", not the ".0" doubles the screens
        // save; a new game keeps one tomato field and no cows.
        assertEquals("0", saved("seviye"));
        assertEquals("1", saved("domatesadet"));
        assertEquals("0", saved("inekadet"));
        MainActivity main = follow(merhaba, MainActivity.class);
        // The entered name gets " Çiftliği" appended, and the money and level labels show the
        // starting 10,000 and level 1.
        assertEquals("Veli Çiftliği", text(main, R.id.sirketaditext));
        assertEquals("10,000.00 TL", text(main, R.id.paratext));
        assertEquals("1 | 0/1.000", text(main, R.id.seviyetext));
    }
}
