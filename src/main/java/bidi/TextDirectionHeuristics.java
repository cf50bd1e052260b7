/*
 * Decides whether text reads right-to-left by pairing an optional scanning algorithm with a fixed
 * fallback answer. Each FixedDirectionHeuristic stores both; isRtl validates its arguments, runs
 * the algorithm when one is set and maps the integer state it returns to a boolean. The fallback
 * is used when no algorithm is set or the scan ends without a strong character. RTL and LTR carry
 * no algorithm, so they always answer their fallback.
 */
package bidi;

public final class TextDirectionHeuristics {

	/**
	 * State codes shared by FirstStrongAlgorithm and isRtl: 0 is right-to-left, 1 is
	 * left-to-right, and 2 means no strong character was seen.
	 */
	private static final int STATE_RTL = 0;
	public static final FixedDirectionHeuristic RTL = new FixedDirectionHeuristic(null, true);
	public static final FixedDirectionHeuristic LTR = new FixedDirectionHeuristic(null, false);
	public static final FixedDirectionHeuristic FIRST_STRONG_LTR = new FixedDirectionHeuristic(FirstStrongAlgorithm.INSTANCE, false);
	private static final int STATE_UNKNOWN = 2;
	private static final int STATE_LTR = 1;
	public static final FixedDirectionHeuristic FIRST_STRONG_RTL = new FixedDirectionHeuristic(FirstStrongAlgorithm.INSTANCE, true);

	public static final class FixedDirectionHeuristic extends BaseDirectionHeuristic {
		public final boolean fallback;
        public FixedDirectionHeuristic(FirstStrongAlgorithm algorithm, boolean fallback) {
			super(algorithm);
			this.fallback = fallback;
		}

		@Override
		public final boolean fallbackIsRtl() {
			return this.fallback;
		}

	}
	public static abstract class BaseDirectionHeuristic implements TextDirectionHeuristic {
		public final DirectionAlgorithm algorithm;

		public BaseDirectionHeuristic(FirstStrongAlgorithm algorithm) {
			this.algorithm = algorithm;
		}

		public abstract boolean fallbackIsRtl();

		@Override
        public final boolean isRtl(CharSequence text, int start) {
			// The length check only rejects a start beyond the end of the text; a start equal to
			// the length passes.
			if (text == null || start < 0 || text.length() - start < 0) {
				throw new IllegalArgumentException();
			}

			final DirectionAlgorithm algorithm = this.algorithm;
			if (algorithm == null) {
				return fallbackIsRtl();
			}

			// For example, text "123" holds only weak digits, so the scan returns 2 and
			// FIRST_STRONG_RTL answers true while FIRST_STRONG_LTR answers false.
			int rtl = algorithm.resolveDirection(text, start);
			switch (rtl) {
			case STATE_RTL:
				return true;
			case STATE_LTR:
				return false;
			default:
				return fallbackIsRtl();
			}
		}
	}
	public interface DirectionAlgorithm {
		int resolveDirection(CharSequence text, int start);
	}

	public static final class FirstStrongAlgorithm implements DirectionAlgorithm {
		public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();
		// scans the first "start" characters and stops at the first strong direction
		@Override
		public final int resolveDirection(CharSequence text, int start) {
			int result = STATE_UNKNOWN;
			// The loop ends as soon as result leaves the unknown state, so only the first strong
			// character counts; with start 0 nothing is scanned and the result stays unknown.
			for (int i = 0; i < (start + 0) && result == STATE_UNKNOWN; ++i) {
				byte cc = Character.getDirectionality(text.charAt(i));
				
				switch (cc) {
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
						result = STATE_RTL;
						break;
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
						result = STATE_LTR;
						break;
					// Embedding and override marks decide the direction just as plain letters do.
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
						result = STATE_LTR;
						break;
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
						result = STATE_RTL;
						break;
					default:
						break;
				}
			}
			return result;
		}
	}

}
