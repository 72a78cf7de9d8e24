/*
 * Holds a plugin's descriptive fields, each with a plain getter and setter and no checks. Every
 * field stays null until it is set.
 */
package com.wb.plugin;

/**
 * What a plugin's plugin.xml says of it.
 */
public class PluginInfo {
	private String className;
	private String name;
	private String description;
	private String author;
	private String version;
	/**
	 * Kept as a plain string; no date format is checked.
	 */
	private String date;
	private String url;
	/**
	 * Kept as a string, so any comparison with a server version is up to the caller.
	 */
	private String minServerVersion;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMinServerVersion() {
		return minServerVersion;
	}

	public void setMinServerVersion(String minServerVersion) {
		this.minServerVersion = minServerVersion;
	}
}
