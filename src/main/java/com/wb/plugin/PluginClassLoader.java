package com.wb.plugin;

/**
 * A plugin's own class loader.
 */
public class PluginClassLoader extends ClassLoader {
	public PluginClassLoader(ClassLoader parent) {
		super(parent);
	}

	/**
	 * The class when this loader, or the app loader that DexInstall added the plugin to, finds it;
	 * else null.
	 */
	public Class<?> findClassInPlugins(String name) {
		try {
			return loadClass(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
