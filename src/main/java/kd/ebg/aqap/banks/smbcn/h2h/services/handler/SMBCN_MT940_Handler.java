/*
 * Turns end-of-day MT940 statement files (names containing L940 or A940) into account details,
 * payment status updates and one balance record per SWIFT text block. The base class splits the
 * file into blocks, and each block is parsed on its own into the caller's three shared output
 * lists. For each block, every :61: entry becomes a detail, enriched from an :86: tag when one is
 * found. Any payment whose bank detail sequence ID matches the entry's component 7 is marked
 * successful, or failed when the entry reverses a debit (RD). Running balances are filled in only
 * after all of the block's details exist, starting from the block's signed opening balance.
 * initContext must run before processFile, because the balance record reads the bank version from
 * the context.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.handler;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.smbcn.h2h.services.Constant;
import kd.ebg.aqap.business.detail.item.TransTypeEnum;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.AbstractMT940Handler;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.aqap.proxy.swift.model.SwiftTextBlock;
import kd.ebg.aqap.proxy.swift.model.Tag;
import kd.ebg.aqap.proxy.swift.model.field.Field20;
import kd.ebg.aqap.proxy.swift.model.field.Field25;
import kd.ebg.aqap.proxy.swift.model.field.Field28C;
import kd.ebg.aqap.proxy.swift.model.field.Field60F;
import kd.ebg.aqap.proxy.swift.model.field.Field60M;
import kd.ebg.aqap.proxy.swift.model.field.Field61;
import kd.ebg.aqap.proxy.swift.model.field.Field62F;
import kd.ebg.aqap.proxy.swift.model.field.Field64;
import kd.ebg.aqap.proxy.swift.model.field.Field86;
import kd.ebg.aqap.proxy.swift.utils.SwiftTagsUtils;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

public class SMBCN_MT940_Handler extends AbstractMT940Handler {

    private EBGLogger logger = EBGLogger.getInstance().getLogger(SMBCN_MT940_Handler.class);

    /**
     * The try wraps the whole block loop, so the first failing block stops the rest of the file.
     * The error is logged and not rethrown, and anything already added to the lists stays there.
     */
    @Override
    public void processFile(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList) {
        String fileName = file.getName();
        if (!isNeedToProcessFile(fileName)) {
            return;
        }
        try {
            List<SwiftTextBlock> blockList = super.readFileContentAsString(file);
            for (SwiftTextBlock swiftTextBlock : blockList) {
                parseHistoryDetails(swiftTextBlock, fileName, detailInfoList, payInfoList, balanceInfoList);
            }
        } catch (Exception e) {
            logger.error(String.format(ResManager.loadKDString("处理前日交易明细报告【%1$s】出错：%2$s。", "SMBCN_MT940_Handler_2", "ebg-aqap-banks-smbcn-h2h", new Object[0]), fileName, e.getMessage()), e);
        }
    }

    /**
     * 解析历史明细结构
     *
     * @param swiftTextBlock
     */
    private void parseHistoryDetails(SwiftTextBlock swiftTextBlock, String fileName, List<OverseaDetail> detailList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList) throws Exception {
        // Field 20 is only logged. Fields 60M and 60F are both built so that 60M can stand in when
        // 60F lacks a currency or an amount.
        Field20 field20 = new Field20(swiftTextBlock.getTagValue("20"));
        //账号
        Field25 field25 = new Field25(swiftTextBlock.getTagValue("25"));
        // 交易序号
        Field28C field28C = new Field28C(swiftTextBlock.getTagValue("28C"));
        //期初余额
        Field60F field60F = new Field60F(swiftTextBlock.getTagValue("60F"));

        Field60M field60M = new Field60M(swiftTextBlock.getTagValue("60M"));
        //期末余额: an intermediate page carries 62M, of the same form, in place of 62F
        Field62F field62F = new Field62F(swiftTextBlock.getTagValue(null == swiftTextBlock.getTagValue("62F") ? "62M" : "62F"));

        logger.info("Field62F:" + field62F.toString());
        logger.info("Field20:" + field20.toString());
        logger.info("Field25:" + field25.toString());
        logger.info("Field28C:" + field28C.toString());
        logger.info("Field60F:" + field60F.toString());
        logger.info("Field60M:" + field60M.toString());
        // Only the text after the last dash is kept, so "111-222-333" becomes "333". A value
        // without a dash is used unchanged.
        String acntNumber = field25.getComponent1();//账号
        // 带 "-" 的账号只保留最后一个 "-" 之后的部分
        if (StringUtils.isNotEmpty(acntNumber) && acntNumber.contains("-")) {
            acntNumber = acntNumber.substring(acntNumber.lastIndexOf("-") + 1);
        }
        // The currency comes from 60F component 3 and falls back to 60M when that is empty. It is
        // stamped on every detail and on the balance record.
        String bookBalanceCurrency = field60F.getComponent3();
        if (StringUtils.isEmpty(bookBalanceCurrency)) {
            bookBalanceCurrency = field60M.getComponent3();
        }
        //交易日期
        LocalDate transTime = field62F.getComponent2AsCalendar().getTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        Map<String, String> detailID_SequenceNumberMap = new HashMap<>();
        Map<List<PaymentInfo>, String> paymentInfoDetailIDMap = new HashMap<>();
        // Every detail in this block gets the closing-balance (62F or 62M) date as its transaction
        // date, not a per-entry date. Details must be added before calcBalance runs below.
        int blockStart = detailList.size();
        parse61To86Tags(swiftTextBlock, acntNumber, bookBalanceCurrency, fileName, detailList, payInfoList, detailID_SequenceNumberMap, paymentInfoDetailIDMap, transTime);
        // Component 4 of field 64 becomes the available balance on the balance record.
        Field64 field64 = new Field64(swiftTextBlock.getTagValue("64"));//可用余额
        logger.info("Field64:" + field64.toString());
        //截取余额
        BigDecimal openingBalance;
        try {
            // If 60F has no amount, both the amount and its sign are taken from 60M instead. Both
            // fields are never mixed.
            openingBalance = field60F.getComponent4AsBigDecimal();//获取期初余额
            String balSign = field60F.getComponent1AsString();//期初余额正负号
            if (null == openingBalance) {
                openingBalance = field60M.getComponent4AsBigDecimal();
                balSign = field60M.getComponent1AsString();
            }
            // A debit mark makes the opening balance negative: "D" with 1000.00 gives -1000.00.
            // Any other mark leaves it positive.
            if ("D".equalsIgnoreCase(balSign)) {
                openingBalance = openingBalance.multiply(new BigDecimal("-1"));//对期初余额赋正负号
            }
        } catch (Exception ex) {
            // Any parse failure, including a null 60M amount reaching multiply, is wrapped and
            // rethrown. processFile then logs it and skips the remaining blocks.
            Exception e = new Exception(ResManager.loadKDString("获取历史明细Opening Balance 余额失败。", "SMBCN_MT940_Handler_0", "ebg-aqap-banks-smbcn-h2h", new Object[0]), ex);
            logger.info("", e);
            throw e;
        }
        // Runs after parse61To86Tags so that every detail already has its flag and amount. Only
        // this block's details take part, so an earlier page keeps the balances of its own opening.
        calcBalance(detailList.subList(blockStart, detailList.size()), openingBalance, acntNumber);

        // The 62F Calendar is converted through the system default time zone, so the stored
        // LocalDateTime depends on the server's zone.
        Calendar c = field62F.getComponent2AsCalendar();//期末余额的日期
        LocalDateTime balanceDate = c.getTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        BigDecimal closingBalance = field62F.getComponent4AsBigDecimal();//期末余额
        BigDecimal closingAvailableBalance = field64.getComponent4AsBigDecimal();//可用余额

        // The balance record carries the closing balance, the available balance and the signed
        // opening balance as the last-day balance. It is added even when the block had no :61:
        // entries.
        OverseaBalance oversea = new OverseaBalance();
        oversea.setNumber(acntNumber);
        oversea.setCurrency(bookBalanceCurrency);
        oversea.setCurrentBalance(closingBalance);
        oversea.setAvailableBalance(closingAvailableBalance);
        oversea.setLastDayBalance(openingBalance);
        oversea.setBalanceDate(balanceDate);
        oversea.setUpdateSource(fileName);
        oversea.setBankVersion(super.context.getBankVersionID());

        balanceInfoList.add(oversea);
    }

    /**
     * Each :61: tag, in block order, becomes one OverseaDetail appended to detailList. Payments
     * found by component 7 are switched to SUCCESS, or to FAIL by an RD entry, and added to
     * payInfoList.
     */
    private void parse61To86Tags(SwiftTextBlock swiftTextBlock, String acntNumber, String bookBalanceCurrency,
                                 String fileName, List<OverseaDetail> detailList, List<PaymentInfo> payInfoList, Map<String, String> detailID_SequenceNumberMap,
                                 Map<List<PaymentInfo>, String> paymentInfoDetailIDMap, LocalDate transTime) {

        List<Tag> tags = swiftTextBlock.getTags();
        int[] indexs = SwiftTagsUtils.getTagsIndex(tags, "61");
        // A block without :61: tags adds no details, but the caller still builds its balance
        // record.
        if (0 == indexs.length) {
            return;
        }
        for (int index : indexs) {
            Field61 field61 = new Field61(tags.get(index).getTagValue());
            OverseaDetail detail = new OverseaDetail();
            detail.setNumber(acntNumber);// 账号
            detail.setBenefitAccNo("");
            detail.setPayBankName(Constant.BANK_SHORT_NAME);
            detail.setPayBankVersion(Constant.BANK_VERSION);
            detail.setDetailFileName(fileName);
            detail.setCustomId(EBContext.getContext().getCustomID());
            detail.setCreatetime(LocalDateTime.now());
            //交易日期
            detail.setTxDate(transTime);
            //币种
            detail.setCurrency(bookBalanceCurrency);
            // Component 3 decides the direction and the sign of component 5. RC keeps CREDIT but
            // negates the amount, so calcBalance subtracts it: RC 50 becomes CREDIT -50. RD is
            // stored as a positive CREDIT marked as a refund. Unknown flags leave the flag and the
            // amount unset.
            BigDecimal amt = field61.getComponent5AsBigDecimal();
            //借贷标志
            String cordFlag = field61.getComponent3();
            if ("C".equalsIgnoreCase(cordFlag) || "EC".equalsIgnoreCase(cordFlag)) {
                detail.setCordFlag(Constant.CREDIT);
                detail.setTxAmt(amt);
            } else if ("D".equalsIgnoreCase(cordFlag) || "ED".equalsIgnoreCase(cordFlag)) {
                detail.setCordFlag(Constant.DEBIT);
                detail.setTxAmt(amt);
            } else if ("RC".equalsIgnoreCase(cordFlag)) {
                detail.setCordFlag(Constant.CREDIT);
                detail.setTxAmt(amt.multiply(new BigDecimal("-1")));
            } else if ("RD".equalsIgnoreCase(cordFlag)) {
                detail.setCordFlag(Constant.CREDIT);
                detail.setTxAmt(amt);
                detail.setDetailType(TransTypeEnum.REFUND.getName());
            } else {
                logger.info(String.format(ResManager.loadKDString("未能确定借贷标志【%1$s】所属的类型，无法设置金额借贷方向。", "SMBCN_MT940_Handler_3", "ebg-aqap-banks-smbcn-h2h", new Object[0]), cordFlag));
            }
            // Component 7 is trimmed and lowercased to serve as the payment lookup key. If it is
            // null, "" is used.
            String extField1 = field61.getComponent7() == null ? "" : field61.getComponent7().trim().toLowerCase();
            detail.setExtField1(extField1);
            // All slashes are removed from component 8 before it is stored as the bank order ID,
            // so "AB/12" becomes "AB12".
            String bankSeqNumber = field61.getComponent8AsString().replaceAll("/", "");
            detail.setBankOrderid(bankSeqNumber);
            logger.info("Field61:" + field61.toString());
            // The repository bean is fetched once per :61: entry.
            PaymentInfoRepository paymentInfoRepository = SpringContextUtil.getBean(PaymentInfoRepository.class);
            try {//交易成功
                // A match is set to SUCCESS, or to FAIL when a reversed debit returns it, and
                // queued in payInfoList. No match changes nothing. The transaction type is set
                // inside the same try, so a failed lookup also leaves the type empty.
                PaymentInfo queryPayInfo = paymentInfoRepository.findByBankDetailSeqID(extField1);
                if (queryPayInfo != null) {
                    if ("RD".equalsIgnoreCase(cordFlag)) {
                        EBGBusinessUtils.setPaymentState(queryPayInfo, PaymentState.FAIL, ResManager.loadKDString("交易退回",
                                "SMBCN_MT940_Handler_5", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "PAY_REFUND", ResManager.loadKDString("交易退回",
                                "SMBCN_MT940_Handler_5", "ebg-aqap-banks-smbcn-h2h", new Object[0]));
                    } else {
                        EBGBusinessUtils.setPaymentState(queryPayInfo, PaymentState.SUCCESS, ResManager.loadKDString("交易成功",
                                "SMBCN_MT940_Handler_MT940", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "PAY_SUCCESS", ResManager.loadKDString("交易成功",
                                "SMBCN_MT940_Handler_MT940", "ebg-aqap-banks-smbcn-h2h", new Object[0]));
                    }
                    payInfoList.add(queryPayInfo);
                }
                String transType = field61.getComponent6();//交易类型
                detail.setTransType(transType);
            } catch (Exception e) {
                logger.info(String.format(ResManager.loadKDString("查询数据库中的付款数据失败，无法更新付款状态%1$s。", "SMBCN_MT940_Handler_4", "ebg-aqap-banks-smbcn-h2h", new Object[0]), e.getMessage()), e);
            }
            // 处理86标签，找附加信息
            Tag tag86 = SwiftTagsUtils.getTagBetween(tags, "86", index, index + 1);
            if (null != tag86) {
                deal86Tags(tag86, detail);
            }
            // The detail is appended only after every field has been set, including those from
            // :86:.
            detailList.add(detail);
        }
    }

    /**
     * 解析Field:86
     */
    private void deal86Tags(Tag tag86, OverseaDetail detail) {

        // Each component is matched by prefix and the rest of its text is stored: /PB/ gives the
        // bank name, /PA/ the account number, /PN/ the account name and /OD/ the explanation. A
        // later component with the same prefix overwrites an earlier one, and unmatched components
        // are ignored.
        Field86 field86 = new Field86(tag86.getTagValue());
        logger.info("Field86:" + field86.toString());
        List<String> components = field86.getComponents();
        for (String e : components) {
            if (e.startsWith("/PB/")) {
                detail.setBenefitBankName(SmbUtil.safelySubstring(e, "/PB/".length()));
                continue;
            }

            if (e.startsWith("/PA/")) {
                detail.setBenefitAccNo(SmbUtil.safelySubstring(e, "/PA/".length()));
                continue;
            }

            if (e.startsWith("/PN/")) {
                detail.setBenefitAccName(SmbUtil.safelySubstring(e, "/PN/".length()));
                continue;
            }

            if (e.startsWith("/OD/")) {
                detail.setExplanation(SmbUtil.safelySubstring(e, "/OD/".length()));
                continue;
            }
        }

        // The placeholder account name "NONREF" (case-insensitive) is cleared to "".
        if ("NONREF".equalsIgnoreCase(detail.getBenefitAccName())) {
            detail.setBenefitAccName("");
        }
    }

    /**
     * Walks the block's details in order, adding CREDIT amounts and subtracting everything else.
     * Each matching detail keeps the running total: an opening of -1000, then CREDIT 300 (giving
     * -700), then DEBIT 200 gives -900.
     */
    private void calcBalance(List<OverseaDetail> detailList, BigDecimal balance, String acctNumber) {
        for (OverseaDetail detailInfo : detailList) {
            // Only details whose account number equals this block's account take part. Details for
            // other accounts keep their balance untouched.
            if (detailInfo.getNumber().equals(acctNumber)) {
                BigDecimal transAmount = detailInfo.getTxAmt();
                if (Constant.CREDIT.equals(detailInfo.getCordFlag())) {
                    balance = balance.add(transAmount);
                } else {
                    balance = balance.subtract(transAmount);
                }
                detailInfo.setBalance(balance);
            }
        }
    }

    @Override
    public void initContext(EBContext context) {
        // Must be called before processFile, because the balance record reads the bank version
        // from this context.
        super.context = context;
    }

    @Override
    public boolean isNeedToProcessFile(String fileName) {
        // The match is case-sensitive and can be anywhere in the name, so both the L940 and A940
        // variants are accepted.
        return fileName.contains("L940") || fileName.contains("A940");
    }
}
