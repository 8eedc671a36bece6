/*
 * Replaces the SystemUI status bar clock text with the current time written as pairs of keycap
 * emoji. handleLoadPackage runs for each package Xposed loads, ignores all but
 * com.android.systemui, and hooks the Clock class's no-argument updateClock. After each run of
 * that method, the callback reads the hour and minute from a fresh Calendar and writes
 * getEmojiTime's result into the clock view. getEmojiTime builds two-emoji strings from the ten
 * digit byte fields, picks one for the hour and one for the minute by switch, and joins them with
 * a colon. The only shared state is those fields, which the code only reads.
 */
package emoji.com.emojiclock1;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * Because it implements IXposedHookLoadPackage, Xposed calls handleLoadPackage once per loaded
 * package. Its only fields are the digit arrays below, so repeated updateClock calls share nothing
 * but bytes that are never written.
 */
public class xposed implements IXposedHookLoadPackage {

    //Keycap number emojis as UTF-8 bytes
    byte[] digitOne = new byte[]{0x31, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};
    /**
     * Each array decodes as UTF-8 to one keycap. They are instance fields rather than locals so
     * that getEmojiTime, called from the anonymous hook callback on this outer instance, can reach
     * them.
     */
    byte[] digitTwo = new byte[]{0x32, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};
    byte[] digitThree = new byte[]{0x33, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};
    byte[] digitFour = new byte[]{0x34, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};
    byte[] digitFive = new byte[]{0x35, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};
    byte[] digitSix = new byte[]{0x36, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};
    byte[] digitSeven = new byte[]{0x37, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};
    byte[] digitEight = new byte[]{0x38, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};
    byte[] digitNine = new byte[]{0x39, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};
    /**
     * Declared last but used first. The zero digit leads emoji00 to emoji09, which gives every
     * hour and minute below ten a leading zero; for example, 7 becomes zero keycap then seven
     * keycap.
     */
    byte[] digitZero = new byte[]{0x30, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};

