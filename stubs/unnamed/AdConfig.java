/*
 * Stand-in for the ad network's settings (see Ad).
 */
package unnamed;

/**
 * How often banner ads refresh, in minutes; -1 for none.
 */
public class AdConfig {
    public static int bannerInterval;
}
