/*
 * Keeps process-wide display settings in static fields and maps short string codes to emoticon,
 * animation and group image resources. When the class is first touched, the preferences service is
 * fetched from the application context and the font sizes are read from it, so that service must
 * already be usable at that point. setScreenSize should run once the screen is measured: it
 * rescales spacings against a 480-pixel reference, derives bar and cell sizes, and stores the
 * dimensions back into preferences, where getScreenWidth later reads them. loadBitmaps and
 * loadDensity fill their static fields from a Context, and each lookup method falls back to a
 * fixed default resource when an id is unknown or cannot be parsed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

/**
 * Declared abstract and holding only static members, so every field here is one shared copy for
 * the whole process; any code that writes a public field changes it for every other reader.
 */
@SuppressWarnings("unused")
public abstract class DisplayResources {

    public static double scaleX = 0;
    public static double scaleY = 0;

    /**
     * Static fields initialize in source order, so this must stay above the font-size fields that
     * call it; moved below them, prefs would still be null when getFontSize runs and class
     * initialization would fail with a NullPointerException.
     */
    private static ServiceManager prefs = ServiceManager.getInstance(SpringApp.getAppContext());

    /**
     * Font sizes are read from preferences once, when the class initializes; no method here reads
     * them again, so a setting changed later shows up only if some other code assigns these
     * fields.
     */
    public static int fontSizeH4 = prefs.getFontSize(SettingKey.FONT_SIZE_H4);
    public static int fontSizeH1 = prefs.getFontSize(SettingKey.FONT_SIZE_H1);
    /**
     * Reads the same key as fontSizeH1, so the two start out equal.
     */
    public static int largeFontSize = prefs.getFontSize(SettingKey.FONT_SIZE_H1);
    /**
     * Stays fixed at 64; setScreenSize does not rescale it, unlike the spacing fields.
     */
    public static int defaultIconSize = 64;

    public static boolean enabled = false;

    /**
     * 48 is the value at the 480-pixel reference width, and setScreenSize replaces it with
     * baseWidth * 48 / 480.
     */
    public static int iconPadding = 48;

    /**
     * These bitmaps stay null until loadBitmaps runs, so readers must not touch them before that
     * call.
     */
    public static Bitmap displayDefaultBitmap;
    public static Bitmap coverBitmap;
    public static Bitmap adsInfoBlankBitmap;
    public static Bitmap statusRedBitmap;
    public static Bitmap statusGreenBitmap;
    public static Bitmap statusOrangeBitmap;
    public static Bitmap statusGrayBitmap;
    public static Bitmap blockBitmap;
    public static Bitmap alertBitmap;
    public static Bitmap alertHomeBitmap;

    /**
     * fontSizeH1Small reads the same key as fontSizeH1, and fontSizeH4Small reads the same key as
     * fontSizeH4, so each pair starts out equal.
     */
    public static int fontSizeH1Small = prefs.getFontSize(SettingKey.FONT_SIZE_H1);
    public static int fontSizeH2 = prefs.getFontSize(SettingKey.FONT_SIZE_H2);
    public static int fontSizeH3 = prefs.getFontSize(SettingKey.FONT_SIZE_H3);
    public static int fontSizeH4Small = prefs.getFontSize(SettingKey.FONT_SIZE_H4);
    public static int fontSizeH5 = prefs.getFontSize(SettingKey.FONT_SIZE_H5);

    /**
     * The cell and bar sizes here are defaults that last only until setScreenSize replaces all
     * three from the measured screen.
     */
    public static int cellWidth = 50;
    public static int cellHeight = 40;
    public static int barHeight = 38;

    /**
     * strokeWidth starts at 2, its value at the reference width, and is rescaled by setScreenSize;
     * pageSize is never changed here.
     */
    public static int pageSize = 100;
    public static int strokeWidth = 2;

    /**
     * All three spacings start at their reference-width values and are rescaled proportionally by
     * setScreenSize.
     */
    public static int spacingSmall = 5;
    public static int spacingLarge = 10;
    public static int tinySpacing = 3;

