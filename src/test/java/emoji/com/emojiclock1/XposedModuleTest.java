/*
 * Tests the module through FrameworkExample's helpers: load the module named in xposed_init,
 * announce a package, run Clock.updateClock through XposedBridge.invokeHooked, then check the
 * clock text and the Xposed log lines. Hooks sit in XposedBridge's static map and stay between
 * tests, so NAME_ASCENDING order makes job1 (settings) run before job2 (systemui) installs any
 * clock hook.
 */
package emoji.com.emojiclock1;

import static emoji.com.emojiclock1.FrameworkExample.loadModule;
import static emoji.com.emojiclock1.FrameworkExample.loadPackage;
import static emoji.com.emojiclock1.FrameworkExample.updatedClock;
import static emoji.com.emojiclock1.FrameworkExample.xposedLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/**
 * The module as the framework loads it. Hooks stay for the whole run, as in one process, so the
 * app that is not hooked loads first, as in the start.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class XposedModuleTest {

    /**
     * Gives the expected clock text and log line for a time: 9:05 formats as "09:05", and the
     * regex appends U+20E3 after each digit, leaving the colon as it is.
     */
    private static String[] keycapTimeAndLog(Calendar time) {
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int minute = time.get(Calendar.MINUTE);
        return new String[]{
                String.format("%02d:%02d", hour, minute).replaceAll("(\\d)", "$1\u20E3"),
                "Current hour: " + hour + " - Current minute: " + minute};
    }

    @Test
    public void job1_otherAppIsLoggedAndItsClockKeepsItsText() throws Throwable {
        loadPackage(loadModule(), "com.android.settings");
        String text = updatedClock().getText().toString();

        assertEquals(List.of("Loaded app: com.android.settings"), xposedLog());
        assertFalse(text.isEmpty());
        // The text is the failure message, so a failing run shows what the clock held.
        assertFalse(text, text.contains("\u20E3"));
    }

    @Test
    public void job2_systemUiClockShowsTheTimeAsKeycapEmoji() throws Throwable {
        loadPackage(loadModule(), "com.android.systemui");
        // The time is read before and after the update so that a minute that turns over during
        // updateClock still matches.
        String[] before = keycapTimeAndLog(Calendar.getInstance());
        String text = updatedClock().getText().toString();
        String[] after = keycapTimeAndLog(Calendar.getInstance());

        // Uses whichever sample equals the text for both checks; if neither does, "after" is used
        // and the next assertion fails.
        String[] expected = text.equals(before[0]) ? before : after;
        assertEquals(expected[0], text);
        assertEquals(List.of("Loaded app: com.android.systemui", expected[1]), xposedLog());
    }

    @Test
    public void emojiTimeWritesEachDigitAsAKeycap() throws Exception {
        xposed module = new xposed();
        // Zero hours and minutes still come out as two keycap digits each.
        assertEquals("0\u20E30\u20E3:0\u20E30\u20E3", module.getEmojiTime(0, 0));
        assertEquals("2\u20E33\u20E3:5\u20E39\u20E3", module.getEmojiTime(23, 59));
        assertEquals("1\u20E35\u20E3:0\u20E35\u20E3", module.getEmojiTime(15, 5));
    }
}
