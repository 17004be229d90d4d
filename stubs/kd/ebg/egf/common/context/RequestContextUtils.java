/*
 * Stands in for the host framework: the charset of the current request context.
 */
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    public static String getCharset() {
        return EBContext.getContext().getCharset();
    }
}
