// bidi.TextDirectionHeuristic: androidx.core.text.TextDirectionHeuristicCompat (renamed), the one method used.
package bidi;

public interface TextDirectionHeuristic {
    boolean isRtl(CharSequence text, int start);
}
