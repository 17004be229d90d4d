/*
 * Exercises the pay service that TestHost supplies and the query class it names. A CNY batch
 * becomes one pain.001.001.03 XML file in the upload folder of host.dir. The tests also check that
 * only CNY payments match, that submitted payments turn UNKNOWN once past a configured timeout,
 * and that detail sequence ids have the right form and differ. Settings travel through JVM system
 * properties, which are cleared after each test.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.pay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import kd.ebg.aqap.banks.smbcn.h2h.TestHost;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PayImplTest {
    /**
     * The parsed elements are read in this ISO 20022 namespace; JDOM's getChild with a bare name
     * would find none of them.
     */
    private static final Namespace NS = Namespace.getNamespace("urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");

    @AfterEach
    void clearSettings() {
        // System properties live for the whole JVM, so clearing them keeps one test's host.dir or
        // timeout out of the next test.
        System.clearProperty("host.dir");
        System.clearProperty("SMBCN_H2H_PAY_STATE_TIMEOUT");
    }

    @Test
    void paysACnyBatchAsOnePain001File(@TempDir Path dir) throws Exception {
        // Set before the host is built and the batch is paid; the upload file is then expected
        // under this temp dir.
        System.setProperty("host.dir", dir.toString());
        TestHost host = new TestHost();
        IPay pay = host.service(IPay.class);
        // Batch and status are null here. The batch id is set by hand below, so both payments
        // share B001.
        PaymentInfo first = host.payment(null, null, "100.00");
        first.setIncomeAddress("No. 1 Century Ave");
        PaymentInfo second = host.payment(null, null, "50.5");
        first.setBankBatchSeqID("B001");
        second.setBankBatchSeqID("B001");
        assertTrue(pay.match(first));
        // The default payment matches, and a batch may hold up to 200 payments.
        assertEquals(200, pay.getBatchSize());

        pay.pay(new BankPayRequest(Arrays.asList(first, second)));

        // The file is named after the batch id and sits in the upload folder.
        File file = new File(dir.toFile(), "upload/B001.xml");
        Element root = new SAXBuilder().build(file).getRootElement().getChild("CstmrCdtTrfInitn", NS);
        // Both MsgId and PmtInfId carry the batch id.
        assertEquals("B001", root.getChild("GrpHdr", NS).getChildText("MsgId", NS));
        assertEquals("2", root.getChild("GrpHdr", NS).getChildText("NbOfTxs", NS));
        Element pmtInf = root.getChild("PmtInf", NS);
        assertEquals("B001", pmtInf.getChildText("PmtInfId", NS));
        assertEquals("2", pmtInf.getChildText("NbOfTxs", NS));
        // CtrlSum adds the amounts at two decimals: 100.00 + 50.5 = 150.50.
        assertEquals("150.50", pmtInf.getChildText("CtrlSum", NS));
        List<Element> txs = pmtInf.getChildren("CdtTrfTxInf", NS);
        assertEquals(2, txs.size());
        // The detail sequence id fills EndToEndId and InstrId; each is checked on one of the two
        // payments.
        assertEquals(first.getBankDetailSeqID(), txs.get(0).getChild("PmtId", NS).getChildText("EndToEndId", NS));
        assertEquals(second.getBankDetailSeqID(), txs.get(1).getChild("PmtId", NS).getChildText("InstrId", NS));
        assertEquals("No. 1 Century Ave", txs.get(0).getChild("Cdtr", NS).getChild("PstlAdr", NS).getChildText("AdrLine", NS));
        // With no income address, PstlAdr is still written but holds no AdrLine.
        assertNull(txs.get(1).getChild("Cdtr", NS).getChild("PstlAdr", NS).getChild("AdrLine", NS));
        // Paying leaves the payment in SUBMITED.
        assertEquals(PaymentState.SUBMITED.getId(), first.getStatus());
    }

    @Test
    void matchesOnlyCny() throws Exception {
        TestHost host = new TestHost();
        IPay pay = host.service(IPay.class);
        PaymentInfo paymentInfo = host.payment(null, null, "1");
        // USD, lower-case cny and null are all refused, so only exact upper-case CNY matches.
        for (String currency : new String[]{"USD", "cny", null}) {
            paymentInfo.setCurrency(currency);
            // The currency is passed as the assertion message, so a failure names the failing
            // case.
            assertFalse(pay.match(paymentInfo), currency);
        }
    }

    @Test
    void queryPayMarksOnlySubmittedPaymentsPastTheTimeoutUnknown() throws Exception {
        // With a timeout of 24, a submit time 25 hours old counts as past it.
        System.setProperty("SMBCN_H2H_PAY_STATE_TIMEOUT", "24");
        TestHost host = new TestHost();
        PaymentInfo late = host.payment("B1", PaymentState.SUBMITED, "1");
        late.setSubmitSuccessTime(LocalDateTime.now().minusHours(25));
        PaymentInfo recent = host.payment("B1", PaymentState.SUBMITED, "2");
        PaymentInfo failed = host.payment("B1", PaymentState.FAIL, "3");
        failed.setSubmitSuccessTime(LocalDateTime.now().minusHours(25));

        // defaultQueryClass gives only a class, so the query is created by reflection and needs an
        // accessible constructor with no parameters.
        IQueryPay queryPay = host.service(IPay.class).defaultQueryClass().getDeclaredConstructor().newInstance();
        // All three payments go in and all three come back, whatever their state.
        List<PaymentInfo> result = queryPay.queryPay(new BankPayRequest(host.payments.findAll())).getPaymentInfos();

        assertEquals(3, result.size());
        assertEquals(PaymentState.UNKNOWN.getId(), late.getStatus());
        assertEquals("交易未确认", late.getStatusMsg());
        assertEquals(PaymentState.SUBMITED.getId(), recent.getStatus());
        // A FAIL payment past the timeout keeps its state; only SUBMITED payments are aged to
        // UNKNOWN.
        assertEquals(PaymentState.FAIL.getId(), failed.getStatus());
    }

    @Test
    void detailSequenceIdsAreKdAndUniqueDigits() throws Exception {
        TestHost host = new TestHost();
        String first = host.payment(null, null, "1").getBankDetailSeqID();
        String second = host.payment(null, null, "1").getBankDetailSeqID();
        // Each id is kd followed by digits only, and two ids from the same host differ.
        assertTrue(first.matches("kd[0-9]+"), first);
        assertNotEquals(first, second);
    }
}
