/*
 * On init, copies each .apk found in the "plugins" asset folder into the app cache directory and
 * records it under its lowercased file name minus the last four characters. For each new name it
 * runs DexInstall, reads plugin.xml from the zip into a PluginInfo, and instantiates the named
 * class through the application class loader. It then stores the plugin, its info and a
 * PluginClassLoader in maps, adds the apk path to the context's AssetManager, and notifies
 * listeners. The maps stay null until init runs, so init must come before any other call; shutdown
 * only empties them.
 */
package com.wb.plugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

public class PluginManager {

    private static final String TAG = PluginManager.class.getName();

    /**
     * Created when the class loads, so getInstance returns this object; its maps are still null
     * until init is called.
     */
    private static PluginManager mInstance = new PluginManager();

    public static PluginManager getInstance() {
        if (mInstance == null) {
            mInstance = new PluginManager();
        }
        return mInstance;
    }

    /**
     * Keyed by the lowercased apk name without its extension, for example "myplugin" for
     * "MyPlugin.apk"; it is the only map here that is a ConcurrentHashMap.
     */
    private Map<String, Plugin> plugins;

    /**
     * Keyed by Plugin instance, so lookups depend on Plugin's equals and hashCode.
     */
    private Map<Plugin, PluginInfo> pluginInfos;
    /**
     * Must hold the name before loadPlugin runs, because getPluginInfo(String) finds the zip
     * through this map.
     */
    private Map<String, File> pluginFiles;

    private Map<Plugin, PluginClassLoader> classloaders;

    private ClassLoader parentClassLoader;

    /**
     * Copy-on-write sets let the fire methods iterate a snapshot, so listeners can add or remove
     * listeners during a callback; adding the same listener twice keeps one entry.
     */
    private Set<PluginListener> pluginListeners = new CopyOnWriteArraySet<PluginListener>();

    private Set<PluginManagerListener> pluginManagerListeners = new CopyOnWriteArraySet<PluginManagerListener>();

    public Context context = null;
    private File pluginDirectory = null;

    private PluginManager() {

    }

