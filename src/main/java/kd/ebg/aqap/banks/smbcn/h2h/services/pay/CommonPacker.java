/*
 * Builds the two shared blocks of an ISO 20022 pain.001.001.03 credit transfer XML under a
 * caller-supplied CstmrCdtTrfInitn element: the group header and the single PmtInf block. Both
 * read batch-wide values such as the batch id, payer name and account only from the first payment,
 * so the list must be non-empty, and both take the transaction count from the list size.
 * PayImpl.pack calls the header method first and then the PmtInf method, so GrpHdr comes before
 * PmtInf. PayImpl then appends one CdtTrfTxInf per payment to the returned PmtInf and fills its
 * CtrlSum.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.pay;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class CommonPacker {
    public static Element packPayXmlhead(List<PaymentInfo> paymentInfos, Element CstmrCdtTrfInitn, Namespace ns1){
        PaymentInfo paymentInfo = paymentInfos.get(0);
        Element GrpHdr = JDomUtils.addChild(CstmrCdtTrfInitn, "GrpHdr").setNamespace(ns1);
        JDomUtils.addChild(GrpHdr, "MsgId", paymentInfo.getBankBatchSeqID()).setNamespace(ns1);
        // The creation time is the local clock to the second, with no zone offset, for example
        // 2024-01-05T09:30:00.
        JDomUtils.addChild(GrpHdr, "CreDtTm", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))).setNamespace(ns1);
        Element NbOfTxs = JDomUtils.addChild(GrpHdr, "NbOfTxs").setNamespace(ns1);
        // The count is the number of payments in the batch, so three payments give "3".
        NbOfTxs.addContent(String.valueOf(paymentInfos.size()));
        Element InitgPty = JDomUtils.addChild(GrpHdr, "InitgPty").setNamespace(ns1);
        JDomUtils.addChild(InitgPty, "Nm", paymentInfo.getAccName()).setNamespace(ns1);
        return GrpHdr;
    }

    public static Element packPayXmlPmtInfo(List<PaymentInfo> paymentInfos, Element CstmrCdtTrfInitn){
        PaymentInfo paymentInfo = paymentInfos.get(0);
        String accNo = paymentInfo.getAccNo();

        // The namespace is built again here with the same empty prefix and URI that PayImpl uses,
        // so lookups by ns1 in the caller still find these elements.
        Namespace ns1 = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Element PmtInf = JDomUtils.addChild(CstmrCdtTrfInitn, "PmtInf").setNamespace(ns1);
        JDomUtils.addChild(PmtInf, "PmtInfId", paymentInfo.getBankBatchSeqID()).setNamespace(ns1);
        JDomUtils.addChild(PmtInf, "PmtMtd", "TRF").setNamespace(ns1);
        JDomUtils.addChild(PmtInf, "BtchBookg", "true").setNamespace(ns1);
        Element NbOfTxs = JDomUtils.addChild(PmtInf, "NbOfTxs").setNamespace(ns1);
        NbOfTxs.addContent(String.valueOf(paymentInfos.size()));
        // CtrlSum is left empty on purpose. PayImpl.pack adds the summed amount once every
        // transaction has been packed.
        JDomUtils.addChild(PmtInf, "CtrlSum").setNamespace(ns1);
        Element PmtTpInf = JDomUtils.addChild(PmtInf, "PmtTpInf").setNamespace(ns1);
        Element CtgyPurp = JDomUtils.addChild(PmtTpInf, "CtgyPurp").setNamespace(ns1);
        JDomUtils.addChild(CtgyPurp, "Prtry", "N0", ns1);
        // The requested execution date is the first payment's booking time, kept to the date only.
        JDomUtils.addChild(PmtInf, "ReqdExctnDt", paymentInfo.getBookingTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))).setNamespace(ns1);

        PaymentUtil.setBookPayFlag(paymentInfos);

        Element Dbtr = JDomUtils.addChild(PmtInf, "Dbtr").setNamespace(ns1);
        JDomUtils.addChild(Dbtr, "Nm", paymentInfo.getAccName()).setNamespace(ns1);
        Element DbtrAcct = JDomUtils.addChild(PmtInf, "DbtrAcct").setNamespace(ns1);
        Element DbtrAcct_Id = JDomUtils.addChild(DbtrAcct, "Id").setNamespace(ns1);
        Element DbtrAcct_Othr = JDomUtils.addChild(DbtrAcct_Id, "Othr").setNamespace(ns1);
        JDomUtils.addChild(DbtrAcct_Othr, "Id", accNo).setNamespace(ns1);
        Element tp = JDomUtils.addChild(DbtrAcct, "Tp").setNamespace(ns1);
        // The debtor account type's Prtry value is filled from the transaction remarks.
        JDomUtils.addChild(tp, "Prtry", paymentInfo.getTransactionRemarks()).setNamespace(ns1);
        JDomUtils.addChild(DbtrAcct, "Ccy", paymentInfo.getCurrency()).setNamespace(ns1);
        Element DbtrAgt = JDomUtils.addChild(PmtInf, "DbtrAgt").setNamespace(ns1);
        Element FinInstnId = JDomUtils.addChild(DbtrAgt, "FinInstnId").setNamespace(ns1);
        JDomUtils.addChild(FinInstnId, "Nm", paymentInfo.getBankName()).setNamespace(ns1);
        Element FinInstnId_PstlAdr = JDomUtils.addChild(FinInstnId, "PstlAdr").setNamespace(ns1);
        JDomUtils.addChild(FinInstnId_PstlAdr, "Ctry", "CN").setNamespace(ns1);
        Element BrnchId = JDomUtils.addChild(DbtrAgt, "BrnchId").setNamespace(ns1);
        // The debtor agent branch id comes from the first payment's income bank local clearing
        // code.
        JDomUtils.addChild(BrnchId, "Id", paymentInfo.getIncomeBankLocalClearingCode()).setNamespace(ns1);
        return PmtInf;
    }
}
