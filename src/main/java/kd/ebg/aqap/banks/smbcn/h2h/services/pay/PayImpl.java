/*
 * Turns a batch of CNY payments into one pain.001.001.03 XML document whose file name is the batch
 * sequence id. The pack method builds the root and its namespaces, lets CommonPacker add the group
 * header and PmtInf block, then appends one credit transfer per payment while keeping a running
 * total. That total is written back into the CtrlSum element that CommonPacker left empty. Status
 * checks for these payments are handled by QueryPayImpl.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.pay;

import java.math.BigDecimal;
import java.util.List;

import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.bank.AbstractOverseaPayImpl;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class PayImpl extends AbstractOverseaPayImpl implements IPay {

    @Override
    public String getPayFileName(BankPayRequest bankPayRequest) {
        // Only the first payment's batch sequence id is used, so batch "B001" gives "B001.xml".
        PaymentInfo paymentInfo = bankPayRequest.getPaymentInfos().get(0);
        String batchNo = paymentInfo.getBankBatchSeqID();
        return batchNo + ".xml";
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public int getBatchSize() {
        // A batch holds at most 200 payments, and NbOfTxs can never exceed that.
        return 200;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryPayImpl.class;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // Only payments whose currency is exactly "CNY" go through this implementation.
        return "CNY".equals(paymentInfo.getCurrency());
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();

        Element root = JDomUtils.createRoot("Document");
        // The pain namespace is the default namespace with no prefix, and xsi is only declared on
        // the root.
        Namespace ns1 = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Namespace ns2 = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        root.setNamespace(ns1);
        root.addNamespaceDeclaration(ns2);

        Element CstmrCdtTrfInitn = JDomUtils.addChild(root, "CstmrCdtTrfInitn").setNamespace(ns1);
        // The header must be added before PmtInf so that GrpHdr comes first under
        // CstmrCdtTrfInitn. The returned PmtInf is kept so transactions can be appended to it.
        CommonPacker.packPayXmlhead(paymentInfos, CstmrCdtTrfInitn, ns1);
        Element PmtInf = CommonPacker.packPayXmlPmtInfo(paymentInfos, CstmrCdtTrfInitn);

        // Starting at scale 2 keeps the total at two or more decimals, so 100.00 plus 50.5 gives
        // 150.50.
        BigDecimal totalAmount = new BigDecimal("0.00");
        for(PaymentInfo info : paymentInfos){
            Element CdtTrfTxInf = JDomUtils.addChild(PmtInf, "CdtTrfTxInf").setNamespace(ns1);
            Element PmtId = JDomUtils.addChild(CdtTrfTxInf, "PmtId").setNamespace(ns1);
            // The detail sequence id is used as both the instruction id and the end-to-end id.
            JDomUtils.addChild(PmtId, "InstrId", info.getBankDetailSeqID()).setNamespace(ns1);
            JDomUtils.addChild(PmtId, "EndToEndId", info.getBankDetailSeqID()).setNamespace(ns1);
            Element Amt = JDomUtils.addChild(CdtTrfTxInf, "Amt").setNamespace(ns1);
            Element InstdAmt = JDomUtils.addChild(Amt, "InstdAmt",info.getActualAmount().toString()).setNamespace(ns1);
            totalAmount = totalAmount.add(info.getActualAmount());
            // The amount's currency attribute comes from each payment's pay currency and not from
            // the currency that match checked.
            InstdAmt.setAttribute("Ccy", info.getPayCurrency());
            Element CdtrAgt = JDomUtils.addChild(CdtTrfTxInf, "CdtrAgt").setNamespace(ns1);
            Element CdtrAgt_FinInstnId = JDomUtils.addChild(CdtrAgt, "FinInstnId").setNamespace(ns1);
            JDomUtils.addChild(CdtrAgt_FinInstnId, "Nm", info.getIncomeBankName()).setNamespace(ns1);
            Element BrnchId = JDomUtils.addChild(CdtrAgt, "BrnchId").setNamespace(ns1);
            JDomUtils.addChild(BrnchId, "Nm", info.getIncomeBranchName()).setNamespace(ns1);
            Element pstlAdr = JDomUtils.addChild(BrnchId, "PstlAdr").setNamespace(ns1);
            JDomUtils.addChild(pstlAdr, "CtrySubDvsn", info.getIncomeBankLocalClearingBranchCode()).setNamespace(ns1);
            Element Cdtr = JDomUtils.addChild(CdtTrfTxInf, "Cdtr").setNamespace(ns1);
            JDomUtils.addChild(Cdtr, "Nm", info.getIncomeAccName()).setNamespace(ns1);

            Element Cdtr_PstlAdr = JDomUtils.addChild(Cdtr, "PstlAdr").setNamespace(ns1);
            // PstlAdr is always written, but it gets an AdrLine only when an address is present.
            // Otherwise it stays empty.
            if(StringUtils.isNotEmpty(info.getIncomeAddress())){
                JDomUtils.addChild(Cdtr_PstlAdr, "AdrLine", info.getIncomeAddress()).setNamespace(ns1);
            }
            Element CdtrAcct = JDomUtils.addChild(CdtTrfTxInf, "CdtrAcct").setNamespace(ns1);
            Element CdtrAcct_Id = JDomUtils.addChild(CdtrAcct, "Id").setNamespace(ns1);
            Element CdtrAcct_Id_Othr = JDomUtils.addChild(CdtrAcct_Id, "Othr").setNamespace(ns1);
            JDomUtils.addChild(CdtrAcct_Id_Othr, "Id", info.getIncomeAccNo()).setNamespace(ns1);
            Element RmtInf = JDomUtils.addChild(CdtTrfTxInf, "RmtInf").setNamespace(ns1);
            JDomUtils.addChild(RmtInf, "Ustrd", info.getExplanation()).setNamespace(ns1);
        }
        // CtrlSum is found by name in ns1. This works only because CommonPacker created it with
        // the same namespace URI.
        Element CtrlSum = PmtInf.getChild("CtrlSum", ns1);
        CtrlSum.addContent(totalAmount.toString());
        // The document is serialized with the charset of the current request context.
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }
}
