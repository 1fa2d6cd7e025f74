/*
 * Holds the display name as a public, mutable static string.
 */
package com.telvivel.artphotoeditorplus;

public class AppInfo {

	public static String appName = "Example Studio";									
}
