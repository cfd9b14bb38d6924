/*
 * Immutable outcome of a certificate check: a success flag plus an optional message and exception.
 * The shared SUCCESS instance carries neither.
 */
package app.certificate;

public class CheckResult {
    public static final CheckResult SUCCESS = new CheckResult(true, null, null);
    public final Throwable exception;
    public final String errorMessage;
    public final boolean success;

    public CheckResult(boolean success, String errorMessage, Exception exception) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.exception = exception;
    }

    /**
     * Failures built here never carry an exception, so isUidTrusted logs only their message.
     */
    public static CheckResult failure(String str) {
        return new CheckResult(false, str, null);
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
