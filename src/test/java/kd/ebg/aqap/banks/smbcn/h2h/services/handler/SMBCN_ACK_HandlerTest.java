/*
 * Tests the ACK handler on pain.002 status reports. The report's original message id selects a
 * stored batch, and each transaction is matched to a payment by its end-to-end id. The handler
 * returns every payment of that batch. A rejection marks a submitted payment failed, with the
 * bank's status and reason, while acceptance keeps it submitted. A payment that has already
 * succeeded stays as it is. The file name, the XML and the message id must all be right for
 * anything to change.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import kd.ebg.aqap.banks.smbcn.h2h.TestHost;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractACKHandler;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SMBCN_ACK_HandlerTest {
    @TempDir
    Path dir;

    /**
     * The group part is put in as given, so a test can leave out OrgnlMsgId entirely.
     */
    private static String report(String batchId, String transactions) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.002.001.03\">"
                + "<CstmrPmtStsRpt><GrpHdr><MsgId>A1</MsgId></GrpHdr><OrgnlGrpInfAndSts>" + batchId + "</OrgnlGrpInfAndSts>"
                + "<OrgnlPmtInfAndSts>" + transactions + "</OrgnlPmtInfAndSts></CstmrPmtStsRpt></Document>";
    }

    /**
     * The end-to-end id is the payment's detail sequence id, which is how the handler finds the
     * payment; the reason element appears only when a reason is given.
     */
    private static String tx(PaymentInfo paymentInfo, String status, String reason) {
        return "<TxInfAndSts><OrgnlEndToEndId>" + paymentInfo.getBankDetailSeqID() + "</OrgnlEndToEndId><TxSts>" + status + "</TxSts>"
                + (reason == null ? "" : "<StsRsnInf><AddtlInf>" + reason + "</AddtlInf></StsRsnInf>") + "</TxInfAndSts>";
    }

    @Test
    void rejectedPaymentsFailAndOthersStaySubmitted() throws Exception {
        TestHost host = new TestHost();
        // Four payments in batch B1, one of them already succeeded, and one in B2; the report
        // names only three of the B1 payments.
        PaymentInfo rejected = host.payment("B1", PaymentState.SUBMITED, "1");
        PaymentInfo accepted = host.payment("B1", PaymentState.SUBMITED, "2");
        PaymentInfo succeeded = host.payment("B1", PaymentState.SUCCESS, "3");
        PaymentInfo missing = host.payment("B1", PaymentState.SUBMITED, "4");
        host.payment("B2", PaymentState.SUBMITED, "5");
        String text = report("<OrgnlMsgId>B1</OrgnlMsgId>", tx(rejected, "RJCT", "Invalid account")
                + tx(accepted, "ACSP", null) + tx(succeeded, "RJCT", "Late"));

        // All four B1 payments come back, including the one the report does not name, while B2's
        // payment does not. The rejection does not turn the succeeded payment into a failure, and
        // the payment the report leaves out keeps its empty status message.
        List<PaymentInfo> result = host.handler(AbstractACKHandler.class).processFile(TestHost.write(dir, "B1_ACK.xml", text));

        assertEquals(4, result.size());
        assertEquals(PaymentState.FAIL.getId(), rejected.getStatus());
        assertEquals("RJCT", rejected.getBankStatus());
        assertEquals("Invalid account", rejected.getBankMsg());
        assertEquals(PaymentState.SUBMITED.getId(), accepted.getStatus());
        assertEquals("银行处理中", accepted.getStatusMsg());
        assertEquals("ACSP", accepted.getBankMsg());
        assertEquals(PaymentState.SUCCESS.getId(), succeeded.getStatus());
        assertEquals("", missing.getStatusMsg());
    }

    @Test
    void otherNamesAndBrokenReportsGiveNoPayments() throws Exception {
        TestHost host = new TestHost();
        PaymentInfo paymentInfo = host.payment("B1", PaymentState.SUBMITED, "1");
        AbstractACKHandler handler = host.handler(AbstractACKHandler.class);
        String good = report("<OrgnlMsgId>B1</OrgnlMsgId>", tx(paymentInfo, "RJCT", null));

        assertTrue(handler.processFile(TestHost.write(dir, "B1_ack.xml", good)).isEmpty());
        assertTrue(handler.processFile(TestHost.write(dir, "B2_ACK.xml", good.substring(0, 100))).isEmpty());
        assertTrue(handler.processFile(TestHost.write(dir, "B3_ACK.xml", report("", tx(paymentInfo, "RJCT", null)))).isEmpty());
        assertEquals(PaymentState.SUBMITED.getId(), paymentInfo.getStatus());
    }
}
