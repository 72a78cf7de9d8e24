/*
 * Notified with a plugin's name when it is created or destroyed.
 */
package com.wb.plugin;

public interface PluginListener {
	void pluginCreated(String name, Plugin plugin);

	void pluginDestroyed(String name, Plugin plugin);
}
