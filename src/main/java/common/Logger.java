package common;

import app.log.LogFacade;

/**
 * Debug log under the name SsoUtils calls; writes through LogFacade.
 */
public final class Logger {
    public static void d(String tag, String text) {
        LogFacade.debug(tag, text);
    }
}
