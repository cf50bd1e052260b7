/*
 * Small frame helpers: one routes a measure rule and an error observer to two node writers, two
 * map opcode numbers 1 to 6 to names, and one builds a bounds Range spanning the whole fragment.
 */
package app.frames;

import layout.MeasureRule;

import nodes.ErrorObserver;
import nodes.NodeWriter;
import nodes.Updater;

import ui.UiNode;

public final class FrameCodec implements DisplayUtils {
    /**
     * The rule goes to the first writer and the observer to the second, each through its UiNode
     * setter, and then the default setter action is returned.
     */
    public static UiNode.Setters.Action createPair(NodeWriter first, MeasureRule rule, NodeWriter second, ErrorObserver observer) {
        Updater.set(first, rule, UiNode.Setters.ruleSetter());
        Updater.set(second, observer, UiNode.Setters.observerSetter());
        return UiNode.Setters.defaultAction();
    }

    public static void fail(Object obj) {
        throw null;
    }

    /**
     * Maps 1 through 6 to CONTINUOUS, TEXT, BINARY, PING, PONG and CLOSING. Any other number
     * reaches throw null, which raises NullPointerException.
     */
    public static String opcodeName(int i) {
        if (i == 1) {
            return "CONTINUOUS";
        }
        if (i == 2) {
            return "TEXT";
        }
        if (i == 3) {
            return "BINARY";
        }
        if (i == 4) {
            return "PING";
        }
        if (i == 5) {
            return "PONG";
        }
        if (i == 6) {
            return "CLOSING";
        }
        throw null;
    }

    /**
     * Same mapping as opcodeName, but any other value yields the four-letter string "null" instead
     * of throwing.
     */
    public static String opcodeNameOrNull(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return i != 6 ? "null" : "CLOSING";
                        }
                        return "PONG";
                    }
                    return "PING";
                }
                return "BINARY";
            }
            return "TEXT";
        }
        return "CONTINUOUS";
    }

    @Override
    public Range updateBounds(FrameState state) {
        OtpFragment otpFragment = state.fragment;
        return new Range(otpFragment.endpointAt(otpFragment.startOffset), otpFragment.endpointAt(otpFragment.endOffset), state.direction() == 1);
    }
}
