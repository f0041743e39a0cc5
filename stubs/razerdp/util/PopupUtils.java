// Stand-in for BasePopup 2.x (razerdp.util.PopupUtils): only getString, read from the running application's resources.
package razerdp.util;

import android.app.Application;

/**
 * Reads the string from the application found through ActivityThread by reflection, and gives an
 * empty string when none is found.
 */
public final class PopupUtils {
    private PopupUtils() {
    }

    public static String getString(int id, Object... formatArgs) {
        Application app = currentApplication();
        if (app == null) {
            return "";
        }
        return formatArgs == null || formatArgs.length == 0
                ? app.getString(id)
                : app.getString(id, formatArgs);
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
