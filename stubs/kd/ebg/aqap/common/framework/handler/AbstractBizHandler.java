/*
 * Stands in for the host framework: a handler of the files that the bank puts on its SFTP server.
 * The host gives it the context, then each file whose name it takes.
 */
package kd.ebg.aqap.common.framework.handler;

import kd.ebg.egf.common.context.EBContext;

public abstract class AbstractBizHandler {
    protected EBContext context;

    public abstract void initContext(EBContext context);

    public abstract boolean isNeedToProcessFile(String fileName);
}
