/*
 * Holds the display name of this ad source as one shared constant.
 */
package ad.fetch;

/**
 * 广告源常量
 */
public class AdConstants {
    public static final String SOURCE_NAME = "广点通";
}
