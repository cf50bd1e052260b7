package device

/** Reads a system property (android.os.SystemProperties.get); "" when unset or unreadable. */
object SystemProps {
    fun get(key: String): String = try {
        // Reflection is used because SystemProperties is hidden from apps. A non-String result
        // also gives "".
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }
}
