/*
 * Starts AppActivity once and prints its package, class, pid and files directory, the agent class
 * for each pay type from 0 to 15, and each plugin's name and class. It then prints the contents of
 * every TOWER- log and asserts nothing.
 */
package org.cocos2dx.cpp;

import com.lanreLio.PayManager;
import com.wb.plugin.Plugin;
import com.wb.plugin.PluginManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts the app's activity under Robolectric and prints what started. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		System.out.println("Started " + activity.getPackageName() + "/" + activity.getLocalClassName());
		System.out.println("pid " + android.os.Process.myPid() + ", files " + activity.getFilesDir());
		for (int type = 0; type < 16; type++) {
			if (PayManager.getInstance().getPayAgent(type) != null) {
				System.out.println("pay type " + type + ": " + PayManager.getInstance().getPayAgent(type).getClass().getSimpleName());
			}
		}
		for (Plugin plugin : PluginManager.getInstance().getPlugins()) {
			System.out.println("plugin " + PluginManager.getInstance().getName(plugin) + ": " + plugin.getClass().getSimpleName());
		}
		File[] logs = activity.getFilesDir().listFiles((d, n) -> n.startsWith("TOWER-"));
		// Waits at most 40 times 50 ms, two seconds, and only while the first listed log is empty;
		// the array is not listed again, so logs made later are not printed.
		for (int i = 0; i < 40 && logs.length > 0 && logs[0].length() == 0; i++) {
			Thread.sleep(50);
		}
		for (File log : logs) {
			System.out.println(log + ":\n" + new String(Files.readAllBytes(log.toPath())));
		}
	}
}
