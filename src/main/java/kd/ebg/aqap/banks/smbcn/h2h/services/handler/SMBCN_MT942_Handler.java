/*
 * Turns intraday MT942 files (names containing L942 or A942) into details, payment status updates
 * and balance records. For each SWIFT text block, the account comes from field 25 and the currency
 * from field 34F. Only :61: entries whose date matches today become details, each enriched from an
 * :86: tag when one is found. Matching payments are marked successful, or failed by a reversed
 * debit (RD). The balance record for each block carries no amounts, only the account, the
 * currency, a date and its source. initContext must run first, because the bank version is read
 * from the context.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.handler;

import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.smbcn.h2h.services.Constant;
import kd.ebg.aqap.business.detail.item.TransTypeEnum;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.AbstractMT942Handler;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.aqap.proxy.swift.model.SwiftTextBlock;
import kd.ebg.aqap.proxy.swift.model.Tag;
import kd.ebg.aqap.proxy.swift.model.field.Field25;
import kd.ebg.aqap.proxy.swift.model.field.Field34F;
import kd.ebg.aqap.proxy.swift.model.field.Field61;
import kd.ebg.aqap.proxy.swift.model.field.Field86;
import kd.ebg.aqap.proxy.swift.utils.SwiftTagsUtils;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

public class SMBCN_MT942_Handler extends AbstractMT942Handler {
    private EBGLogger logger = EBGLogger.getInstance().getLogger(SMBCN_MT942_Handler.class);

    /**
     * One try covers all blocks, so a failing block stops the rest of the file. The failure is
     * logged and not rethrown, and items already added to the lists are kept.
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
                parseCurrDetails(swiftTextBlock, fileName, detailInfoList, payInfoList, balanceInfoList);
            }
        } catch (Exception e) {
            logger.error(String.format(ResManager.loadKDString("处理当日交易明细报告【%1$s】出错：%2$s。", "SMBCN_MT942_Handler_1", "ebg-aqap-banks-smbcn-h2h", new Object[0]), fileName, e.getMessage()), e);
        }
    }

    /**
     * 解析当日明细结构
     *
     * @param swiftTextBlock
     */
    private void parseCurrDetails(SwiftTextBlock swiftTextBlock, String fileName, List<OverseaDetail> detailList, List<PaymentInfo> payInfoList,List<OverseaBalance> list) throws SQLException {
        Field25 field25 = new Field25(swiftTextBlock.getTagValue("25"));
        // Component 1 of 34F is the currency for every detail and for the balance record of this
        // block.
        Field34F field34F = new Field34F(swiftTextBlock.getTagValue("34F"));//币种
        logger.info("Field25:"+field25.toString());
        String acntNumber = field25.getComponent1();
        // Keeps only the part after the last dash, so "111-222-333" becomes "333".
        if (StringUtils.isNotEmpty(acntNumber) && acntNumber.contains("-")) {
            acntNumber = acntNumber.substring(acntNumber.lastIndexOf("-") + 1);
        }
        String bookBalanceCurrency = field34F.getComponent1();//币种
        // Details must be parsed before the balance date is chosen, because that date comes from
        // the detail list.
        parse61To86Tags(swiftTextBlock, acntNumber, bookBalanceCurrency, fileName, detailList, payInfoList);
        OverseaBalance account = new OverseaBalance();
        account.setUpdateSource(fileName);
        account.setNumber(acntNumber);
        account.setCurrency(bookBalanceCurrency);
        account.setBankVersion(super.context.getBankVersionID());
        // The date comes from the first element of the shared list. That element may belong to an
        // earlier block or to the caller's entries, not this block. When the list is empty, the
        // current time is used.
        if(detailList.size()>0) {
            account.setBalanceDate(detailList.get(0).getTxDate().atStartOfDay());
        }else{
            account.setBalanceDate(LocalDateTime.now());
        }
        list.add(account);
    }

    /**
     * Each :61: tag with today's date becomes one OverseaDetail appended to detailInfoList. A
     * payment matched by component 7 is set to SUCCESS, or to FAIL by an RD entry, and added to
     * payInfoList.
     */
    private void parse61To86Tags(SwiftTextBlock swiftTextBlock, String acntNumber, String bookBalanceCurrency,String fileName, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList) {
        List<Tag> tags = swiftTextBlock.getTags();
        int[] indexs = SwiftTagsUtils.getTagsIndex(tags, "61");
        if (0 == indexs.length) {
            return;
        }
        for (int index : indexs) {
            Field61 field61 = new Field61(tags.get(index).getTagValue());
            OverseaDetail detailInfo = new OverseaDetail();

            //当天日期
            String transTime = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
          // Today's year is prefixed to component 2 and the result is compared with today's
          // yyyyMMdd. An entry is kept only when component 2 equals today's month and day as MMdd;
          // all others are skipped and logged.
          String  field61Date =  transTime.substring(0, 4) +  field61.getComponent2();//交易日期
            if (!transTime.equals(field61Date)) {
                logger.info(ResManager.loadKDString("该笔明细交易日期不是今天，不进行解析。", "SMBCN_MT942_Handler_2", "ebg-aqap-banks-smbcn-h2h", new Object[0]));
                continue;
            }
            // The date string was just built and checked against today, so it always parses to
            // today's date.
            detailInfo.setTxDate(LocalDate.parse(field61Date, DateTimeFormatter.ofPattern("yyyyMMdd")));
            detailInfo.setNumber(acntNumber);// 账号
            detailInfo.setBenefitAccNo("");
            detailInfo.setPayBankName(Constant.BANK_SHORT_NAME);
            detailInfo.setPayBankVersion(Constant.BANK_VERSION);
            detailInfo.setDetailFileName(fileName);
            detailInfo.setCreatetime(LocalDateTime.now());
            detailInfo.setCustomId(EBContext.getContext().getCustomID());
            detailInfo.setCurrency(bookBalanceCurrency);//币种
            // Component 3 maps as follows: C and EC become CREDIT, and D and ED become DEBIT. RC
            // becomes CREDIT with the amount negated, and RD becomes a positive CREDIT typed as a
            // refund. Any other flag leaves the direction and the amount unset.
            BigDecimal amt = field61.getComponent5AsBigDecimal();//发生金额
            //借贷标志
            String cordFlag = field61.getComponent3();
            if ("C".equalsIgnoreCase(cordFlag) || "EC".equalsIgnoreCase(cordFlag)) {//借贷标志
                detailInfo.setCordFlag(Constant.CREDIT);
                detailInfo.setTxAmt(amt);
            } else if ("D".equalsIgnoreCase(cordFlag) || "ED".equalsIgnoreCase(cordFlag)) {
                detailInfo.setCordFlag(Constant.DEBIT);
                detailInfo.setTxAmt(amt);
            } else if ("RC".equalsIgnoreCase(cordFlag)) {
                detailInfo.setCordFlag(Constant.CREDIT);
                detailInfo.setTxAmt(amt.multiply(new BigDecimal("-1")));
            } else if ("RD".equalsIgnoreCase(cordFlag)) {
                detailInfo.setCordFlag(Constant.CREDIT);
                detailInfo.setTxAmt(amt);
                detailInfo.setDetailType(TransTypeEnum.REFUND.getName());
            } else {
                logger.info(String.format(ResManager.loadKDString("未能确定借贷标志【%1$s】所属的类型，无法设置金额借贷方向。", "SMBCN_MT942_Handler_3", "ebg-aqap-banks-smbcn-h2h", new Object[0]), cordFlag));
            }
            // The lowercased, trimmed component 7 is the payment lookup key. If it is null, "" is
            // used.
            String extField1 = field61.getComponent7()==null ? "" : field61.getComponent7().trim().toLowerCase();
            detailInfo.setExtField1(extField1);
            // Slashes are stripped from component 8, so "AB/12" becomes "AB12".
            String bankSeqNumber = field61.getComponent8AsString().replaceAll("/", "");
            detailInfo.setBankOrderid(bankSeqNumber);
            logger.info("Field61:"+field61.toString());
            // Here the transaction type is set before the lookup, so a failed lookup does not lose
            // it.
            String transType = field61.getComponent6();//交易类型
            detailInfo.setTransType(transType);
            PaymentInfoRepository paymentInfoRepository = SpringContextUtil.getBean(PaymentInfoRepository.class);
                try {//交易成功
                    // The payment is looked up by component 7 and then set to SUCCESS, or to FAIL
                    // when a reversed debit returns it, and queued. Any exception on this path is
                    // logged, and the detail is still added.
                    PaymentInfo queryPayInfo = paymentInfoRepository.findByBankDetailSeqID(extField1);
                    if ("RD".equalsIgnoreCase(cordFlag)) {
                        EBGBusinessUtils.setPaymentState(queryPayInfo, PaymentState.FAIL, ResManager.loadKDString("交易退回",
                                "SMBCN_MT942_Handler_5", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "PAY_REFUND", ResManager.loadKDString("交易退回",
                                "SMBCN_MT942_Handler_5", "ebg-aqap-banks-smbcn-h2h", new Object[0]));
                    } else {
                        EBGBusinessUtils.setPaymentState(queryPayInfo, PaymentState.SUCCESS, ResManager.loadKDString("交易成功",
                                "SMBCN_MT942_Handler_MT942", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "PAY_SUCCESS", ResManager.loadKDString("交易成功",
                                "SMBCN_MT942_Handler_MT942", "ebg-aqap-banks-smbcn-h2h", new Object[0]));
                    }
                    payInfoList.add(queryPayInfo);
                } catch (Exception e) {
                    logger.info(String.format(ResManager.loadKDString("查询数据库中的付款数据失败，无法更新付款状态%1$s。", "SMBCN_MT942_Handler_4", "ebg-aqap-banks-smbcn-h2h", new Object[0]), e.getMessage()), e);
                }
            // 处理86标签，找附加信息
            Tag tag86 = SwiftTagsUtils.getTagBetween(tags, "86", index, index + 1);
            if (null != tag86) {
                deal86Tags(tag86, detailInfo);
            }
            // The detail is appended after every field has been filled, including those from :86:.
            detailInfoList.add(detailInfo);
        }
    }

    /**
     * 解析Field:86
     */
    private void deal86Tags(Tag tag86, OverseaDetail detail) {

        // Components are matched by prefix: /PB/ gives the bank name, /PA/ the account number,
        // /PN/ the account name and /OD/ the explanation. A repeated prefix overwrites the earlier
        // value, and other components are ignored.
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

        // An account name of "NONREF" (any case) is cleared to "".
        if ("NONREF".equalsIgnoreCase(detail.getBenefitAccName())) {
            detail.setBenefitAccName("");
        }
    }

    @Override
    public void initContext(EBContext context) {
        // Must run before processFile, because parseCurrDetails reads the bank version from this
        // context.
        super.context = context;
    }

    @Override
    public boolean isNeedToProcessFile(String fileName) {
        // A case-sensitive substring test, so file names containing L942 or A942 anywhere are
        // accepted.
        return fileName.contains("L942") || fileName.contains("A942");
    }
}
