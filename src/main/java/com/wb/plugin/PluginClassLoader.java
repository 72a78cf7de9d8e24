package com.wb.plugin;

/**
 * A plugin's own class loader.
 */
public class PluginClassLoader extends ClassLoader {
	public PluginClassLoader(ClassLoader parent) {
		super(parent);
	}

	/** The class when this loader defines it, else null. */
	public Class<?> findClassInPlugins(String name) {
		try {
			return findClass(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
