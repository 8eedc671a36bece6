package emoji.com.emojiclock1;

import com.android.systemui.statusbar.policy.Clock;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: plays the Xposed framework's part under Robolectric. It loads the module named in
 * assets/xposed_init, tells it of two apps that load, and after each runs a SystemUI clock's
 * updateClock with the hooks that the module installed.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkExample {

    /** Creates the entry class that the module's assets/xposed_init names. */
    static IXposedHookLoadPackage loadModule() throws Exception {
        String entry = new String(Files.readAllBytes(Paths.get("src/main/assets/xposed_init")),
                StandardCharsets.UTF_8).trim();
        return (IXposedHookLoadPackage) Class.forName(entry).getDeclaredConstructor().newInstance();
    }

    /** Tells the module that an app loaded, with the class loader that holds SystemUI's Clock. */
    static void loadPackage(IXposedHookLoadPackage module, String packageName) throws Throwable {
        XC_LoadPackage.LoadPackageParam lpparam = new XC_LoadPackage.LoadPackageParam();
        lpparam.packageName = packageName;
        lpparam.classLoader = Clock.class.getClassLoader();
        module.handleLoadPackage(lpparam);
    }

    /** Makes a SystemUI clock and runs its updateClock as the framework runs a hooked method. */
    static Clock updatedClock() throws Throwable {
        Clock clock = new Clock(RuntimeEnvironment.getApplication());
        XposedBridge.invokeHooked(Clock.class.getDeclaredMethod("updateClock"), clock);
        return clock;
    }

    /** The lines written to the Xposed log so far. */
    static List<String> xposedLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Xposed")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void start() throws Throwable {
        IXposedHookLoadPackage module = loadModule();
        int shown = 0;
        for (String packageName : new String[]{"com.android.settings", "com.android.systemui"}) {
            loadPackage(module, packageName);
            Clock clock = updatedClock();
            List<String> log = xposedLog();
            for (String line : log.subList(shown, log.size())) {
                System.out.println("Xposed: " + line);
            }
            shown = log.size();
            System.out.println("Clock: " + clock.getText());
        }
    }
}
