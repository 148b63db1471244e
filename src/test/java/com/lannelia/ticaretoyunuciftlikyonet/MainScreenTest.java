/*
 * Launches the main screen over a saved game and checks how it formats each stored amount, the
 * level text and the ad indicator, and that each of its nine buttons starts the expected screen.
 */
package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The main screen's labels, the ad indicator, the level text and its nine buttons. */
public class MainScreenTest extends GameTestBase {

    @Test
    public void showsTheSavedGameAndEachButtonOpensItsScreen() throws Exception {
        save("sirketadi", "Ali Çiftliği", "money", 2500.25, "seviye", 300, "sutmiktar", 12, "yumurtamiktar", 34,
                "balmiktar", 56, "domatesmiktar", 1234.6, "patatesmiktar", 7, "misirmiktar", 8, "tohumadet", 900,
                "yemadet", 800, "reklamtime", now() + 600);
        MainActivity main = launchMain();
        assertEquals("Ali Çiftliği", text(main, R.id.sirketaditext));
        // Money keeps two decimals with grouping; stocks are rounded to whole numbers, so 1234.6
        // shows as 1,235.
        assertEquals("2,500.25 TL", text(main, R.id.paratext));
        assertEquals("1 | 300/1.000", text(main, R.id.seviyetext));
        assertEquals("12 LT", text(main, R.id.suttext));
        assertEquals("34 Adet", text(main, R.id.yumurtatext));
        assertEquals("56 KG", text(main, R.id.baltext));
        assertEquals("1,235 KG", text(main, R.id.domatestext));
        assertEquals("7 KG", text(main, R.id.patatestext));
        assertEquals("8 Adet", text(main, R.id.misirtext));
        assertEquals("900 Adet", text(main, R.id.tohumtext));
        assertEquals("800 KG", text(main, R.id.yemtext));
        // The ad indicator is 0 while reklamtime is in the future.
        assertEquals("0", text(main, R.id.depotext));

        // The saved preference still lies ten minutes ahead, so the change after one tick shows
        // that the tick reads the static field.
        MainActivity.reklamtime = now() - 1;
        tick();
        assertEquals("1", text(main, R.id.depotext));

        // Each open asserts the class of the started intent; the main screen stays open, so all
        // nine come from the same instance.
        open(main, R.id.tarlabutton, TarlaActivity.class);
        open(main, R.id.ahirbutton, AhirActivity.class);
        open(main, R.id.urunsatbutton, UrunSatActivity.class);
        open(main, R.id.tarlaalbutton, TarlaAlActivity.class);
        open(main, R.id.hayvanpazaributton, Hayvan_PazariActivity.class);
        open(main, R.id.laboratuvarbutton, LaboratuvarActivity.class);
        open(main, R.id.tohumveyembutton, TohumVeYemActivity.class);
        open(main, R.id.opbutton, Odullu_ReklamActivity.class);
        open(main, R.id.ayarlarbutton, AyarlarActivity.class);
    }

    @Test
    public void levelTextInsideALevelAtAThresholdAndAtTheTop() throws Exception {
        // Worked levels: 3000 is 500 into level 3, which starts at 2500 and is 2500 wide; 18000 is
        // exactly the start of level 6; 200000 is past the last threshold, so the text names a
        // title instead of progress.
        save("seviye", 3000);
        assertEquals("3 | 500/2.500", text(launchMain(), R.id.seviyetext));
        save("seviye", 18000);
        assertEquals("6 | 0/8.500", text(launchMain(), R.id.seviyetext));
        save("seviye", 200000);
        assertEquals("12 | Büyük Çiftlik Sahibi", text(launchMain(), R.id.seviyetext));
    }

    @Test
    public void rotatingOrClosingTheMainScreenStopsItsTick() throws Exception {
        // save() with no keys marks the game as set up, so the launcher stays on the main screen
        // and its tick starts.
        save();
        rotateAndClose(MainActivity.class);
    }
}
