/*
 * Checks the MT940 handler on statements written to a temp file. Each test builds one or more FIN
 * 940 messages with TestHost.fin, writes them under a statement file name and runs processFile. It
 * then reads the three lists that processFile fills: transaction details, matched payments and
 * account balances. Payments come from host.payment, and their detail sequence id is placed in a
 * 61 reference so that the handler finds and updates them. The tests fix the sign rules for debit,
 * credit, expected and reversal marks, the running balance from the opening balance, the 86
 * subfields, page handling and the file name filter.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.smbcn.h2h.TestHost;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractMT940Handler;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SMBCN_MT940_HandlerTest {
    /**
     * JUnit injects a fresh temporary directory for each test, so a file written by one test never
     * reaches another.
     */
    @TempDir
    Path dir;

    /**
     * The handler appends to these lists. JUnit builds a new test instance for each method by
     * default, so each test starts with all three empty and can index from zero.
     */
    private final List<OverseaDetail> details = new ArrayList<>();
    private final List<PaymentInfo> payments = new ArrayList<>();
    private final List<OverseaBalance> balances = new ArrayList<>();

    @Test
    void statementGivesDetailsRunningBalancesAndPaymentSuccess() throws Exception {
        TestHost host = new TestHost();
        PaymentInfo paid = host.payment("B1", PaymentState.SUBMITED, "300");
        // The opening 60F is a debit, so the running balance starts at -1000.00. The first 61
        // carries the payment id upper-cased, with a space before its // bank reference, and the
        // 86 continuation lines carry the /PB/, /PA/, /PN/ and /OD/ subfields.
        String text = TestHost.fin("940", ":20:S1", ":25:PB-310000001", ":28C:1/1", ":60F:D261215CNY1000,00",
                ":61:2612151215C300,00NTRF" + paid.getBankDetailSeqID().toUpperCase() + " //BR/01",
                ":86:/PB/Bank A", "/PA/6222000011112222", "/PN/NONREF", "/OD/Invoice 1",
                ":61:2612151215D200,00NTRFNONREF//BR02", ":86:/PN/Li Lei",
                ":61:2612151215EC50,00NTRFNONREF", ":61:2612151215ED25,00NTRFNONREF",
                ":61:2612151215RC10,00NTRFNONREF", ":61:2612151215RD5,00NTRFNONREF",
                ":62F:D261216CNY880,00", ":64:D261216CNY870,00");

        host.handler(AbstractMT940Handler.class).processFile(TestHost.write(dir, "PB_L940_1.txt", text), details, payments, balances);

        assertEquals(6, details.size());
        // Expected entries EC and ED come out as plain CREDIT and DEBIT, while both reversals, RC
        // and RD, come out as CREDIT; the amounts on the next line tell the two reversals apart.
        assertEquals("CREDIT,DEBIT,CREDIT,DEBIT,CREDIT,CREDIT", details.stream().map(OverseaDetail::getCordFlag).collect(Collectors.joining(",")));
        // Amounts are unsigned except for the reversed credit, which is -10.00, so that reversal
        // still lowers the balance.
        assertEquals("300.00,200.00,50.00,25.00,-10.00,5.00", details.stream().map(d -> d.getTxAmt().toPlainString()).collect(Collectors.joining(",")));
        // Trace: -1000 + 300 = -700, then - 200 = -900, + 50 = -850, - 25 = -875, - 10 = -885 and
        // + 5 = -880, which equals the debit closing 62F of 880,00.
        assertEquals("-700.00,-900.00,-850.00,-875.00,-885.00,-880.00", details.stream().map(d -> d.getBalance().toPlainString()).collect(Collectors.joining(",")));
        OverseaDetail first = details.get(0);
        // The PB- prefix of the 25 account is dropped.
        assertEquals("310000001", first.getNumber());
        assertEquals("CNY", first.getCurrency());
        // The expected date is the 261216 closing date of 62F and 64, not the 261215 value date in
        // the 61 lines.
        assertEquals(LocalDate.of(2026, 12, 16), first.getTxDate());
        // The 61 reference was upper-cased, yet the detail keeps the payment's own id, and the
        // payment is still matched below.
        assertEquals(paid.getBankDetailSeqID(), first.getExtField1());
        assertEquals("Bank A", first.getBenefitBankName());
        assertEquals("6222000011112222", first.getBenefitAccNo());
        // /PN/NONREF yields an empty name, not the literal NONREF.
        assertEquals("", first.getBenefitAccName());
        assertEquals("Invoice 1", first.getExplanation());
        // The second detail takes its name from its own 86 line, so each 86 belongs to the 61
        // before it.
        assertEquals("Li Lei", details.get(1).getBenefitAccName());
        assertEquals(List.of(paid), payments);
        // The credit carrying the id of a SUBMITED payment moves that payment to SUCCESS and into
        // the payments list.
        assertEquals(PaymentState.SUCCESS.getId(), paid.getStatus());

        assertEquals(1, balances.size());
        OverseaBalance balance = balances.get(0);
        assertEquals("310000001", balance.getNumber());
        // Closing 62F and 64 give the current balance 880.00 and the available balance 870.00. The
        // last-day balance of -1000.00 keeps the debit sign of 60F.
        assertEquals(new BigDecimal("880.00"), balance.getCurrentBalance());
        assertEquals(new BigDecimal("870.00"), balance.getAvailableBalance());
        assertEquals(new BigDecimal("-1000.00"), balance.getLastDayBalance());
        // The balance date is the closing date at midnight.
        assertEquals(LocalDate.of(2026, 12, 16).atStartOfDay(), balance.getBalanceDate());
        assertEquals("SMBCN_SFTP", balance.getBankVersion());
    }

    @Test
    void takesTheOpeningBalanceFrom60MWhen60FIsMissing() throws Exception {
        TestHost host = new TestHost();
        // The first message opens at C1,00 and pays out 1,00, so its one detail ends at 0.00. The
        // second message has only an intermediate 60M opening, a USD debit of 100, so D40 takes it
        // to -100 - 40 = -140.00. The file name uses A instead of L and is still read.
        String text = TestHost.fin("940", ":20:S1", ":25:111", ":28C:1/1", ":60F:C261215CNY1,00",
                ":61:2612151215D1,00NTRFNONREF", ":62F:C261216CNY0,00", ":64:C261216CNY0,00")
                + TestHost.fin("940", ":20:S2", ":25:222", ":28C:1/2", ":60M:D261215USD100,00",
                ":61:2612151215D40,00NTRFNONREF", ":62F:D261216USD140,00", ":64:D261216USD140,00");

        host.handler(AbstractMT940Handler.class).processFile(TestHost.write(dir, "PB_A940_1.txt", text), details, payments, balances);

        assertEquals(2, details.size());
        assertEquals(new BigDecimal("0.00"), details.get(0).getBalance());
        assertEquals("USD", details.get(1).getCurrency());
        assertEquals(new BigDecimal("-140.00"), details.get(1).getBalance());
        assertEquals("USD", balances.get(1).getCurrency());
        // The second balance takes its currency and last-day balance from 60M.
        assertEquals(new BigDecimal("-100.00"), balances.get(1).getLastDayBalance());
        // Both 61 references are NONREF, so no payment is touched.
        assertTrue(payments.isEmpty());
    }

    @Test
    void eachPageOfAStatementKeepsTheBalancesOfItsOwnOpening() throws Exception {
        TestHost host = new TestHost();
        // Two pages of statement S1, 28C 1/1 and 1/2. Page one runs 1000 - 100 = 900 to an
        // intermediate 62M. Page two reopens at 60M 900 and adds 50 to reach 950.
        String text = TestHost.fin("940", ":20:S1", ":25:111", ":28C:1/1", ":60F:C261215CNY1000,00",
                ":61:2612151215D100,00NTRFNONREF", ":62M:C261216CNY900,00")
                + TestHost.fin("940", ":20:S1", ":25:111", ":28C:1/2", ":60M:C261216CNY900,00",
                ":61:2612151215C50,00NTRFNONREF", ":62F:C261216CNY950,00");

        host.handler(AbstractMT940Handler.class).processFile(TestHost.write(dir, "PB_L940_1.txt", text), details, payments, balances);

        assertEquals("900.00,950.00", details.stream().map(d -> d.getBalance().toPlainString()).collect(Collectors.joining(",")));
        // A page closed by 62M still gives a balance, with its current balance taken from 62M, and
        // each page adds its own entry.
        assertEquals(new BigDecimal("900.00"), balances.get(0).getCurrentBalance());
        assertEquals(2, balances.size());
    }

    @Test
    void reversedDebitFailsItsPayment() throws Exception {
        TestHost host = new TestHost();
        PaymentInfo returned = host.payment("B1", PaymentState.SUCCESS, "5");
        String text = TestHost.fin("940", ":20:S1", ":25:111", ":28C:1/1", ":60F:C261215CNY1,00",
                ":61:2612151215RD5,00NTRF" + returned.getBankDetailSeqID(), ":62F:C261216CNY6,00");

        host.handler(AbstractMT940Handler.class).processFile(TestHost.write(dir, "PB_L940_1.txt", text), details, payments, balances);

        assertEquals(List.of(returned), payments);
        // A reversed debit carrying the id of a payment already in SUCCESS turns it to FAIL and
        // returns it in the payments list.
        assertEquals(PaymentState.FAIL.getId(), returned.getStatus());
    }

    @Test
    void skipsFilesNamedForOtherStatements() throws Exception {
        TestHost host = new TestHost();
        String text = TestHost.fin("940", ":20:S1", ":25:111", ":28C:1/1", ":60F:C261215CNY1,00", ":62F:C261216CNY1,00");

        // A well-formed 940 body under a 942 file name gives no balance, so the handler goes by
        // the file name and not by the content.
        host.handler(AbstractMT940Handler.class).processFile(TestHost.write(dir, "PB_L942_1.txt", text), details, payments, balances);

        assertTrue(balances.isEmpty());
    }
}
