package app.work;

import android.annotation.SuppressLint;

/**
 * Holds the shared {@link ResultStatus} instances for success and in-progress.
 */
public interface WorkResult {

    /**
     * One shared instance each; Success and InProgress hold no state and do not override equals,
     * so compare them by reference to these constants.
     */
    @SuppressLint("SyntheticAccessor")
    ResultStatus.Success SUCCESS = new ResultStatus.Success();
    @SuppressLint("SyntheticAccessor")
    ResultStatus.InProgress IN_PROGRESS = new ResultStatus.InProgress();


    /**
     * The state of an operation.
     */
    abstract class ResultStatus {

        /**
         * Denotes successful completion.
         */
        public static final class Success extends ResultStatus {
            @Override
            public String toString() {
                return "SUCCESS";
            }
        }


        /**
         * Denotes that the operation is still in progress.
         */
        public static final class InProgress extends ResultStatus {
            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        /**
         * Denotes failure; carries the cause.
         */
        public static final class Failure extends ResultStatus {
            public final Throwable cause;

            public Failure(Throwable t) {
                this.cause = t;
            }

            @Override
            public String toString() {
                // A null message prints as "FAILURE (null)"; a null cause throws
                // NullPointerException here.
                return "FAILURE (" + cause.getMessage() + ")";
            }
        }
    }

}
