/*
 * Serves current and historical transaction detail queries from stored oversea detail records
 * rather than from bank messages. Both detail and hisDetail run the same steps. They query records
 * by customer, date range, account and currency, and then parseDetail turns each record into a
 * DetailInfo. Each DetailInfo holds the request's account data plus the record's amount,
 * direction, currency, balance, counterpart and explanation. A single record with an unrecognised
 * credit/debit flag aborts the whole query.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.detail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.smbcn.h2h.services.Constant;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.utils.BigDecimalHelper;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.aqap.proxy.oversea.repository.OverseaDetailRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;

public class DetailImpl extends AbstractDetailImpl implements IDetail,IHisDetail {
    @Override
    public EBBankDetailResponse detail(BankDetailRequest request) {
        LocalDate startDate = request.getStartDate();
        LocalDate endDate = request.getEndDate();
        EBContext context = EBContext.getContext();
        OverseaDetailRepository bean = SpringContextUtil.getBean(OverseaDetailRepository.class);
        List<OverseaDetail> overseaDetails = bean.queryDetail(context.getCustomID(), startDate, endDate, request.getAcnt().getAccNo(), request.getBankCurrency());
        List<DetailInfo> detailInfos = parseDetail(request, overseaDetails);
        return new EBBankDetailResponse(detailInfos);
    }

    /**
     * Does exactly what detail does: historical and current queries read the same stored records.
     */
    @Override
    public EBBankDetailResponse hisDetail(BankDetailRequest request) {
        LocalDate startDate = request.getStartDate();
        LocalDate endDate = request.getEndDate();
        EBContext context = EBContext.getContext();
        OverseaDetailRepository bean = SpringContextUtil.getBean(OverseaDetailRepository.class);
        List<OverseaDetail> overseaDetails = bean.queryDetail(context.getCustomID(), startDate, endDate, request.getAcnt().getAccNo(), request.getBankCurrency());
        List<DetailInfo> detailInfos = parseDetail(request, overseaDetails);
        return new EBBankDetailResponse(detailInfos);
    }

    /**
     * Keeps the records in their original order and returns an empty list for empty input. Every
     * record needs a non-null transaction date and a CREDIT or DEBIT flag.
     */
    private List<DetailInfo> parseDetail(BankDetailRequest request, List<OverseaDetail> lists) {
        BankAcnt acnt = request.getAcnt();
        List<DetailInfo> detailList = new ArrayList<>(16);

        for (int i = 0; i < lists.size(); i++) {
            OverseaDetail overseaDetail = lists.get(i);
            DetailInfo detail = new DetailInfo();
            // The account number, name and bank name come from the request's account, not from the
            // stored record.
            detail.setAccNo(acnt.getAccNo());
            detail.setAccName(acnt.getAccName());
            detail.setBankName(acnt.getBankName());

            detail.setTransDate(overseaDetail.getTxDate());
            // Stored records carry only a date, so every transaction time is set to midnight at
            // the start of that date.
            detail.setTransTime(overseaDetail.getTxDate().atTime(0, 0, 0));

            String cdFlag = overseaDetail.getCordFlag();
            BigDecimal amount = overseaDetail.getTxAmt();
            // Flag matching ignores case, so "credit" and "Debit" are both accepted. The opposite
            // amount is set to zero rather than left null.
            if (Constant.CREDIT.equalsIgnoreCase(cdFlag)) {
                detail.setCreditAmount(amount);
                detail.setDebitAmount(BigDecimalHelper.ZERO);
            } else if (Constant.DEBIT.equalsIgnoreCase(cdFlag)) {
                detail.setCreditAmount(BigDecimalHelper.ZERO);
                detail.setDebitAmount(amount);
            } else {
                // Any other flag, including null, throws here and discards the details already
                // built for this query.
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("交易明细返回未知的借贷标志[%1$s],无法确定该笔交易的借贷类型", "DetailImpl_0",
                        "ebg-aqap-banks-smbcn-h2h", new Object[0]), cdFlag));
            }

            String txCurrency = overseaDetail.getCurrency();
            detail.setCurrency(txCurrency);

            BigDecimal balance = overseaDetail.getBalance();
            // When the stored balance is null, the detail's balance stays unset.
            if(balance !=null){
                detail.setBalance(balance);
            }

            String extField1 = overseaDetail.getExtField1();
            // The field is linked as the payment sequence ID only when it is non-empty and starts
            // with "kd", the prefix that SMBCN_H2H_BankDetailSeqIdCreator adds. Other values leave
            // the ID unset.
            if (StringUtils.isNotEmpty(extField1) && extField1.startsWith("kd")) {
                detail.setPayBankDetailSeqID(extField1);
            }

            String oppAcntNo = overseaDetail.getBenefitAccNo();
            String oppAcntName = overseaDetail.getBenefitAccName();
            String oppBankName = overseaDetail.getBenefitBankName();
            // The beneficiary fields of the stored record become the counterpart fields exactly as
            // stored, nulls included.
            detail.setOppAccNo(oppAcntNo);
            detail.setOppAccName(oppAcntName);
            detail.setOppBankName(oppBankName);

            detail.setExplanation(overseaDetail.getExplanation());

            detailList.add(detail);
        }
        return detailList;
    }

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        return null;
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String content) {
        return null;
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
}
