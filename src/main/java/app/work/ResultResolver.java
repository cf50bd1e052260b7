package app.work;

import android.annotation.SuppressLint;

import java.util.List;

/**
 * Produces a {@link WorkResult} for a name and a list.
 */
@SuppressLint("AddedAbstractMethod")
public abstract class ResultResolver {
    /**
     * The list is raw, so its element types go unchecked at compile time.
     */
    public abstract WorkResult resolve (String jobUUID, List workResultsList);
}