    /**
     * Starts at 40, but setScreenSize sets it to baseWidth * 80 / 480, which is 80 at the
     * reference width, and persists the result; the same goes for winkWidth with factor 88.
     */
    private static int emoticonWidth = 40;
    private static int winkWidth = 40;

    /**
     * Holds the shorter screen side once setScreenSize has run, and it is the base for every
     * proportional size; 480 is the reference value the scaling formulas divide by.
     */
    private static int baseWidth = 480;
    /**
     * Set only by setScreenSize; getScreenWidth does not read this field but the persisted
     * preference value.
     */
    private static int screenWidth;
    public static int screenHeight;

    /**
     * Sentinel index meaning no item is selected; -1 cannot clash with a valid zero-based
     * position.
     */
    public static int noSelection = -1;

    /**
     * Display density scale factor, 0 until loadDensity has been called.
     */
    public static float density;
    
    /**
     * Returns the width that setScreenSize last persisted, read from preferences under the same
     * key it writes; when the stored value is 0, for example before any width was saved, it falls
     * back to the 480 reference, so callers never get 0.
     */
    public static int getScreenWidth() {
        int value = 0;
        // Same key that setScreenSize writes with the raw width argument, so in landscape this
        // returns the longer side, not baseWidth.
        value = prefs.getIntValue(AlertType.SCREEN_WIDTH);
        if (value == 0) {
            String _temp = "" + value;
            value = 480;
        }
        return value;
    }

