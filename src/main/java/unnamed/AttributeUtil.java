/*
 * Reads typed attribute values only when the element being parsed declares the attribute in the
 * Android namespace, and falls back to the caller's default otherwise. Each getter asks the parser
 * first through hasAttribute, and only then reads the TypedArray at index attr.
 */
package unnamed;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

public class AttributeUtil {

    /**
     * All lookups use the standard Android resource namespace, so attributes under other prefixes
     * count as absent.
     */
    private static final String NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Package-private constructor; every member is static.
     */
    AttributeUtil() {
    }

    /**
     * 获取指定tag的值，判断是否存在
     */
    public static boolean hasAttribute(final XmlPullParser parser, final String tag) {
        final String value = parser.getAttributeValue(NAMESPACE, tag);
        return (value != null);
    }

    /**
     * 获取Float类型的值
     */
    public static float getFloatAttribute(final TypedArray a, final XmlPullParser parser, final String tag,
                                          final int attr, final float def) {
        // The parser check decides the outcome, so a value the TypedArray would supply from a
        // style or theme is ignored when the element itself omits the tag.
        if (hasAttribute(parser, tag)) {
            return a.getFloat(attr, def);
        } else {
            return def;
        }
    }

    /**
     * 获取Boolean类型
     */
    public static boolean getBooleanAttribute(final TypedArray a, final XmlPullParser parser, final String tag,
                                              final int attr, final boolean def) {
        if (hasAttribute(parser, tag)) {
            return a.getBoolean(attr, def);
        } else {
            return def;
        }
    }

    /**
     * 获取Int类型的值
     */
    public static int getIntAttribute(final TypedArray a, final XmlPullParser parser, final String tag,
                                      final int attr, final int def) {
        if (hasAttribute(parser, tag)) {
            return a.getInt(attr, def);
        } else {
            return def;
        }
    }

    /**
     * 获取Color的值
     */
    public static int getColorAttribute(final TypedArray a, final XmlPullParser parser, final String tag,
                                        final int attr, final int def) {
        if (hasAttribute(parser, tag)) {
            return a.getColor(attr, def);
        } else {
            return def;
        }
    }

}
