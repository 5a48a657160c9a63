/*
 * Holds seven string resource ids, each copied from R.string in the static initializer when the
 * class is first loaded.
 */
package com.veltatro.chaosengine;

public final class ResourceIds {
    /**
     * These fields are assigned in a static block, so they are not compile-time constants and
     * cannot serve as switch case labels.
     */
    public static final int adNotReady;
    public static final int quitTitle;
    public static final int quitMessage;
    public static final int confirm;
    public static final int cancel;
    public static final int signInFailedMessage;
    public static final int connectionErrorMessage;

    static {
        adNotReady = R.string.ad_not_ready;
        quitTitle = R.string.quit_title;
        quitMessage = R.string.quit_message;
        confirm = R.string.confirm;
        cancel = R.string.cancel;
        signInFailedMessage = R.string.sign_in_failed;
        connectionErrorMessage = R.string.connection_error;
    }

}
