/*
 * Holds seven permission flags from the settings reply, one per device permission. Each flag can
 * be read as a field or through a method of the same name.
 */
package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class AndroidPermissions implements Serializable {
    /**
     * The flags are boxed Integers, so an unset one is null, and unboxing it to int throws
     * NullPointerException.
     */
    public Integer isEnableCameraPermission;
    public Integer isEnableMicrophonePermission;
    public Integer isEnableContactsPermission;
    public Integer isEnableForgroundLocationPermission;
    public Integer isEnableBackgroundLocationPermission;
    public Integer isEnablePhotoPermission;
    public Integer isEnableVideoPermission;

    /**
     * These getters return Integer, not boolean, so Kotlin calls them as methods rather than
     * treating them as is-properties.
     */
    public Integer isEnableCameraPermission() { return isEnableCameraPermission; }
    public Integer isEnableMicrophonePermission() { return isEnableMicrophonePermission; }
    public Integer isEnableContactsPermission() { return isEnableContactsPermission; }
    public Integer isEnableForgroundLocationPermission() { return isEnableForgroundLocationPermission; }
    public Integer isEnableBackgroundLocationPermission() { return isEnableBackgroundLocationPermission; }
    public Integer isEnablePhotoPermission() { return isEnablePhotoPermission; }
    public Integer isEnableVideoPermission() { return isEnableVideoPermission; }
}