    private void copyAndInstall() {
        final String dir = "plugins";
        try {
            final String[] fileNames = context.getAssets().list(dir);
            for (String fileName : fileNames) {
                if (fileName.endsWith(".apk")) {
                    final String source = dir + "/" + fileName;
                    InputStream in = context.getAssets().open(source);
                    final String dist = context.getCacheDir().getAbsolutePath() + "/" + dir + "/" + fileName;
                    if (FileUtil.copyFile(in, dist)) {
                        final File file = new File(dist);
                        // Worked example: "MyPlugin.apk" has length 12, substring(0, 8) gives
                        // "MyPlugin", and lowercasing gives "myplugin"; the same rule is repeated
                        // in loadPlugin, and both must agree.
                        final String pluginName = file.getName().substring(0, file.getName().length() - 4)
                                .toLowerCase();
                        pluginDirectory = file.getParentFile();
                        // Only successfully loaded plugins are in plugins, so a file whose load
                        // failed is copied and attempted again on the next init.
                        if (!plugins.containsKey(pluginName)) {
                            pluginFiles.put(pluginName, file);
                            // Runs before loadPlugin, which resolves the plugin class through the
                            // application class loader, not through a loader of its own.
                            DexInstall.install(context, file);
                            loadPlugin(file);
                        }
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dir 将要删除的文件目录
     * @return boolean Returns "true" if all deletions were successful. If a
     * deletion fails, the method stops attempting to delete and returns
     * "false".
     */
    private boolean deleteDir(File dir) {
        // Recurses depth-first and returns false at the first child that cannot be deleted,
        // leaving the remaining children in place.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            List files = new ArrayList(Arrays.asList(children));
            Collections.sort(files, new Comparator() {
                public int compare(Object o1, Object o2) {
                    File f1 = new File(o1.toString());
                    File f0 = new File(o2.toString());
                    return (int) (f0.lastModified() - f1.lastModified());
                }
            });
            for (Iterator f = files.iterator(); f.hasNext(); ) {
                String name = (String) f.next();
                boolean success = deleteDir(new File(dir, name));
                if (!success) {
                    Log.d(TAG, "PluginManager: Plugin removal: could not delete: " +
                            new File(dir, name));
                    return false;
                }
            }
        }

        // Counts as success when the path is already gone or delete() succeeds.
        boolean success = !dir.exists() || dir.delete();

        // Remove the plugin from the list of plugins
        if (success) {
            // Removes the pluginFiles entry whose key equals this directory's name; nothing is
            // removed unless that name matches a plugin key.
            pluginFiles.remove(dir.getName());
        }

        return success;
    }

    private void firePluginCreatedEvent(String name, Plugin plugin) {
        for (PluginListener listener : pluginListeners) {
            listener.pluginCreated(name, plugin);
        }
    }

    private void firePluginDestroyedEvent(String name, Plugin plugin) {
        for (PluginListener listener : pluginListeners) {
            listener.pluginDestroyed(name, plugin);
        }
    }

    private void firePluginsMonitored() {
        for (PluginManagerListener listener : pluginManagerListeners) {
            listener.pluginsMonitored();
        }
    }


    /**
     * Any failure, including a null PluginInfo when the zip has no plugin.xml, is caught below
     * before any map is updated, so a broken plugin leaves no partial registration.
     */
    private void loadPlugin(File file) {
        try {
            String pluginName = file.getName().substring(0, file.getName().length() - 4).toLowerCase();

            String apkAbsolutePath = file.getAbsolutePath();

            // 加载插件用的classloader
            final ClassLoader classLoader = context.getClassLoader();

            // Get the plugin class
            PluginInfo pluginInfo = getPluginInfo(pluginName);

            // The class comes from the application class loader, which the plugin's loader asks
            // first.
            Class<?> pClass = classLoader.loadClass(pluginInfo.getClassName().trim());
            // newInstance needs an accessible no-argument constructor; a ClassCastException
            // follows if the class does not implement Plugin.
            Plugin plugin = (Plugin) pClass.newInstance();

            // The maps are filled before the asset path is added and before listeners run, so a
            // listener can already query this plugin's info and class loader.
            plugins.put(pluginName, plugin);
            pluginInfos.put(plugin, pluginInfo);
            // Every plugin gets its own PluginClassLoader, but each one wraps the same application
            // class loader.
            classloaders.put(plugin, new PluginClassLoader(classLoader));

            addAssetManager(apkAbsolutePath);
            // fire the plugin created event
            firePluginCreatedEvent(pluginName, plugin);
        } catch (Throwable e) {
            // Catching Throwable keeps copyAndInstall looping over the other apk files after one
            // plugin fails.
            Log.e(TAG, "Error loading plugin: " + file, e);
        }
    }

    /**
     * Calls the non-public addAssetPath by reflection on the context's own AssetManager, so it
     * returns that shared manager and not a new one. A failed reflective call is only printed, and
     * the manager is still returned; null comes back only if getAssets throws.
     */
    public AssetManager addAssetManager(String path) {
        AssetManager assetManager;
        try {
            assetManager = this.context.getAssets();
            try {
                Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
                addAssetPath.invoke(assetManager, path);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } catch (Throwable e) {
            e.printStackTrace();
            assetManager = null;
        }
        return assetManager;
    }

    /**
     * Adds a new listener that will be notified when plugins are created and
     * destroyed.
     *
     * @param listener the plugin listener.
     */
    public void addPluginListener(PluginListener listener) {
        pluginListeners.add(listener);
    }

    /**
     * Adds a new listener that will be notified when plugins run the first time.
     *
     * @param listener the plugin manager listener.
     */
    public void addPluginManagerListener(PluginManagerListener listener) {
        pluginManagerListeners.add(listener);
    }

    /**
     * Returns the plugin's author.
     *
     * @param plugin the plugin
     * @return The plugin's author
     */
    public String getAuthor(Plugin plugin) {
        // The plugin must be registered; otherwise get returns null and the next line throws
        // NullPointerException, as in the other metadata getters.
        PluginInfo pluginInfo = pluginInfos.get(plugin);
        return pluginInfo.getAuthor();
    }

    /**
     * Returns the plugin's description.
     *
     * @param plugin the plugin.
     * @return the plugin's description
     */
    public String getDescription(Plugin plugin) {
        PluginInfo pluginInfo = pluginInfos.get(plugin);
        return pluginInfo.getDescription();
    }

    public String getMinServerVersion(Plugin plugin) {
        PluginInfo pluginInfo = pluginInfos.get(plugin);
        return pluginInfo.getMinServerVersion();
    }

    /**
     * Returns the plugin's name.
     *
     * @param plugin the plugin
     * @return the plugin's name
     */
    public String getName(Plugin plugin) {
        PluginInfo pluginInfo = pluginInfos.get(plugin);
        return pluginInfo.getName();
    }

    /**
     * Returns the plugin whose directory has the given name.
     *
     * @param name the name of the plugin.
     * @return the plugin.
     */
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Returns a collection of the classloaders of the plugins.
     *
     * @return A collection of the classloaders of the plugins.
     */
    public Collection<PluginClassLoader> getPluginClassLoaders() {
        // A read-only live view, so plugins loaded or cleared later show up in it.
        return Collections.unmodifiableCollection(classloaders.values());
    }

    public PluginClassLoader getPluginClassloader(Plugin plugin) {
        return classloaders.get(plugin);
    }

    /**
     * Returns the first loader whose findClassInPlugins returns non-null, in HashMap iteration
     * order. An exception from one loader is printed and the search goes on; the result is null if
     * no loader matches.
     */
    public PluginClassLoader getPluginClassloader(String className) {
        PluginClassLoader found = null;
        for (PluginClassLoader pluginLoader : getPluginClassLoaders()) {
            try {
                if (pluginLoader.findClassInPlugins(className) != null) {
                    found = pluginLoader;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return found;
    }

    /**
     * Returns the zipped plugin file.
     *
     * @param name to search for
     * @return the plugin file
     */
    public File getPluginFile(String name) {
        return pluginFiles.get(name);
    }

    /**
     * Returns the plugin's metadata.
     *
     * @param plugin the plugin.
     * @return the plugin's metadata.
     */
    public PluginInfo getPluginInfo(Plugin plugin) {
        return pluginInfos.get(plugin);
    }

    /**
     * Parses plugin.xml from the copied zip with a pull parser. The result is null if the name is
     * unknown or the entry is missing. If an exception hits mid-parse, the partly filled object is
     * returned, since it was created at START_DOCUMENT.
     */
    public PluginInfo getPluginInfo(String pluginName) {
        PluginInfo pluginInfo = null;
        File file = pluginFiles.get(pluginName);
        if (file != null) {
            // try-with-resources closes the zip, which also ends the entry stream opened from it.
            try (ZipFile zipFile = new ZipFile(file)) {
                final ZipEntry entry = zipFile.getEntry("plugin.xml");
                if (entry != null) {
                    InputStream in = zipFile.getInputStream(entry);
                    XmlPullParser xmlPullParser = Xml.newPullParser();
                    xmlPullParser.setInput(in, "UTF-8");
                    int eventType = xmlPullParser.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                pluginInfo = new PluginInfo();
                                break;
                            case XmlPullParser.END_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                if (xmlPullParser.getName().equals("class")) {
                                    // Each known tag advances one event and takes that event's
                                    // text; worked example: for <name>Chat</name> the parser moves
                                    // from START_TAG to TEXT "Chat" and setName("Chat") runs.
                                    eventType = xmlPullParser.next();
                                    // Only the class name is trimmed here; loadPlugin trims it
                                    // again before loading.
                                    pluginInfo.setClassName(xmlPullParser.getText().trim());
                                } else if (xmlPullParser.getName().equals("name")) {
                                    eventType = xmlPullParser.next();
                                    pluginInfo.setName(xmlPullParser.getText());
                                } else if (xmlPullParser.getName().equals("description")) {
                                    eventType = xmlPullParser.next();
                                    pluginInfo.setDescription(xmlPullParser.getText());
                                } else if (xmlPullParser.getName().equals("author")) {
                                    eventType = xmlPullParser.next();
                                    pluginInfo.setAuthor(xmlPullParser.getText());
                                } else if (xmlPullParser.getName().equals("version")) {
                                    eventType = xmlPullParser.next();
                                    pluginInfo.setVersion(xmlPullParser.getText());
                                } else if (xmlPullParser.getName().equals("date")) {
                                    eventType = xmlPullParser.next();
                                    pluginInfo.setDate(xmlPullParser.getText());
                                } else if (xmlPullParser.getName().equals("url")) {
                                    eventType = xmlPullParser.next();
                                    pluginInfo.setUrl(xmlPullParser.getText());
                                } else if (xmlPullParser.getName().equals("minServerVersion")) {
                                    eventType = xmlPullParser.next();
                                    pluginInfo.setMinServerVersion(xmlPullParser.getText());
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                break;
                            default:
                                break;
                        }
                        // For a recognised tag this second advance skips from its text to the end
                        // tag; for other events it simply moves on.
                        eventType = xmlPullParser.next();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }

        }
        return pluginInfo;
    }

    /**
     * Returns a collection of the currently running plugins.
     *
     * @return A collection of plugins
     */
    public Collection<Plugin> getPlugins() {
        return Collections.unmodifiableCollection(plugins.values());
    }

    /**
     * Returns the plugin's version.
     *
     * @param plugin the plugin
     * @return the plugin's version
     */
    public String getVersion(Plugin plugin) {
        PluginInfo pluginInfo = pluginInfos.get(plugin);
        return pluginInfo.getVersion();
    }

    /**
     * Replaces every map, so calling it again discards earlier registrations; the asset copy and
     * plugin loading then run synchronously on the caller's thread.
     */
    public void init(Context ctx) {
        this.context = ctx;
        plugins = new ConcurrentHashMap<String, Plugin>();
        pluginInfos = new HashMap<Plugin, PluginInfo>();
        pluginFiles = new HashMap<String, File>();
        classloaders = new HashMap<Plugin, PluginClassLoader>();
        parentClassLoader = this.context.getClassLoader();
        copyAndInstall();

    }

    public Class loadClass(Plugin plugin, String clazz) throws ClassNotFoundException {
        // Throws NullPointerException when the plugin has no recorded class loader, and
        // ClassNotFoundException when that loader cannot find the class.
        return classloaders.get(plugin).loadClass(clazz);
    }

    /**
     * Same search as getPluginClassloader(String), but returns the class itself, or null when no
     * loader finds it.
     */
    public Class loadClass(String clazz) {
        Class<?> found = null;
        for (PluginClassLoader pluginLoader : getPluginClassLoaders()) {
            try {
                if ((found = pluginLoader.findClassInPlugins(clazz)) != null) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return found;
    }

    /**
     * Stops listening for plugin creation and destruction events.
     *
     * @param listener the plugin listener to remove.
     */
    public void removePluginListener(PluginListener listener) {
        pluginListeners.remove(listener);
    }

    /**
     * Stops listening for when plugins first run.
     *
     * @param listener the plugin manager listener to remove.
     */
    public void removePluginManagerListener(PluginManagerListener listener) {
        pluginManagerListeners.remove(listener);
    }

    /**
     * Shuts down the plugin manager.
     */
    public void shutdown() {
        // Only the maps are emptied. Plugins get no destroyed event, and listeners stay
        // registered.
        // Clear the plugins and classloaders collections.
        plugins.clear();
        // The insertion-ordered set of maps clears independently; getPlugins views become empty at
        // once.
        pluginInfos.clear();
        pluginFiles.clear();
        classloaders.clear();

    }
}
