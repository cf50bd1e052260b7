/*
 * Immutable value holder that pairs a notification id and a foreground service type with a
 * Notification. Equality, hashing and toString cover all three fields. The constructor takes (id,
 * type, notification), which differs from the field declaration order, so callers must pass the
 * type second.
 */
package app.work;

import android.app.Notification;

/**
 * Holds a notification id, a foreground service type and the {@link Notification} to show.
 */

public final class ForegroundInfo {

    public final int mNotificationId;
    public final Notification mNotification;

    public final int mForegroundServiceType;

    /**
     * Instantiates {@link ForegroundInfo}.
     *
     * @param notificationId        The notification id.
     * @param foregroundServiceType The foreground service type.
     * @param notification          The {@link Notification}.
     */
    public ForegroundInfo(int notificationId,
                          int foregroundServiceType,
                          Notification notification) {
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ForegroundInfo that = (ForegroundInfo) o;

        if (mNotificationId != that.mNotificationId) {
            return false;
        }
        if (mForegroundServiceType != that.mForegroundServiceType) {
            return false;
        }
        // Requires a non-null notification, as does hashCode; the id and type are compared first,
        // so a mismatch there returns before the notification is touched.
        return mNotification.equals(that.mNotification);

    }

    @Override
    public int hashCode() {
        int result = mNotificationId;
        result = 31 * result + mForegroundServiceType;
        // Standard 31-multiplier hash: id 1 and type 2 give 31*1+2 = 33, then 31*33 = 1023 plus
        // the notification's hash. Int overflow wraps silently, which is harmless for hashing.
        result = 31 * result + mNotification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{"
                + "mNotificationId=" + mNotificationId
                + ", mForegroundServiceType=" + mForegroundServiceType
                + ", mNotification=" + mNotification
                + '}';
    }
}