    /**
     * Maps an emoticon code to a Drawable. The literal "wink" (case-sensitive) gets its own
     * resource; any other code is parsed as an integer, values above 121 are passed straight
     * through as a resource id, and 1 to 120 go through the switch. Every failure lands on
     * e60_001: a null code throws at equals, a non-numeric code throws in parseInt, an id with no
     * matching resource makes getDrawable throw, and all of these are caught below.
     */
    public static Drawable loadEmoticon(Context context, String emoticonId) {
        Drawable drawable = null;
        try {
            // Checked before parsing because "wink" is not numeric and would otherwise make
            // parseInt throw and fall through to the default image.
            if (emoticonId.equals("wink")) {
                drawable = context.getResources().getDrawable(R.drawable.wink_gimmick);
            } else {

                // Input such as "12" parses to 12, while "abc" or "" throws NumberFormatException,
                // which the catch turns into the default drawable.
                int id = Integer.parseInt(emoticonId);
                // Ids above 121 are taken as raw resource ids, for example a value that some
                // caller got from R; if that id does not resolve, getDrawable throws and the catch
                // returns the default. 121 itself is not above the limit, has no case, and so
                // reaches the default branch.
                if (id > 121) {
                    drawable = context.getResources().getDrawable(id);
                } else {
                    // Cases run from 1 to 120, and the resource name follows the number; some
                    // ranges use the e80_ prefix instead of e60_, so check the exact name when
                    // adding or renaming resources.
                    switch (id) {
                        case 1:
                            drawable = context.getResources().getDrawable(R.drawable.e60_001);
                            break;
                        case 2:
                            drawable = context.getResources().getDrawable(R.drawable.e60_002);
                            break;
                        case 3:
                            drawable = context.getResources().getDrawable(R.drawable.e60_003);
                            break;
                        case 4:
                            drawable = context.getResources().getDrawable(R.drawable.e60_004);
                            break;
                        case 5:
                            drawable = context.getResources().getDrawable(R.drawable.e60_005);
                            break;
                        case 6:
                            drawable = context.getResources().getDrawable(R.drawable.e60_006);
                            break;
                        case 7:
                            drawable = context.getResources().getDrawable(R.drawable.e60_007);
                            break;
                        case 8:
                            drawable = context.getResources().getDrawable(R.drawable.e60_008);
                            break;
                        case 9:
                            drawable = context.getResources().getDrawable(R.drawable.e60_009);
                            break;
                        case 10:
                            drawable = context.getResources().getDrawable(R.drawable.e60_010);
                            break;
                        case 11:
                            drawable = context.getResources().getDrawable(R.drawable.e60_011);
                            break;
                        case 12:
                            drawable = context.getResources().getDrawable(R.drawable.e60_012);
                            break;
                        case 13:
                            drawable = context.getResources().getDrawable(R.drawable.e60_013);
                            break;
                        case 14:
                            drawable = context.getResources().getDrawable(R.drawable.e60_014);
                            break;
                        case 15:
                            drawable = context.getResources().getDrawable(R.drawable.e60_015);
                            break;
                        case 16:
                            drawable = context.getResources().getDrawable(R.drawable.e60_016);
                            break;
                        case 17:
                            drawable = context.getResources().getDrawable(R.drawable.e60_017);
                            break;
                        case 18:
                            drawable = context.getResources().getDrawable(R.drawable.e60_018);
                            break;
                        case 19:
                            drawable = context.getResources().getDrawable(R.drawable.e60_019);
                            break;
                        case 20:
                            drawable = context.getResources().getDrawable(R.drawable.e60_020);
                            break;
                        case 21:
                            drawable = context.getResources().getDrawable(R.drawable.e60_021);
                            break;
                        case 22:
                            drawable = context.getResources().getDrawable(R.drawable.e60_022);
                            break;
                        case 23:
                            drawable = context.getResources().getDrawable(R.drawable.e60_023);
                            break;
                        case 24:
                            drawable = context.getResources().getDrawable(R.drawable.e60_024);
                            break;
                        case 25:
                            drawable = context.getResources().getDrawable(R.drawable.e60_025);
                            break;
                        case 26:
                            drawable = context.getResources().getDrawable(R.drawable.e60_026);
                            break;
                        case 27:
                            drawable = context.getResources().getDrawable(R.drawable.e60_027);
                            break;
                        case 28:
                            drawable = context.getResources().getDrawable(R.drawable.e60_028);
                            break;
                        case 29:
                            drawable = context.getResources().getDrawable(R.drawable.e60_029);
                            break;
                        case 30:
                            drawable = context.getResources().getDrawable(R.drawable.e60_030);
                            break;
                        case 31:
                            drawable = context.getResources().getDrawable(R.drawable.e60_031);
                            break;
                        case 32:
                            drawable = context.getResources().getDrawable(R.drawable.e60_032);
                            break;
                        case 33:
                            drawable = context.getResources().getDrawable(R.drawable.e60_033);
                            break;
                        case 34:
                            drawable = context.getResources().getDrawable(R.drawable.e60_034);
                            break;
                        case 35:
                            drawable = context.getResources().getDrawable(R.drawable.e60_035);
                            break;
                        case 36:
                            drawable = context.getResources().getDrawable(R.drawable.e60_036);
                            break;
                        case 37:
                            drawable = context.getResources().getDrawable(R.drawable.e60_037);
                            break;
                        case 38:
                            drawable = context.getResources().getDrawable(R.drawable.e60_038);
                            break;
                        case 39:
                            drawable = context.getResources().getDrawable(R.drawable.e60_039);
                            break;
                        case 40:
                            drawable = context.getResources().getDrawable(R.drawable.e60_040);
                            break;
                        case 41:
                            drawable = context.getResources().getDrawable(R.drawable.e60_041);
                            break;
                        case 42:
                            drawable = context.getResources().getDrawable(R.drawable.e60_042);
                            break;
                        case 43:
                            drawable = context.getResources().getDrawable(R.drawable.e60_043);
                            break;
                        // The case list skips 44, so an emoticon code of 44 takes the default
                        // branch and shows e60_001.
                        case 45:
                            drawable = context.getResources().getDrawable(R.drawable.e60_045);
                            break;
                        case 46:
                            drawable = context.getResources().getDrawable(R.drawable.e60_046);
                            break;
                        case 47:
                            drawable = context.getResources().getDrawable(R.drawable.e60_047);
                            break;
                        case 48:
                            drawable = context.getResources().getDrawable(R.drawable.e60_048);
                            break;
                        case 49:
                            drawable = context.getResources().getDrawable(R.drawable.e60_049);
                            break;
                        case 50:
                            drawable = context.getResources().getDrawable(R.drawable.e60_050);
                            break;
                        case 51:
                            drawable = context.getResources().getDrawable(R.drawable.e60_051);
                            break;
                        case 52:
                            drawable = context.getResources().getDrawable(R.drawable.e60_052);
                            break;
                        case 53:
                            drawable = context.getResources().getDrawable(R.drawable.e60_053);
                            break;
                        case 54:
                            drawable = context.getResources().getDrawable(R.drawable.e60_054);
                            break;
                        case 55:
                            drawable = context.getResources().getDrawable(R.drawable.e60_055);
                            break;
                        case 56:
                            drawable = context.getResources().getDrawable(R.drawable.e60_056);
                            break;
                        case 57:
                            // From 57 to 67 the mapping uses e80_ resources; at 68 it switches
                            // back to e60_.
                            drawable = context.getResources().getDrawable(R.drawable.e80_057);
                            break;
                        case 58:
                            drawable = context.getResources().getDrawable(R.drawable.e80_058);
                            break;
                        case 59:
                            drawable = context.getResources().getDrawable(R.drawable.e80_059);
                            break;
                        case 60:
                            drawable = context.getResources().getDrawable(R.drawable.e80_060);
                            break;
                        case 61:
                            drawable = context.getResources().getDrawable(R.drawable.e80_061);
                            break;
                        case 62:
                            drawable = context.getResources().getDrawable(R.drawable.e80_062);
                            break;
                        case 63:
                            drawable = context.getResources().getDrawable(R.drawable.e80_063);
                            break;
                        case 64:
                            drawable = context.getResources().getDrawable(R.drawable.e80_064);
                            break;
                        case 65:
                            drawable = context.getResources().getDrawable(R.drawable.e80_065);
                            break;
                        case 66:
                            drawable = context.getResources().getDrawable(R.drawable.e80_066);
                            break;
                        case 67:
                            drawable = context.getResources().getDrawable(R.drawable.e80_067);
                            break;
                        case 68:
                            drawable = context.getResources().getDrawable(R.drawable.e60_068);
                            break;
                        case 69:
                            drawable = context.getResources().getDrawable(R.drawable.e60_069);
                            break;
                        case 70:
                            drawable = context.getResources().getDrawable(R.drawable.e60_070);
                            break;
                        case 71:
                            drawable = context.getResources().getDrawable(R.drawable.e60_071);
                            break;
                        case 72:
                            drawable = context.getResources().getDrawable(R.drawable.e60_072);
                            break;
                        case 73:
                            drawable = context.getResources().getDrawable(R.drawable.e60_073);
                            break;
                        case 74:
                            drawable = context.getResources().getDrawable(R.drawable.e60_074);
                            break;
                        case 75:
                            drawable = context.getResources().getDrawable(R.drawable.e60_075);
                            break;
                        case 76:
                            drawable = context.getResources().getDrawable(R.drawable.e60_076);
                            break;
                        case 77:
                            drawable = context.getResources().getDrawable(R.drawable.e60_077);
                            break;
                        case 78:
                            drawable = context.getResources().getDrawable(R.drawable.e60_078);
                            break;
                        case 79:
                            drawable = context.getResources().getDrawable(R.drawable.e60_079);
                            break;
                        case 80:
                            drawable = context.getResources().getDrawable(R.drawable.e60_080);
                            break;
                        case 81:
                            // 81 to 102 map to e80_ resources, and 103 to 114 then return to e60_.
                            drawable = context.getResources().getDrawable(R.drawable.e80_081);
                            break;
                        case 82:
                            drawable = context.getResources().getDrawable(R.drawable.e80_082);
                            break;
                        case 83:
                            drawable = context.getResources().getDrawable(R.drawable.e80_083);
                            break;
                        case 84:
                            drawable = context.getResources().getDrawable(R.drawable.e80_084);
                            break;
                        case 85:
                            drawable = context.getResources().getDrawable(R.drawable.e80_085);
                            break;
                        case 86:
                            drawable = context.getResources().getDrawable(R.drawable.e80_086);
                            break;
                        case 87:
                            drawable = context.getResources().getDrawable(R.drawable.e80_087);
                            break;
                        case 88:
                            drawable = context.getResources().getDrawable(R.drawable.e80_088);
                            break;
                        case 89:
                            drawable = context.getResources().getDrawable(R.drawable.e80_089);
                            break;
                        case 90:
                            drawable = context.getResources().getDrawable(R.drawable.e80_090);
                            break;
                        case 91:
                            drawable = context.getResources().getDrawable(R.drawable.e80_091);
                            break;
                        case 92:
                            drawable = context.getResources().getDrawable(R.drawable.e80_092);
                            break;
                        case 93:
                            drawable = context.getResources().getDrawable(R.drawable.e80_093);
                            break;
                        case 94:
                            drawable = context.getResources().getDrawable(R.drawable.e80_094);
                            break;
                        case 95:
                            drawable = context.getResources().getDrawable(R.drawable.e80_095);
                            break;
                        case 96:
                            drawable = context.getResources().getDrawable(R.drawable.e80_096);
                            break;
                        case 97:
                            drawable = context.getResources().getDrawable(R.drawable.e80_097);
                            break;
                        case 98:
                            drawable = context.getResources().getDrawable(R.drawable.e80_098);
                            break;
                        case 99:
                            drawable = context.getResources().getDrawable(R.drawable.e80_099);
                            break;
                        case 100:
                            drawable = context.getResources().getDrawable(R.drawable.e80_100);
                            break;
                        case 101:
                            drawable = context.getResources().getDrawable(R.drawable.e80_101);
                            break;
                        case 102:
                            drawable = context.getResources().getDrawable(R.drawable.e80_102);
                            break;
                        case 103:
                            drawable = context.getResources().getDrawable(R.drawable.e60_103);
                            break;
                        case 104:
                            drawable = context.getResources().getDrawable(R.drawable.e60_104);
                            break;
                        case 105:
                            drawable = context.getResources().getDrawable(R.drawable.e60_105);
                            break;
                        case 106:
                            drawable = context.getResources().getDrawable(R.drawable.e60_106);
                            break;
                        case 107:
                            drawable = context.getResources().getDrawable(R.drawable.e60_107);
                            break;
                        case 108:
                            drawable = context.getResources().getDrawable(R.drawable.e60_108);
                            break;
                        case 109:
                            drawable = context.getResources().getDrawable(R.drawable.e60_109);
                            break;
                        case 110:
                            drawable = context.getResources().getDrawable(R.drawable.e60_110);
                            break;
                        case 111:
                            drawable = context.getResources().getDrawable(R.drawable.e60_111);
                            break;
                        case 112:
                            drawable = context.getResources().getDrawable(R.drawable.e60_112);
                            break;
                        case 113:
                            drawable = context.getResources().getDrawable(R.drawable.e60_113);
                            break;
                        case 114:
                            drawable = context.getResources().getDrawable(R.drawable.e60_114);
                            break;
                        case 115:
                            // 115 to 120 use e80_ resources, which closes the numbered range.
                            drawable = context.getResources().getDrawable(R.drawable.e80_115);
                            break;
                        case 116:
                            drawable = context.getResources().getDrawable(R.drawable.e80_116);
                            break;
                        case 117:
                            drawable = context.getResources().getDrawable(R.drawable.e80_117);
                            break;
                        case 118:
                            drawable = context.getResources().getDrawable(R.drawable.e80_118);
                            break;
                        case 119:
                            drawable = context.getResources().getDrawable(R.drawable.e80_119);
                            break;
                        case 120:
                            drawable = context.getResources().getDrawable(R.drawable.e80_120);
                            break;
                        // Reached by 0, negative numbers, 44 and 121, which all get the first
                        // emoticon image.
                        default:
                            drawable = context.getResources().getDrawable(R.drawable.e60_001);
                    }
                }
            }
        } catch (Exception e) {
            String _temp = e.toString();
            // Fallback for every exception raised above, including parse errors and unknown raw
            // resource ids, so callers get a drawable and not an exception for bad codes.
            drawable = context.getResources().getDrawable(R.drawable.e60_001);
        }
        return drawable;
    }

