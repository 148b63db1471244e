package com.lannelia.ticaretoyunuciftlikyonet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Starts the game as a phone does and reads what it shows; the host set-up every test shares. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected Context context;
    protected SharedPreferences preferences;

    @Before
    public void setUpHost() {
        context = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Under Robolectric MediaPlayer.create returns null unless the media is known.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * A game already set up (sifirla 1), with the given keys saved as strings, as the game saves
     * them. The market keeps its prices for an hour unless urunfiyattimestamp is given.
     */
    protected void save(Object... keysAndValues) {
        SharedPreferences.Editor editor = preferences.edit().putInt("sifirla", 1)
                .putString("urunfiyattimestamp", String.valueOf(now() + 3600));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
        }
        editor.commit();
    }

    /** Whatever the launcher intent of the manifest starts. */
    protected Activity launch() throws ClassNotFoundException {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected MainActivity launchMain() throws ClassNotFoundException {
        return (MainActivity) launch();
    }

    /** Checks that from started cls last and starts that intent. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Taps a button of from and starts the screen it opens. */
    protected <T extends Activity> T open(Activity from, int buttonId, Class<T> cls) {
        from.findViewById(buttonId).performClick();
        return follow(from, cls);
    }

    protected void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static int textColor(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String saved(String key) {
        return preferences.getString(key, null);
    }

    protected static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The drawable a view's background was made from. */
    protected static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The notification showing under id, after the clock has moved on by seconds. */
    protected Notification notificationAfter(int seconds, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    protected static String textOf(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The screen a notification opens when tapped. */
    protected static String opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Rotates a screen, then closes it, and checks that neither of its two instances left its
     * one-second tick thread running.
     */
    protected static void rotateAndClose(Class<? extends Activity> screen) throws InterruptedException {
        long running = ticks(screen);
        Robolectric.buildActivity(screen).setup().recreate().destroy();
        assertEquals(running, ticks(screen));
    }

    /** The live threads that screen's code started, a moment after any was told to stop. */
    private static long ticks(Class<?> screen) throws InterruptedException {
        Thread.sleep(200);
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getEnclosingClass() == screen).count();
    }

    /** Lets the screens' one-second ticks (real threads) post, then runs them. */
    protected static void tick() throws InterruptedException {
        Thread.sleep(1200);
        idle();
    }
}
