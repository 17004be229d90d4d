/*
 * Reads payment status report files whose names contain "ACK" and applies each transaction's
 * status to the stored payments of the reported batch. processFile filters files by name, and
 * processTransactionLevelACK then parses the XML report. It gathers the status and reason for each
 * original end-to-end ID and loads the payments for the report's original message ID. Each payment
 * that is not already successful is marked failed on RJCT and submitted on any other status. Any
 * error is logged, and the caller then gets an empty list.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.handler;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractACKHandler;
import kd.ebg.aqap.proxy.oversea.utils.JDom11Utils;
import kd.ebg.aqap.proxy.oversea.utils.OverseaDBHelper;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.log.EBGLogger;

import org.apache.commons.io.FileUtils;
import org.jdom2.Element;
import org.jdom2.Namespace;

public class SMBCN_ACK_Handler extends AbstractACKHandler {
    private EBGLogger logger = EBGLogger.getInstance().getLogger(SMBCN_ACK_Handler.class);

    @Override
    public List<PaymentInfo> processFile(File file) {
        String name = file.getName();
        List<PaymentInfo> list = Lists.newArrayList();
        try {
            // A file without "ACK" in its name produces an empty list, not null.
            if (isNeedToProcessFile(name)) {
                list = processTransactionLevelACK(file);
            }
        } catch (Exception e) {
            logger.error(ResManager.loadKDString("处理付款应答报告异常", "SMBCN_ACK_Handler_3",
                    "ebg-aqap-banks-smbcn-h2h", new Object[0]), e);
        }
        return list;
    }

    @Override
    public void initContext(EBContext ebContext) {
        // Sets the context field that is inherited from AbstractACKHandler.
        super.context = ebContext;
    }

    private List<PaymentInfo> processTransactionLevelACK(File file)
            throws Exception {
        // The raw report is logged in full before it is parsed.
        logger.info("TransactionLevelACK file:\r\n " + FileUtils.readFileToString(file, "UTF-8"));

        Element root = getRootFromFile(file, "UTF-8");
        Namespace ns = root.getNamespace();

        // The original message ID in the group section is used as the batch ID for loading the
        // stored payments.
        Element cstrpt = JDom11Utils.getUnNullChildElement(root, "CstmrPmtStsRpt", ns);
        Element orgnlgst = JDom11Utils.getUnNullChildElement(cstrpt, "OrgnlGrpInfAndSts", ns);
        String batchId = JDom11Utils.getUnNuLLChildText(orgnlgst, "OrgnlMsgId", ns);

        List<Element> pmtList = cstrpt.getChildren("OrgnlPmtInfAndSts", ns);

        // Maps each original end-to-end ID to its status. If an ID appears more than once, the
        // last occurrence wins.
        Map<String, PayGen> map = new HashMap<>(16);

        for (Element ele : pmtList) {
            List<Element> TxInfAndSts = ele.getChildren("TxInfAndSts", ns);
            for (Element tx : TxInfAndSts) {
                String seqId = tx.getChildText("OrgnlEndToEndId", ns);
                String TxSts = tx.getChildText("TxSts", ns);
                Element StsRsnInf = tx.getChild("StsRsnInf", ns);
                // When StsRsnInf is present, its AddtlInf text replaces the status code as the
                // message. If StsRsnInf exists but has no AddtlInf, the message becomes null.
                String txMsg = TxSts;
                if (StsRsnInf != null) {
                    txMsg = StsRsnInf.getChildText("AddtlInf", ns);
                }

                PayGen payGen = new PayGen();
                payGen.setErrorCode(TxSts);
                payGen.setErrorMsg(txMsg);
                map.put(seqId, payGen);
            }
        }

        List<PaymentInfo> payInfoList = OverseaDBHelper.getPaymentInfoByBatchId(batchId);
        for (PaymentInfo paymentInfo : payInfoList) {
            // Payments that are already successful are never changed, even if the report rejects
            // them.
            if (PaymentState.SUCCESS.getId() == paymentInfo.getStatus()) {
                continue;
            }
            PayGen payGen = map.get(paymentInfo.getBankDetailSeqID());
            // A payment whose sequence ID does not appear in the report keeps its current state,
            // but it is still returned.
            if (payGen != null) {
                String status = payGen.getErrorCode();
                String txMsg = payGen.getErrorMsg();
                // Only RJCT counts as failure. Every other status, including a missing one, marks
                // the payment as still being processed by the bank.
                if ("RJCT".equals(status)) {
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.FAIL,
                            ResManager.loadKDString("交易失败", "SMBCN_ACK_Handler_0", "ebg-aqap-banks-smbcn-h2h",
                                    new Object[0]), status, txMsg);
                } else {
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUBMITED,
                            ResManager.loadKDString("银行处理中", "SMBCN_ACK_Handler_1", "ebg-aqap-banks-smbcn-h2h",
                                    new Object[0]), status, txMsg);
                }
            }
        }
        // The full batch list is returned, including skipped and unmatched payments.
        return payInfoList;
    }

    @Override
    public boolean isNeedToProcessFile(String fileName) {
        // The match is case-sensitive and can occur anywhere in the file name.
        return fileName.contains("ACK");
    }

    /**
     * Holds one transaction's status code and message until it is matched to a payment by sequence
     * ID.
     */
    private static class PayGen {
        private String errorCode;

        private String errorMsg;

        public String getErrorCode() {
            return this.errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMsg() {
            return this.errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
