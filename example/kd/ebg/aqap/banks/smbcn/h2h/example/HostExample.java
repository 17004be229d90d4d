/*
 * Does the host's part for the SMBCN_SFTP plug-in, one command a run: it registers the bank
 * version from SmbcnH2HMetaDataImpl, creates the plug-in's classes from the metadata's lists, sets
 * the context as the host does and prints what comes back. The host's stored payments, details and
 * balances are the stand-in repositories, kept between runs in one state file under -Dhost.dir
 * (default target/host), where upload/ stands in for the bank's SFTP upload folder.
 */
package kd.ebg.aqap.banks.smbcn.h2h.example;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.smbcn.h2h.SmbcnH2HMetaDataImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.AbstractACKHandler;
import kd.ebg.aqap.proxy.oversea.AbstractMT940Handler;
import kd.ebg.aqap.proxy.oversea.bank.AbstractOverseaPayImpl;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.aqap.proxy.oversea.repository.OverseaBalanceRepository;
import kd.ebg.aqap.proxy.oversea.repository.OverseaDetailRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

/**
 * Each run rebuilds the metadata and context, loads the stored repositories, runs one command and
 * saves them again; a usage line or a bad date or missing CSV ends the run before the save, so
 * nothing that command changed in memory is written back.
 */
public class HostExample {
    private static final String USAGE = "usage: info | pay <payments.csv> | receive <file>... | querypay"
            + " | balance <accNo> <currency> | detail|hisdetail <accNo> <currency> <from> <to>";
    /**
     * One file holds the three repositories, written and read in a fixed order: payments, details,
     * then balances; with no -Dhost.dir it sits at target/host/state.bin.
     */
    private static final File STATE = new File(System.getProperty("host.dir", "target/host"), "state.bin");

    private static final SmbcnH2HMetaDataImpl META = new SmbcnH2HMetaDataImpl();
    /**
     * Not final because load replaces these with the deserialized copies, and the plug-in must be
     * given those copies rather than the fresh ones.
     */
    private static PaymentInfoRepository payments = new PaymentInfoRepository();
    private static OverseaDetailRepository details = new OverseaDetailRepository();
    private static OverseaBalanceRepository balances = new OverseaBalanceRepository();

    /**
     * The metadata is initialised before the context is built because the context takes the bank
     * version id and charset from it; the custom id comes from -DcustomId and defaults to
     * CUSTOM_1.
     */
    public static void main(String[] args) throws Exception {
        META.baseConfigInit();
        META.metaDataInit();
        EBContext.setContext(new EBContext(System.getProperty("customId", "CUSTOM_1"), META.getBankVersionID(), META.getCharSet()));
        // Loading also registers the repositories with SpringContextUtil, so it has to happen
        // before any command creates a service or handler that looks them up.
        load();
        // With no arguments the command is the empty string, which matches no branch and prints
        // the usage line.
        String command = args.length > 0 ? args[0] : "";
        try {
            if ("info".equals(command) && args.length == 1) {
                info();
            } else if ("pay".equals(command) && args.length == 2) {
                pay(args[1]);
            } else if ("receive".equals(command) && args.length > 1) {
                for (int i = 1; i < args.length; i++) {
                    receive(new File(args[i]));
                }
            } else if ("querypay".equals(command) && args.length == 1) {
                queryPay();
            } else if ("balance".equals(command) && args.length == 3) {
                balance(args[1], args[2]);
            } else if (command.matches("detail|hisdetail") && args.length == 5) {
                detail(command, new BankDetailRequest(new BankAcnt(args[1], null, null), args[2], LocalDate.parse(args[3]), LocalDate.parse(args[4])));
            } else {
                System.out.println(USAGE);
                return;
            }
        } catch (DateTimeParseException | NoSuchFileException e) {
            System.out.println(USAGE);
            return;
        }
        save();
    }

    private static void info() {
        System.out.println("bank: " + META.getBankName() + ", version " + META.getBankVersionID() + " " + META.getBankVersionName()
                + ", short name " + META.getBankShortName() + ", description " + META.getDescription());
        System.out.println("charset: " + META.getCharSet() + ", key names: " + META.getKeyNames());
        for (BankLoginConfig config : META.getPgpConfigSupplement()) {
            List<String> choices = new ArrayList<>();
            // The null check lets settings with no choices print none; names are read at the same
            // index as values, so the two lists are expected to be the same length.
            for (int i = 0; config.getSourceValues() != null && i < config.getSourceValues().size(); i++) {
                choices.add(config.getSourceValues().get(i) + "=" + config.getSourceNames().get(i).getText());
            }
            System.out.println("login setting " + config.getKey() + ": " + config.getName().getText() + ", input " + config.getType()
                    + ", default \"" + config.getDefaultValue() + "\"" + (choices.isEmpty() ? "" : ", choices " + choices));
        }
        for (PropertyConfigItem item : META.getPropertyConfig().getAllPropertyConfigItems()) {
            System.out.println("setting " + item.getKey() + " = " + item.getCurrentValue());
        }
        System.out.println("services: " + META.getBizImplClasses());
        System.out.println("handlers: " + META.getOverseaHandlerClasses());
        System.out.println("detail sequence ids: " + META.getDetailSeqIDClasses());
        System.out.println("multi-currency details: " + META.isDetailSupportMultiCurrency());
    }

