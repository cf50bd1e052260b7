package app.work;

import java.util.ArrayList;

/**
 * Combines a list of inputs into a single {@code androidx.work.b_2}.
 */
public abstract class InputMerger {
    /**
     * The tag becomes "WM-InputMerger"; the 11-character name is under the 20-character cut.
     */
    public static final String TAG = Logger.makeLogTag("InputMerger");

    /**
     * Creates a default InputMerger.
     */
    public InputMerger() {
    }

    /**
     * Merges the given inputs into a single {@code androidx.work.b_2}.
     *
     * @param inputs The {@link ArrayList} of inputs
     * @return The merged result
     */
    public abstract androidx.work.b_2 merge(ArrayList inputs);
}