    /**
     * Recomputes layout sizes from the screen size. The shorter side becomes baseWidth, so
     * portrait and landscape on one device scale alike, and each size is baseWidth *
     * referenceValue / 480 in integer arithmetic, multiplied before dividing to keep precision.
     * For 720x1280: baseWidth 720, iconPadding 72, strokeWidth 3, spacingSmall 7 (3600/480 = 7.5
     * truncated), spacingLarge 15, tinySpacing 4, emoticonWidth 120, winkWidth 132.
     */
    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;

        if (width < height) {
            baseWidth = width;
        } else {
            baseWidth = height;
        }

        // sizes are scaled against a 480 pixel reference width
        iconPadding = baseWidth * 48 / 480;
        // Integer division truncates: a baseWidth of 240 gives strokeWidth 1, and anything below
        // 240 gives 0, so very small screens lose the stroke entirely.
        strokeWidth = baseWidth * 2 / 480;
        spacingSmall = baseWidth * 5 / 480;
        spacingLarge = baseWidth * 10 / 480;
        tinySpacing = baseWidth * 3 / 480;
        emoticonWidth = baseWidth * 80 / 480;
        winkWidth = baseWidth * 88 / 480;

        // Picks the bar height from the raw width, not baseWidth, so orientation matters: 800x480
        // gives 48, 480x800 gives 38, and any width of 320 or less gives 25.
        if (width > 480) {
            barHeight = 48;
        } else if (width > 320 && width <= 480) {
            barHeight = 38;
        } else {
            barHeight = 25;
        }

