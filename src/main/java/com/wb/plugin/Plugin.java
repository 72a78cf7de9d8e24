package com.wb.plugin;

/**
 * A plugin loaded by PluginManager from an APK under assets/plugins.
 */
public interface Plugin {
}