    /**
     * The first CSV line is the header, and each header name selects a PaymentInfo setter; each
     * later non-blank line becomes one payment. An empty file fails on lines.get(0), and a row
     * with fewer cells than the header fails on values[i].
     */
    private static void pay(String csv) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(csv), StandardCharsets.UTF_8);
        String[] header = lines.get(0).split(",", -1);
        IPay pay = service(IPay.class);
        Map<String, List<PaymentInfo>> byAccount = new LinkedHashMap<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // The -1 limit keeps trailing empty cells, so "a,b," yields three values and the last
            // one is stored as null rather than being dropped.
            String[] values = line.split(",", -1);
            PaymentInfo paymentInfo = new PaymentInfo();
            for (int i = 0; i < header.length; i++) {
                setProperty(paymentInfo, header[i].trim(), values[i].trim());
            }
            // A fresh id from the first sequence-id creator is set on every row, overwriting any
            // id the CSV gave, because status reports later match payments by this id.
            paymentInfo.setBankDetailSeqID(META.getDetailSeqIDClasses().get(0).getDeclaredConstructor().newInstance().getBankDetailSeqID());
            // Rows the pay service does not accept are only printed; they are neither sent nor
            // stored. The LinkedHashMap keeps accounts in the order they first appear.
            if (pay.match(paymentInfo)) {
                byAccount.computeIfAbsent(paymentInfo.getAccNo(), k -> new ArrayList<>()).add(paymentInfo);
            } else {
                System.out.println("not matched: " + paymentInfo.getBankDetailSeqID() + " " + paymentInfo.getCurrency() + " " + paymentInfo.getActualAmount());
            }
        }
        for (List<PaymentInfo> account : byAccount.values()) {
            // Each account's payments are cut into batches of the service's size, for example 5
            // payments with size 2 give 2, 2 and 1; each batch gets its own new id before paying,
            // so the request and its file name carry it.
            for (List<PaymentInfo> batch : Lists.partition(account, pay.getBatchSize())) {
                String batchId = Sequence.genSequence();
                batch.forEach(paymentInfo -> paymentInfo.setBankBatchSeqID(batchId));
                // Lists.partition returns views of the account list, so the request is given its
                // own copy.
                BankPayRequest request = new BankPayRequest(new ArrayList<>(batch));
                pay.pay(request);
                System.out.println("file: " + new File(AbstractOverseaPayImpl.getUploadDir(), ((AbstractOverseaPayImpl) pay).getPayFileName(request)));
                // Payments are stored only after pay returns, so later querypay runs and status
                // reports find them by batch and id.
                payments.saveAll(batch);
                batch.forEach(HostExample::print);
            }
        }
    }

    /**
     * Matches the first public one-argument setter whose name equals "set" plus the column name,
     * ignoring case. An empty cell sets null; BigDecimal and LocalDateTime columns are parsed, the
     * latter as ISO text such as 2026-12-15T10:00; every other type receives the raw String. A
     * column with no setter throws IllegalArgumentException.
     */
    private static void setProperty(PaymentInfo paymentInfo, String name, String value) throws Exception {
        for (Method setter : PaymentInfo.class.getMethods()) {
            if (setter.getName().equalsIgnoreCase("set" + name) && setter.getParameterCount() == 1) {
                Class<?> type = setter.getParameterTypes()[0];
                setter.invoke(paymentInfo, value.isEmpty() ? null : type == BigDecimal.class ? new BigDecimal(value)
                        : type == LocalDateTime.class ? LocalDateTime.parse(value) : value);
                return;
            }
        }
        throw new IllegalArgumentException("no payment property " + name);
    }

    /**
     * Every handler class in the metadata gets the file, and each decides for itself what to read
     * from it. ACK handlers return the payments they changed; every other handler is treated as an
     * MT940 handler and fills the three lists passed in. The name check decides only whether the
     * results are printed.
     */
    private static void receive(File file) throws Exception {
        for (Class<? extends AbstractBizHandler> type : META.getOverseaHandlerClasses()) {
            AbstractBizHandler handler = type.getDeclaredConstructor().newInstance();
            handler.initContext(EBContext.getContext());
            boolean taken = handler.isNeedToProcessFile(file.getName());
            if (handler instanceof AbstractACKHandler) {
                List<PaymentInfo> changed = ((AbstractACKHandler) handler).processFile(file);
                if (taken) {
                    System.out.println(type.getSimpleName() + " " + file.getName() + ": " + changed.size() + " payments");
                    changed.forEach(HostExample::print);
                }
                continue;
            }
            List<OverseaDetail> newDetails = new ArrayList<>();
            List<PaymentInfo> changed = new ArrayList<>();
            List<OverseaBalance> newBalances = new ArrayList<>();
            ((AbstractMT940Handler) handler).processFile(file, newDetails, changed, newBalances);
            // Balances get the context's custom id before saving, so later balance queries for
            // this customer can find them.
            newBalances.forEach(balance -> balance.setCustomId(EBContext.getContext().getCustomID()));
            // Whatever the handler filled is stored, whether or not the file name was accepted.
            details.saveAll(newDetails);
            balances.saveAll(newBalances);
            if (taken) {
                System.out.println(type.getSimpleName() + " " + file.getName() + ": " + newDetails.size() + " details, "
                        + newBalances.size() + " balances, " + changed.size() + " payments");
                changed.forEach(HostExample::print);
            }
        }
    }

    private static void queryPay() throws Exception {
        // The query class is the one the pay service names as its default. All stored payments are
        // queried in batches of that class's size, and each returned payment is printed.
        IQueryPay queryPay = service(IPay.class).defaultQueryClass().getDeclaredConstructor().newInstance();
        for (List<PaymentInfo> batch : Lists.partition(payments.findAll(), queryPay.getBatchSize())) {
            queryPay.queryPay(new BankPayRequest(new ArrayList<>(batch))).getPaymentInfos().forEach(HostExample::print);
        }
    }

    /**
     * A RuntimeException is printed as its message, for example when no balance has been stored
     * for the account and currency.
     */
    private static void balance(String accNo, String currency) throws Exception {
        try {
            for (BalanceInfo info : service(IBalance.class).balance(new BankBalanceRequest(new BankAcnt(accNo, null, null), currency)).getBalances()) {
                System.out.println(accNo + " " + info.getBankCurrency() + " balance " + info.getCurrentBalance() + ", available "
                        + info.getAvailableBalance() + ", last day " + info.getLastDayAvlBalance() + ", at " + info.getBalanceDateTime());
            }
        } catch (RuntimeException e) {
            System.out.println(e.getMessage());
        }
    }

    private static void detail(String command, BankDetailRequest request) throws Exception {
        try {
            // "detail" uses the current-detail service and "hisdetail" the history service; both
            // take the same request.
            EBBankDetailResponse response = "detail".equals(command) ? service(IDetail.class).detail(request)
                    : service(IHisDetail.class).hisDetail(request);
            for (DetailInfo info : response.getDetails()) {
                System.out.println(info.getTransDate() + " credit " + info.getCreditAmount() + " debit " + info.getDebitAmount()
                        + " balance " + info.getBalance() + " " + info.getCurrency() + ", counterpart " + info.getOppAccNo() + " "
                        + info.getOppAccName() + ", " + info.getExplanation() + ", payment " + info.getPayBankDetailSeqID());
            }
        } catch (RuntimeException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns a new instance of the first implementation class in the metadata's list that can be
     * assigned to the requested type. Each call builds a new object, so no state is kept between
     * calls.
     */
    private static <T> T service(Class<T> type) throws Exception {
        for (Class<? extends IBankService> implClass : META.getBizImplClasses()) {
            if (type.isAssignableFrom(implClass)) {
                return type.cast(implClass.getDeclaredConstructor().newInstance());
            }
        }
        throw new IllegalStateException("no service " + type.getSimpleName());
    }

    /**
     * The status is an id number that is mapped back to a PaymentState name; a null status, or an
     * id that matches no state, prints "null".
     */
    private static void print(PaymentInfo paymentInfo) {
        String state = null;
        for (PaymentState paymentState : PaymentState.values()) {
            if (paymentInfo.getStatus() != null && paymentState.getId() == paymentInfo.getStatus()) {
                state = paymentState.name();
            }
        }
        System.out.println("payment " + paymentInfo.getBankDetailSeqID() + " batch " + paymentInfo.getBankBatchSeqID() + " "
                + paymentInfo.getCurrency() + " " + paymentInfo.getActualAmount() + ": " + state + " " + paymentInfo.getStatusMsg()
                + " (bank: " + paymentInfo.getBankStatus() + " " + paymentInfo.getBankMsg() + ")");
    }

    /**
     * With no state file the fresh repositories stay in place; either way they are then
     * registered, so every run has the three stores available.
     */
    private static void load() throws Exception {
        if (STATE.exists()) {
            // Objects are read in the same order save writes them; a file written in another order
            // would fail with a ClassCastException.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(STATE))) {
                payments = (PaymentInfoRepository) in.readObject();
                details = (OverseaDetailRepository) in.readObject();
                balances = (OverseaBalanceRepository) in.readObject();
            }
        }
        SpringContextUtil.registerBean(PaymentInfoRepository.class, payments);
        SpringContextUtil.registerBean(OverseaDetailRepository.class, details);
        SpringContextUtil.registerBean(OverseaBalanceRepository.class, balances);
    }

    private static void save() throws Exception {
        // Creates host.dir on the first run; each later save overwrites the whole file.
        STATE.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(STATE))) {
            out.writeObject(payments);
            out.writeObject(details);
            out.writeObject(balances);
        }
    }
}
