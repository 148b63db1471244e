/*
 * Launches with empty preferences, where the launcher screen finishes and hands over to the name
 * form. Then it checks the form's blank-name refusal, the first save, and a later launch that
 * stays on the main screen.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;

/** The first start asks for a name, later starts go straight to the farm. */
public class StartTest extends GameTestBase {

    @Test
    public void firstStartAsksForANameThenLaterStartsGoStraightToTheFarm() throws Exception {
        Activity first = launch();
        assertTrue(first.isFinishing());
        MerhabaActivity merhaba = follow(first, MerhabaActivity.class);

        EditText name = merhaba.findViewById(R.id.ciftlikismitext);
        // A name of spaces alone counts as blank: the form stays open and sifirla stays 0.
        name.setText("   ");
        merhaba.findViewById(R.id.baslabutton).performClick();
        assertEquals("Boş Bırakmayınız!", toast());
        assertFalse(merhaba.isFinishing());
        assertEquals(0, preferences.getInt("sifirla", 0));

        name.setText("Ali");
        merhaba.findViewById(R.id.baslabutton).performClick();
        assertEquals("Hoşgeldin Çiftçi!", toast());
        assertEquals(1, preferences.getInt("sifirla", 0));
        assertEquals("Ali Çiftliği", saved("sirketadi"));
        // The first save writes money as a plain "10000", not a double's string.
        assertEquals("10000", saved("money"));
        MainActivity main = follow(merhaba, MainActivity.class);
        assertEquals("Ali Çiftliği", text(main, R.id.sirketaditext));
        assertEquals("10,000.00 TL", text(main, R.id.paratext));
        assertEquals("1 | 0/1.000", text(main, R.id.seviyetext));

        // sifirla is now 1, so this save only changes the money; the relaunch must neither finish
        // nor start another screen.
        save("money", 12345.5);
        MainActivity again = launchMain();
        assertFalse(again.isFinishing());
        assertEquals("12,345.50 TL", text(again, R.id.paratext));
        assertNull(org.robolectric.Shadows.shadowOf(again).getNextStartedActivity());
    }
}
