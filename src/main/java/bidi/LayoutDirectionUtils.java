/*
 * Exposes a fixed left-to-right constant for the root locale and a helper that asks the platform
 * for a locale's layout direction.
 */
package bidi;

import android.text.TextUtils;

import java.util.Locale;

public final class LayoutDirectionUtils {
	// layout direction of the root locale (left-to-right)
	public static final int ROOT_LOCALE_DIRECTION;

	static {
		ROOT_LOCALE_DIRECTION = 0;
		new Locale("", "");
	}

	public static final class LocaleDirectionHelper {

		public static int getLayoutDirection(Locale locale) {
			return TextUtils.getLayoutDirectionFromLocale(locale);
		}
	}
}
