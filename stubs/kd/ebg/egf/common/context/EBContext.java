/*
 * Stands in for the host framework: the context of the current request (customer, bank version
 * and charset), which the host sets before it calls the plug-in.
 */
package kd.ebg.egf.common.context;

public class EBContext {
    private static EBContext context;

    private final String customID;
    private final String bankVersionID;
    private final String charset;

    public EBContext(String customID, String bankVersionID, String charset) {
        this.customID = customID;
        this.bankVersionID = bankVersionID;
        this.charset = charset;
    }

    public static EBContext getContext() {
        return context;
    }

    public static void setContext(EBContext ebContext) {
        context = ebContext;
    }

    public String getCustomID() {
        return customID;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public String getCharset() {
        return charset;
    }
}