        // Splits the height left after the bar and a 15-pixel margin into six equal rows, with
        // cells kept square. For 720x1280: (1280 - 48 - 15) / 6 = 1217 / 6 = 202.
        cellWidth = (height - barHeight - 15) / 6;
        cellHeight = (height - barHeight - 15) / 6;
        // A fallback for short screens that also overrides barHeight. For 480x320: the bar is 38,
        // (320 - 38 - 15) / 6 = 267 / 6 = 44, which is at most 44, so cells become 57x30 and the
        // bar becomes 32.
        if (cellWidth <= 44) {
            cellWidth = 57;
            cellHeight = 30;
            barHeight = 32;
        }

        // Only the raw dimensions and the two emoticon widths are persisted; cell and bar sizes
        // live only in the static fields and must be recomputed by calling this method again after
        // a restart.
        prefs.putInt(AlertType.SCREEN_WIDTH, width);
        prefs.putInt(AlertType.SCREEN_HEIGHT, height);
        prefs.putInt(AlertType.EMOTICON_WIDTH, emoticonWidth);
        prefs.putInt(AlertType.WINK_WIDTH, winkWidth);
    }

    /**
     * Decodes ten bitmaps into the shared static fields. Each call decodes them again and replaces
     * the earlier references, and it has to run before any code reads these fields, which stay
     * null until then.
     */
    public static void loadBitmaps(Context context) {
        displayDefaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.display_default);
        coverBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cover);
        adsInfoBlankBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ads_info_blank);
        statusRedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.status_red);
        statusGreenBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.status_green);
        statusOrangeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.status_orange);
        statusGrayBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.status_gray);
        blockBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.block);
        alertBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.alert);
        alertHomeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.alert_home);
    }

    /**
     * Loads an emoticon through loadEmoticon and returns it wrapped around a new scaled copy of
     * its bitmap. The cast expects a bitmap-backed drawable; any other Drawable type throws
     * ClassCastException, and nothing here catches it.
     */
    public static Drawable getScaledEmoticon(Context context, String emoticonId) {
        // Getting Bitmap
        BitmapDrawable bd = (BitmapDrawable) DisplayResources.loadEmoticon(context, emoticonId);
        // The underlying bitmap is the source for createScaledBitmap below; the returned drawable
        // wraps a new bitmap, not this one.
        Bitmap b = bd.getBitmap();

        // scaling Bitmap
        Bitmap bitmapResized = null;
        // Both branches scale to the intrinsic size with a factor of 1, so a 60x60 emoticon comes
        // back as 60x60; the wink branch is separate so its size can be changed without affecting
        // numbered emoticons.
        if (emoticonId.equals("wink")) {
            bitmapResized = Bitmap.createScaledBitmap(b, bd.getIntrinsicWidth(), bd.getIntrinsicHeight(), true);
        } else {
            bitmapResized = Bitmap.createScaledBitmap(b, bd.getIntrinsicWidth() * 1, bd.getIntrinsicHeight() * 1, true);
        }
        BitmapDrawable newIcon = new BitmapDrawable(bitmapResized);
        return newIcon;
    }

    /**
     * Caches the display density factor from DisplayMetrics, for example 1.0 on a baseline-density
     * screen and 2.0 on a screen with twice that density; density stays 0 until this runs.
     */
    public static void loadDensity(Context context) {
        density = context.getResources().getDisplayMetrics().density;

    }

    /**
     * Maps a feature code to animation data. The first character of the code is dropped and the
     * rest is parsed as an integer, so "x05" gives 5 and selects the "shock" set with frame
     * suffixes "_01" to "_05" and a delay of 200. Codes outside 1 to 32, non-numeric codes, an
     * empty string (substring throws) and null (NPE) all return the "heart" set from case 1.
     */
    public static Object[] getAnimationInfo(Context context, String featureId) {
        // icon, animation name, first frame suffix, last frame suffix, frame delay
        Object animationComponent[] = new Object[5];
        try {
            // The first character is skipped whatever it is, so "a12" and "b12" both select 12; a
            // minus sign after it gives a negative id, which reaches the default branch.
            int id = Integer.parseInt(featureId.substring(1));

            switch (id) {
                case 1:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_007);
                    animationComponent[1] = "heart";
                    // Suffixes are two-digit, zero-padded strings. The last suffix marks where the
                    // frame sequence ends, so "_01" to "_10" spans ten frames and "_01" to "_03"
                    // spans three.
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_10";
                    animationComponent[4] = 150;
                    break;
                case 2:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_005);
                    animationComponent[1] = "funny";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_10";
                    animationComponent[4] = 150;
                    break;
                case 3:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_013);
                    animationComponent[1] = "rock";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_03";
                    animationComponent[4] = 150;
                    break;
                case 4:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_009);
                    animationComponent[1] = "kiss";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_10";
                    animationComponent[4] = 150;
                    break;
                case 5:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_016);
                    animationComponent[1] = "shock";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_05";
                    animationComponent[4] = 200;
                    break;
                case 6:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_017);
                    animationComponent[1] = "sick";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_03";
                    animationComponent[4] = 200;
                    break;
                case 7:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_018);
                    animationComponent[1] = "smile";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_10";
                    animationComponent[4] = 150;
                    break;
                case 8:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_021);
                    animationComponent[1] = "windy";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_04";
                    animationComponent[4] = 100;
                    break;
                case 9:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_011);
                    animationComponent[1] = "oh_my_god";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_11";
                    animationComponent[4] = 200;
                    break;
                case 10:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_012);
                    animationComponent[1] = "plead";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_10";
                    animationComponent[4] = 200;
                    break;
                case 11:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_002);
                    animationComponent[1] = "clap";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_02";
                    animationComponent[4] = 100;
                    break;
                case 12:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_008);
                    animationComponent[1] = "hitler";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_04";
                    animationComponent[4] = 200;
                    break;
                case 13:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_004);
                    animationComponent[1] = "exerzise";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_04";
                    animationComponent[4] = 200;
                    break;
                case 14:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_020);
                    animationComponent[1] = "vomit";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_05";
                    animationComponent[4] = 150;
                    break;
                case 15:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_006);
                    animationComponent[1] = "gossip";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_03";
                    animationComponent[4] = 250;
                    break;
                case 16:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_001);
                    animationComponent[1] = "angry";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_10";
                    animationComponent[4] = 150;
                    break;
                case 17:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_003);
                    animationComponent[1] = "eat";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_03";
                    animationComponent[4] = 150;
                    break;
                case 18:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_010);
                    animationComponent[1] = "mimic";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_10";
                    animationComponent[4] = 150;
                    break;
                case 19:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_019);
                    animationComponent[1] = "thailand";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_02";
                    animationComponent[4] = 200;
                    break;
                case 20:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_022);
                    animationComponent[1] = "work";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_06";
                    animationComponent[4] = 150;
                    break;
                case 21:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_014);
                    animationComponent[1] = "sawasdee";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_06";
                    animationComponent[4] = 500;
                    break;
                case 22:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_015);
                    animationComponent[1] = "shake";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_07";
                    animationComponent[4] = 150;
                    break;
                case 23:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_023);
                    animationComponent[1] = "celebrate";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_06";
                    animationComponent[4] = 400;
                    break;
                case 24:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_024);
                    animationComponent[1] = "congratulation";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_06";
                    animationComponent[4] = 400;
                    break;
                case 25:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_025);
                    animationComponent[1] = "halloween";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_05";
                    animationComponent[4] = 250;
                    break;
                case 26:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_026);
                    animationComponent[1] = "happy_chinese_new_year";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_04";
                    animationComponent[4] = 200;
                    break;
                case 27:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_027);
                    animationComponent[1] = "happy_new_year";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_04";
                    animationComponent[4] = 400;
                    break;
                case 28:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_028);
                    animationComponent[1] = "hbd";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_05";
                    animationComponent[4] = 400;
                    break;
                case 29:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_029);
                    animationComponent[1] = "loykratong";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_04";
                    animationComponent[4] = 200;
                    break;
                case 30:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_030);
                    animationComponent[1] = "songkran";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_06";
                    animationComponent[4] = 200;
                    break;
                case 31:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_031);
                    animationComponent[1] = "valentine";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_05";
                    animationComponent[4] = 400;
                    break;
                case 32:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_032);
                    animationComponent[1] = "xmas";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_07";
                    animationComponent[4] = 200;
                    break;
                // Repeats case 1 exactly, so unknown ids play the heart animation; this block,
                // case 1 and the catch below hold the same five values and must be changed
                // together.
                default:
                    animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_007);
                    animationComponent[1] = "heart";
                    animationComponent[2] = "_01";
                    animationComponent[3] = "_10";
                    animationComponent[4] = 150;
            }
        } catch (Exception ex) {
            // Covers parse and substring failures with the same heart set that case 1 and the
            // default use.
            animationComponent[0] = context.getResources().getDrawable(R.drawable.w36_007);
            animationComponent[1] = "heart";
            animationComponent[2] = "_01";
            animationComponent[3] = "_10";
            animationComponent[4] = 150;
        }
        return animationComponent;
    }

    /**
     * Decodes the group image chosen by a code whose first character is dropped and whose
     * remainder is parsed, so "g07" selects 7 and the business image. Each call decodes a new
     * Bitmap with no caching, ids outside 0 to 22 use group_group, and null, empty or non-numeric
     * codes are caught and also get group_group.
     */
    public static Bitmap getGroupBitmap(Context context, String code) {
        Bitmap resultBitmap;
        try {
            int id = Integer.parseInt(code.substring(1));

            switch (id) {
                // Id 0 shares its image with the default branch and the catch block, so
                // group_group is both a real choice and the fallback.
                case 0:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_group);
                    break;
                case 1:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_man);
                    break;
                case 2:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_woman);
                    break;
                case 3:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_friend);
                    break;
                case 4:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_family);
                    break;
                case 5:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_love);
                    break;
                case 6:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_work);
                    break;
                case 7:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_business);
                    break;
                case 8:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_cafe);
                    break;
                case 9:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_fun);
                    break;
                case 10:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_eat);
                    break;
                case 11:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_entertain);
                    break;
                case 12:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_game);
                    break;
                case 13:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_music);
                    break;
                case 14:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_movie);
                    break;
                case 15:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_shopping);
                    break;
                case 16:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_sport);
                    break;
                case 17:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_moonlight);
                    break;
                case 18:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_nature);
                    break;
                case 19:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_politics);
                    break;
                case 20:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_tourist);
                    break;
                case 21:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_photo);
                    break;
                case 22:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_gossip);
                    break;
                default:
                    resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_group);
            }
        } catch (Exception ex) {
            // Reached when the code is null, too short for substring, or not numeric after the
            // first character; the caller gets the general group image, not an exception.
            resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_group);
        }
        return resultBitmap;
    }

}
