/*
 * Stands in for the host framework: a handler of the bank's SWIFT statement files. It fills the
 * details, the payments it changed and the balances that the host then stores. A file may hold
 * several FIN messages; each one's text block (block 4) is parsed by pw-swift-core.
 */
package kd.ebg.aqap.proxy.oversea;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.prowidesoftware.swift.io.parser.SwiftParser;
import com.prowidesoftware.swift.model.SwiftMessage;

import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.aqap.proxy.swift.model.SwiftTextBlock;
import kd.ebg.aqap.proxy.swift.model.Tag;

import org.apache.commons.io.FileUtils;

public abstract class AbstractMT940Handler extends AbstractBizHandler {
    public abstract void processFile(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList,
                                     List<OverseaBalance> balanceInfoList);

    protected List<SwiftTextBlock> readFileContentAsString(File file) throws IOException {
        List<SwiftTextBlock> blocks = new ArrayList<>();
        // Each FIN message starts with its basic header block "{1:".
        for (String text : FileUtils.readFileToString(file, StandardCharsets.UTF_8).split("(?=\\{1:)")) {
            SwiftMessage message = new SwiftParser(text).message();
            if (message == null || message.getBlock4() == null) {
                continue;
            }
            List<Tag> tags = new ArrayList<>();
            for (com.prowidesoftware.swift.model.Tag tag : message.getBlock4().getTags()) {
                tags.add(new Tag(tag.getName(), tag.getValue()));
            }
            blocks.add(new SwiftTextBlock(tags));
        }
        return blocks;
    }
}