    /**
     * The log line runs before the package check, so the Xposed log lists every package seen, not
     * only SystemUI.
     */
    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) {
        XposedBridge.log("Loaded app: " + lpparam.packageName);
        // Any other package returns here without a hook, so only the SystemUI process has its
        // clock changed.
        if (!lpparam.packageName.equals("com.android.systemui")) {
            return;
        }
        // Passing only the callback, with no parameter types, hooks the updateClock overload that
        // takes no arguments. If the class or that method cannot be found through this class
        // loader, findAndHookMethod throws and no hook is installed.
        XposedHelpers.findAndHookMethod("com.android.systemui.statusbar.policy.Clock", lpparam.classLoader,
                "updateClock", new XC_MethodHook() {
            // afterHookedMethod runs once updateClock has returned, so the text set here replaces
            // whatever updateClock just wrote; a before-hook would let updateClock overwrite the
            // emoji. The cast below requires the Clock object to be a TextView itself.
            @RequiresApi(api = Build.VERSION_CODES.N)
            protected void afterHookedMethod(XC_MethodHook.MethodHookParam param) throws UnsupportedEncodingException {
                //The clock text view
                TextView targetedTextView = (TextView) param.thisObject;
                //get the current time and log the data we need
                Calendar now = Calendar.getInstance();
                // HOUR_OF_DAY gives 0 to 23 in the default time zone, so the display is 24-hour
                // whatever the user's clock format; 3:07 pm gives hour 15 and minute 7. Both
                // values come from the same Calendar instance, not from the Clock.
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int minute = now.get(Calendar.MINUTE);
                // Runs on every clock update, so this line appears in the Xposed log once per
                // updateClock call.
                XposedBridge.log("Current hour: " + hour + " - Current minute: " + minute);
                //set the text view text
                targetedTextView.setText(getEmojiTime(hour, minute));
            }
        });

    }

    //Pass on current hour and minute and returns us the emoji digits
    String getEmojiTime(int hours, int minutes) throws UnsupportedEncodingException {
        //Two-digit emoji strings for 00 to 59
        String emoji00 = new String(digitZero, "UTF-8") + new String(digitZero, "UTF-8");
        // Each name gives its value, from emoji00 to emoji59. All sixty strings are rebuilt on every
        // call.
        String emoji01 = new String(digitZero, "UTF-8") + new String(digitOne, "UTF-8");
        // "UTF-8" is a charset every Java platform must support, so the declared
        // UnsupportedEncodingException is not expected in practice. It is still declared, up
        // through afterHookedMethod.
        String emoji02 = new String(digitZero, "UTF-8") + new String(digitTwo, "UTF-8");
        String emoji03 = new String(digitZero, "UTF-8") + new String(digitThree, "UTF-8");
        String emoji04 = new String(digitZero, "UTF-8") + new String(digitFour, "UTF-8");
        String emoji05 = new String(digitZero, "UTF-8") + new String(digitFive, "UTF-8");
        String emoji06 = new String(digitZero, "UTF-8") + new String(digitSix, "UTF-8");
        String emoji07 = new String(digitZero, "UTF-8") + new String(digitSeven, "UTF-8");
        String emoji08 = new String(digitZero, "UTF-8") + new String(digitEight, "UTF-8");
        String emoji09 = new String(digitZero, "UTF-8") + new String(digitNine, "UTF-8");
        // From here the tens digit changes every ten names. The first array gives the tens keycap
        // and the second the units keycap, so emoji10 is keycap one followed by keycap zero.
        String emoji10 = new String(digitOne, "UTF-8") + new String(digitZero, "UTF-8");
        String emoji11 = new String(digitOne, "UTF-8") + new String(digitOne, "UTF-8");
        String emoji12 = new String(digitOne, "UTF-8") + new String(digitTwo, "UTF-8");
        String emoji13 = new String(digitOne, "UTF-8") + new String(digitThree, "UTF-8");
        String emoji14 = new String(digitOne, "UTF-8") + new String(digitFour, "UTF-8");
        String emoji15 = new String(digitOne, "UTF-8") + new String(digitFive, "UTF-8");
        String emoji16 = new String(digitOne, "UTF-8") + new String(digitSix, "UTF-8");
        String emoji17 = new String(digitOne, "UTF-8") + new String(digitSeven, "UTF-8");
        String emoji18 = new String(digitOne, "UTF-8") + new String(digitEight, "UTF-8");
        String emoji19 = new String(digitOne, "UTF-8") + new String(digitNine, "UTF-8");
        String emoji20 = new String(digitTwo, "UTF-8") + new String(digitZero, "UTF-8");
        String emoji21 = new String(digitTwo, "UTF-8") + new String(digitOne, "UTF-8");
        String emoji22 = new String(digitTwo, "UTF-8") + new String(digitTwo, "UTF-8");
        String emoji23 = new String(digitTwo, "UTF-8") + new String(digitThree, "UTF-8");
        String emoji24 = new String(digitTwo, "UTF-8") + new String(digitFour, "UTF-8");
        String emoji25 = new String(digitTwo, "UTF-8") + new String(digitFive, "UTF-8");
        String emoji26 = new String(digitTwo, "UTF-8") + new String(digitSix, "UTF-8");
        String emoji27 = new String(digitTwo, "UTF-8") + new String(digitSeven, "UTF-8");
        String emoji28 = new String(digitTwo, "UTF-8") + new String(digitEight, "UTF-8");
        String emoji29 = new String(digitTwo, "UTF-8") + new String(digitNine, "UTF-8");
        String emoji30 = new String(digitThree, "UTF-8") + new String(digitZero, "UTF-8");
        String emoji31 = new String(digitThree, "UTF-8") + new String(digitOne, "UTF-8");
        String emoji32 = new String(digitThree, "UTF-8") + new String(digitTwo, "UTF-8");
        String emoji33 = new String(digitThree, "UTF-8") + new String(digitThree, "UTF-8");
        String emoji34 = new String(digitThree, "UTF-8") + new String(digitFour, "UTF-8");
        String emoji35 = new String(digitThree, "UTF-8") + new String(digitFive, "UTF-8");
        String emoji36 = new String(digitThree, "UTF-8") + new String(digitSix, "UTF-8");
        String emoji37 = new String(digitThree, "UTF-8") + new String(digitSeven, "UTF-8");
        String emoji38 = new String(digitThree, "UTF-8") + new String(digitEight, "UTF-8");
        String emoji39 = new String(digitThree, "UTF-8") + new String(digitNine, "UTF-8");
        String emoji40 = new String(digitFour, "UTF-8") + new String(digitZero, "UTF-8");
        String emoji41 = new String(digitFour, "UTF-8") + new String(digitOne, "UTF-8");
        String emoji42 = new String(digitFour, "UTF-8") + new String(digitTwo, "UTF-8");
        String emoji43 = new String(digitFour, "UTF-8") + new String(digitThree, "UTF-8");
        String emoji44 = new String(digitFour, "UTF-8") + new String(digitFour, "UTF-8");
        String emoji45 = new String(digitFour, "UTF-8") + new String(digitFive, "UTF-8");
        String emoji46 = new String(digitFour, "UTF-8") + new String(digitSix, "UTF-8");
        String emoji47 = new String(digitFour, "UTF-8") + new String(digitSeven, "UTF-8");
        String emoji48 = new String(digitFour, "UTF-8") + new String(digitEight, "UTF-8");
        String emoji49 = new String(digitFour, "UTF-8") + new String(digitNine, "UTF-8");
        String emoji50 = new String(digitFive, "UTF-8") + new String(digitZero, "UTF-8");
        String emoji51 = new String(digitFive, "UTF-8") + new String(digitOne, "UTF-8");
        String emoji52 = new String(digitFive, "UTF-8") + new String(digitTwo, "UTF-8");
        String emoji53 = new String(digitFive, "UTF-8") + new String(digitThree, "UTF-8");
        String emoji54 = new String(digitFive, "UTF-8") + new String(digitFour, "UTF-8");
        String emoji55 = new String(digitFive, "UTF-8") + new String(digitFive, "UTF-8");
        String emoji56 = new String(digitFive, "UTF-8") + new String(digitSix, "UTF-8");
        String emoji57 = new String(digitFive, "UTF-8") + new String(digitSeven, "UTF-8");
        String emoji58 = new String(digitFive, "UTF-8") + new String(digitEight, "UTF-8");
        String emoji59 = new String(digitFive, "UTF-8") + new String(digitNine, "UTF-8");

        //Which number of emojis make up the hour and minute
        String currHour = "";
        // Both parts start empty. A minute outside 0 to 59, or an hour outside 0 to 23, matches no
        // case and leaves its part empty, so the result would hold only the other part and the
        // colon.
        String currMin = "";

        //Minute switch statement - current minutes
        switch (minutes) {
            // Each case maps minute n to the string named for n. For example, minute 5 uses
            // emoji05, giving keycap 0 then keycap 5.
            case 0: currMin = emoji00; break;
            case 1: currMin = emoji01; break;
            case 2: currMin = emoji02; break;
            case 3: currMin = emoji03; break;
            case 4: currMin = emoji04; break;
            case 5: currMin = emoji05; break;
            case 6: currMin = emoji06; break;
            case 7: currMin = emoji07; break;
            case 8: currMin = emoji08; break;
            case 9: currMin = emoji09; break;
            case 10: currMin = emoji10; break;
            case 11: currMin = emoji11; break;
            case 12: currMin = emoji12; break;
            case 13: currMin = emoji13; break;
            case 14: currMin = emoji14; break;
            case 15: currMin = emoji15; break;
            case 16: currMin = emoji16; break;
            case 17: currMin = emoji17; break;
            case 18: currMin = emoji18; break;
            case 19: currMin = emoji19; break;
            case 20: currMin = emoji20; break;
            case 21: currMin = emoji21; break;
            case 22: currMin = emoji22; break;
            case 23: currMin = emoji23; break;
            case 24: currMin = emoji24; break;
            case 25: currMin = emoji25; break;
            case 26: currMin = emoji26; break;
            case 27: currMin = emoji27; break;
            case 28: currMin = emoji28; break;
            case 29: currMin = emoji29; break;
            case 30: currMin = emoji30; break;
            case 31: currMin = emoji31; break;
            case 32: currMin = emoji32; break;
            case 33: currMin = emoji33; break;
            case 34: currMin = emoji34; break;
            case 35: currMin = emoji35; break;
            case 36: currMin = emoji36; break;
            case 37: currMin = emoji37; break;
            case 38: currMin = emoji38; break;
            case 39: currMin = emoji39; break;
            case 40: currMin = emoji40; break;
            case 41: currMin = emoji41; break;
            case 42: currMin = emoji42; break;
            case 43: currMin = emoji43; break;
            case 44: currMin = emoji44; break;
            case 45: currMin = emoji45; break;
            case 46: currMin = emoji46; break;
            case 47: currMin = emoji47; break;
            case 48: currMin = emoji48; break;
            case 49: currMin = emoji49; break;
            case 50: currMin = emoji50; break;
            case 51: currMin = emoji51; break;
            case 52: currMin = emoji52; break;
            case 53: currMin = emoji53; break;
            case 54: currMin = emoji54; break;
            case 55: currMin = emoji55; break;
            case 56: currMin = emoji56; break;
            case 57: currMin = emoji57; break;
            case 58: currMin = emoji58; break;
            // emoji59 is the highest string and is reached only at minute 59, since
            // Calendar.MINUTE ranges from 0 to 59.
            case 59: currMin = emoji59; break;
        }

        //Hours switch statement - current hours
        switch (hours) {
            // Hours reuse the minute strings, so hour 0 shows as two zero keycaps and hour 23 as
            // keycap two then keycap three. emoji24 to emoji59 are never chosen by this switch.
            case 0: currHour = emoji00; break;
            case 1: currHour = emoji01; break;
            case 2: currHour = emoji02; break;
            case 3: currHour = emoji03; break;
            case 4: currHour = emoji04; break;
            case 5: currHour = emoji05; break;
            case 6: currHour = emoji06; break;
            case 7: currHour = emoji07; break;
            case 8: currHour = emoji08; break;
            case 9: currHour = emoji09; break;
            case 10: currHour = emoji10; break;
            case 11: currHour = emoji11; break;
            case 12: currHour = emoji12; break;
            case 13: currHour = emoji13; break;
            case 14: currHour = emoji14; break;
            case 15: currHour = emoji15; break;
            case 16: currHour = emoji16; break;
            case 17: currHour = emoji17; break;
            case 18: currHour = emoji18; break;
            case 19: currHour = emoji19; break;
            case 20: currHour = emoji20; break;
            case 21: currHour = emoji21; break;
            case 22: currHour = emoji22; break;
            // The colon added after this switch is plain text between the two emoji pairs, so
            // 15:07 becomes keycap 1, keycap 5, a colon, keycap 0, keycap 7.
            case 23: currHour = emoji23; break;
        }

        //Return the new text representing current time
        return(currHour + ":" + currMin);

    }
}
