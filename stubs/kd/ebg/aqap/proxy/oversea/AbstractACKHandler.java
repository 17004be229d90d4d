/*
 * Stands in for the host framework: a handler of the bank's XML payment status reports. It gives
 * back the payments whose state it read.
 */
package kd.ebg.aqap.proxy.oversea;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public abstract class AbstractACKHandler extends AbstractBizHandler {
    public abstract List<PaymentInfo> processFile(File file);

    protected Element getRootFromFile(File file, String charset) throws JDOMException, IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), charset)) {
            return new SAXBuilder().build(reader).getRootElement();
        }
    }
}
