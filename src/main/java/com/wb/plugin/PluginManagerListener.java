/*
 * One no-argument notice; implementers get no plugin or name with it.
 */
package com.wb.plugin;

public interface PluginManagerListener {
	void pluginsMonitored();
}
