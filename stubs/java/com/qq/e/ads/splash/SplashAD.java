/*
 * Stand-in for the ad SDK type of the same name, which is not served here: the app only names it
 * in its ad-filter interface, so it has no members.
 */
package com.qq.e.ads.splash;

public class SplashAD {
}
