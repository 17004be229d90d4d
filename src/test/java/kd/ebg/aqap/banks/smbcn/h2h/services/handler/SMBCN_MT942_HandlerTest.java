/*
 * Checks the MT942 intraday handler the same way: a FIN 942 message is written to a PB_L942 file,
 * processFile fills lists of details, matched payments and balances, and the test reads them back.
 * The 61 dates come from LocalDate.now(). Only the entry dated today is expected to survive, so
 * the results hold on whatever day the test runs.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.banks.smbcn.h2h.TestHost;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractMT942Handler;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SMBCN_MT942_HandlerTest {
    @Test
    void intradayStatementGivesTodaysDetailsAndPaymentSuccess(@TempDir Path dir) throws Exception {
        TestHost host = new TestHost();
        PaymentInfo paid = host.payment("B1", PaymentState.SUBMITED, "300");
        LocalDate today = LocalDate.now();
        // 34F gives a USD floor limit. 13D carries a fixed date and time that the expected balance
        // date below does not follow.
        String text = TestHost.fin("942", ":20:I1", ":25:PB-310000001", ":28C:2/1", ":34F:USD0,", ":13D:2612161200+0800",
                ":61:" + today.minusDays(1).format(DateTimeFormatter.ofPattern("yyMMddMMdd")) + "C1,00NTRFNONREF",
                ":61:" + today.format(DateTimeFormatter.ofPattern("yyMMddMMdd")) + "D300,00NTRF" + paid.getBankDetailSeqID() + "//BR/9",
                ":86:/PN/Li Lei", "/OD/Invoice 1", ":90D:1USD300,00");
        List<OverseaDetail> details = new ArrayList<>();
        List<PaymentInfo> payments = new ArrayList<>();
        List<OverseaBalance> balances = new ArrayList<>();

        host.handler(AbstractMT942Handler.class).processFile(TestHost.write(dir, "PB_L942_1.txt", text), details, payments, balances);

        // Of the two 61 lines, only today's entry survives.
        assertEquals(1, details.size());
        OverseaDetail detail = details.get(0);
        assertEquals(today, detail.getTxDate());
        assertEquals("310000001", detail.getNumber());
        // The message has no 60 or 62 balance; the only currency code in it is the USD of 34F and
        // 90D.
        assertEquals("USD", detail.getCurrency());
        assertEquals("DEBIT", detail.getCordFlag());
        assertEquals(new BigDecimal("300.00"), detail.getTxAmt());
        assertEquals("Li Lei", detail.getBenefitAccName());
        assertEquals("Invoice 1", detail.getExplanation());
        assertEquals(List.of(paid), payments);
        // A debit carrying the id of a SUBMITED payment marks it SUCCESS.
        assertEquals(PaymentState.SUCCESS.getId(), paid.getStatus());
        assertEquals(1, balances.size());
        assertEquals("USD", balances.get(0).getCurrency());
        // The balance date is today at midnight, not the 13D timestamp.
        assertEquals(today.atStartOfDay(), balances.get(0).getBalanceDate());
        // No closing balance line is given, so the balance entry has a currency and a date but no
        // current balance.
        assertNull(balances.get(0).getCurrentBalance());
    }

    @Test
    void reversedDebitFailsItsPayment(@TempDir Path dir) throws Exception {
        TestHost host = new TestHost();
        PaymentInfo returned = host.payment("B1", PaymentState.SUBMITED, "300");
        String text = TestHost.fin("942", ":20:I1", ":25:310000001", ":28C:2/1", ":34F:CNY0,",
                ":61:" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMddMMdd")) + "RD300,00NTRF" + returned.getBankDetailSeqID());
        List<PaymentInfo> payments = new ArrayList<>();

        // Only the payments are inspected, so the detail and balance lists are throwaway.
        host.handler(AbstractMT942Handler.class).processFile(TestHost.write(dir, "PB_L942_1.txt", text), new ArrayList<>(), payments, new ArrayList<>());

        assertEquals(List.of(returned), payments);
        // A reversed debit with the payment's id turns a SUBMITED payment into FAIL.
        assertEquals(PaymentState.FAIL.getId(), returned.getStatus());
    }
}
