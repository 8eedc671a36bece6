package emoji.com.emojiclock1;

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
 * Xposed entry point that replaces the SystemUI status bar clock text with keycap emoji digits,
 * always in 24-hour form.
 */
public class xposed implements IXposedHookLoadPackage {

    //Keycap number emojis as UTF-8 bytes
    byte[] digitOne = new byte[]{0x31, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};
    /**
     * All the arrays share the same three trailing bytes and differ only in the leading digit
     * byte, so each one decodes to a single keycap.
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
     * Declared last but used as the leading digit for every value from 00 to 09.
     */
    byte[] zero = new byte[]{0x30, (byte) 0xE2, (byte) 0x83, (byte) 0xA3};

    /**
     * Called once for each package that loads, so the log line below runs for every app, not only
     * SystemUI.
     */
    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) {
        XposedBridge.log("Loaded app: " + lpparam.packageName);
        // Only SystemUI owns the status bar clock; any other package returns before the hook is
        // installed.
        if (!lpparam.packageName.equals("com.android.systemui")) {
            return;
        }
        // The hook runs after updateClock, so the text set here overwrites what the original
        // method wrote. A before-hook would be overwritten again by the original.
        XposedHelpers.findAndHookMethod("com.android.systemui.statusbar.policy.Clock", lpparam.classLoader,
                "updateClock", new Object[]{new XC_MethodHook() {
            // This annotation only affects lint checks and does not stop the hook from running on
            // older API levels.
            @RequiresApi(api = 24)
            protected void afterHookedMethod(XC_MethodHook.MethodHookParam param) throws UnsupportedEncodingException {
                //The clock text view
                TextView targetedTextView = (TextView) param.thisObject;
                //Read the current clock text (result unused)
                targetedTextView.getText().toString();
                //get the current time and log the data we need
                Calendar now = Calendar.getInstance();
                // HOUR_OF_DAY is 0 to 23 regardless of the user's 12/24-hour setting, which is why
                // the hour switch only needs those cases. At 3 PM it gives 15, shown as keycap 1
                // and keycap 5.
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int minute = now.get(Calendar.MINUTE);
                // This runs on every clock update, so it adds an entry to the Xposed log each
                // time.
                XposedBridge.log("Current hour: " + String.valueOf(hour) + " - Current minute: "
                        + String.valueOf(minute));
                //set the text view text
                targetedTextView.setText(getEmojiTime(hour, minute));
            }
        }});

    }

    //Pass on current hour and minute and returns us the emoji digits
    String getEmojiTime(int hours, int minutes) throws UnsupportedEncodingException {
        //Two-digit emoji strings for 00 to 59
        String e1 = new String(zero, "UTF-8") + new String(zero, "UTF-8");
        // Names run one ahead of their value: e1 is 00, e2 is 01, and so on up to e60 for 59. Both
        // switches depend on this offset. All sixty strings are rebuilt on every call.
        String e2 = new String(zero, "UTF-8") + new String(digitOne, "UTF-8");
        String e3 = new String(zero, "UTF-8") + new String(digitTwo, "UTF-8");
        String e4 = new String(zero, "UTF-8") + new String(digitThree, "UTF-8");
        String e5 = new String(zero, "UTF-8") + new String(digitFour, "UTF-8");
        String e6 = new String(zero, "UTF-8") + new String(digitFive, "UTF-8");
        String e7 = new String(zero, "UTF-8") + new String(digitSix, "UTF-8");
        String e8 = new String(zero, "UTF-8") + new String(digitSeven, "UTF-8");
        String e9 = new String(zero, "UTF-8") + new String(digitEight, "UTF-8");
        String e10 = new String(zero, "UTF-8") + new String(digitNine, "UTF-8");
        String e11 = new String(digitOne, "UTF-8") + new String(zero, "UTF-8");
        String e12 = new String(digitOne, "UTF-8") + new String(digitOne, "UTF-8");
        String e13 = new String(digitOne, "UTF-8") + new String(digitTwo, "UTF-8");
        String e14 = new String(digitOne, "UTF-8") + new String(digitThree, "UTF-8");
        String e15 = new String(digitOne, "UTF-8") + new String(digitFour, "UTF-8");
        String e16 = new String(digitOne, "UTF-8") + new String(digitFive, "UTF-8");
        String e17 = new String(digitOne, "UTF-8") + new String(digitSix, "UTF-8");
        String e18 = new String(digitOne, "UTF-8") + new String(digitSeven, "UTF-8");
        String e19 = new String(digitOne, "UTF-8") + new String(digitEight, "UTF-8");
        String e20 = new String(digitOne, "UTF-8") + new String(digitNine, "UTF-8");
        String e21 = new String(digitTwo, "UTF-8") + new String(zero, "UTF-8");
        String e22 = new String(digitTwo, "UTF-8") + new String(digitOne, "UTF-8");
        String e23 = new String(digitTwo, "UTF-8") + new String(digitTwo, "UTF-8");
        String e24 = new String(digitTwo, "UTF-8") + new String(digitThree, "UTF-8");
        String e25 = new String(digitTwo, "UTF-8") + new String(digitFour, "UTF-8");
        String e26 = new String(digitTwo, "UTF-8") + new String(digitFive, "UTF-8");
        String e27 = new String(digitTwo, "UTF-8") + new String(digitSix, "UTF-8");
        String e28 = new String(digitTwo, "UTF-8") + new String(digitSeven, "UTF-8");
        String e29 = new String(digitTwo, "UTF-8") + new String(digitEight, "UTF-8");
        String e30 = new String(digitTwo, "UTF-8") + new String(digitNine, "UTF-8");
        String e31 = new String(digitThree, "UTF-8") + new String(zero, "UTF-8");
        String e32 = new String(digitThree, "UTF-8") + new String(digitOne, "UTF-8");
        String e33 = new String(digitThree, "UTF-8") + new String(digitTwo, "UTF-8");
        String e34 = new String(digitThree, "UTF-8") + new String(digitThree, "UTF-8");
        String e35 = new String(digitThree, "UTF-8") + new String(digitFour, "UTF-8");
        String e36 = new String(digitThree, "UTF-8") + new String(digitFive, "UTF-8");
        String e37 = new String(digitThree, "UTF-8") + new String(digitSix, "UTF-8");
        String e38 = new String(digitThree, "UTF-8") + new String(digitSeven, "UTF-8");
        String e39 = new String(digitThree, "UTF-8") + new String(digitEight, "UTF-8");
        String e40 = new String(digitThree, "UTF-8") + new String(digitNine, "UTF-8");
        String e41 = new String(digitFour, "UTF-8") + new String(zero, "UTF-8");
        String e42 = new String(digitFour, "UTF-8") + new String(digitOne, "UTF-8");
        String e43 = new String(digitFour, "UTF-8") + new String(digitTwo, "UTF-8");
        String e44 = new String(digitFour, "UTF-8") + new String(digitThree, "UTF-8");
        String e45 = new String(digitFour, "UTF-8") + new String(digitFour, "UTF-8");
        String e46 = new String(digitFour, "UTF-8") + new String(digitFive, "UTF-8");
        String e47 = new String(digitFour, "UTF-8") + new String(digitSix, "UTF-8");
        String e48 = new String(digitFour, "UTF-8") + new String(digitSeven, "UTF-8");
        String e49 = new String(digitFour, "UTF-8") + new String(digitEight, "UTF-8");
        String e50 = new String(digitFour, "UTF-8") + new String(digitNine, "UTF-8");
        String e51 = new String(digitFive, "UTF-8") + new String(zero, "UTF-8");
        String e52 = new String(digitFive, "UTF-8") + new String(digitOne, "UTF-8");
        String e53 = new String(digitFive, "UTF-8") + new String(digitTwo, "UTF-8");
        String e54 = new String(digitFive, "UTF-8") + new String(digitThree, "UTF-8");
        String e55 = new String(digitFive, "UTF-8") + new String(digitFour, "UTF-8");
        String e56 = new String(digitFive, "UTF-8") + new String(digitFive, "UTF-8");
        String e57 = new String(digitFive, "UTF-8") + new String(digitSix, "UTF-8");
        String e58 = new String(digitFive, "UTF-8") + new String(digitSeven, "UTF-8");
        String e59 = new String(digitFive, "UTF-8") + new String(digitEight, "UTF-8");
        String e60 = new String(digitFive, "UTF-8") + new String(digitNine, "UTF-8");

        //Which number of emojis make up the hour and minute
        String currHour = "";
        // Stays empty if minutes is outside 0 to 59, because the switch has no default case.
        String currMin = "";

        //Minute switch statement - current minutes
        switch (minutes) {
            // Each case maps minute n to e(n+1). For example, minute 5 uses e6, giving keycap 0
            // then keycap 5.
            case 0: currMin = e1; break;
            case 1: currMin = e2; break;
            case 2: currMin = e3; break;
            case 3: currMin = e4; break;
            case 4: currMin = e5; break;
            case 5: currMin = e6; break;
            case 6: currMin = e7; break;
            case 7: currMin = e8; break;
            case 8: currMin = e9; break;
            case 9: currMin = e10; break;
            case 10: currMin = e11; break;
            case 11: currMin = e12; break;
            case 12: currMin = e13; break;
            case 13: currMin = e14; break;
            case 14: currMin = e15; break;
            case 15: currMin = e16; break;
            case 16: currMin = e17; break;
            case 17: currMin = e18; break;
            case 18: currMin = e19; break;
            case 19: currMin = e20; break;
            case 20: currMin = e21; break;
            case 21: currMin = e22; break;
            case 22: currMin = e23; break;
            case 23: currMin = e24; break;
            case 24: currMin = e25; break;
            case 25: currMin = e26; break;
            case 26: currMin = e27; break;
            case 27: currMin = e28; break;
            case 28: currMin = e29; break;
            case 29: currMin = e30; break;
            case 30: currMin = e31; break;
            case 31: currMin = e32; break;
            case 32: currMin = e33; break;
            case 33: currMin = e34; break;
            case 34: currMin = e35; break;
            case 35: currMin = e36; break;
            case 36: currMin = e37; break;
            case 37: currMin = e38; break;
            case 38: currMin = e39; break;
            case 39: currMin = e40; break;
            case 40: currMin = e41; break;
            case 41: currMin = e42; break;
            case 42: currMin = e43; break;
            case 43: currMin = e44; break;
            case 44: currMin = e45; break;
            case 45: currMin = e46; break;
            case 46: currMin = e47; break;
            case 47: currMin = e48; break;
            case 48: currMin = e49; break;
            case 49: currMin = e50; break;
            case 50: currMin = e51; break;
            case 51: currMin = e52; break;
            case 52: currMin = e53; break;
            case 53: currMin = e54; break;
            case 54: currMin = e55; break;
            case 55: currMin = e56; break;
            case 56: currMin = e57; break;
            case 57: currMin = e58; break;
            case 58: currMin = e59; break;
            case 59: currMin = e60; break;
        }

        //Hours switch statement - current hours
        switch (hours) {
            // Only 0 to 23 are covered, reusing the minute strings. Any other hour leaves currHour
            // empty, so getEmojiTime(24, 5) returns ":" followed by the emoji for 05.
            case 0: currHour = e1; break;
            case 1: currHour = e2; break;
            case 2: currHour = e3; break;
            case 3: currHour = e4; break;
            case 4: currHour = e5; break;
            case 5: currHour = e6; break;
            case 6: currHour = e7; break;
            case 7: currHour = e8; break;
            case 8: currHour = e9; break;
            case 9: currHour = e10; break;
            case 10: currHour = e11; break;
            case 11: currHour = e12; break;
            case 12: currHour = e13; break;
            case 13: currHour = e14; break;
            case 14: currHour = e15; break;
            case 15: currHour = e16; break;
            case 16: currHour = e17; break;
            case 17: currHour = e18; break;
            case 18: currHour = e19; break;
            case 19: currHour = e20; break;
            case 20: currHour = e21; break;
            case 21: currHour = e22; break;
            case 22: currHour = e23; break;
            case 23: currHour = e24; break;
        }

        //Return the new text representing current time
        return(currHour + ":" + currMin);

    }
}
