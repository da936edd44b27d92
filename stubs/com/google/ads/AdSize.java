/*
 * Stand-in for the old AdMob SDK's AdSize (com.google.ads): only the banner size the app asks for.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
