/*
 * Defines the one bank-specific setting, a payment-state timeout in hours, and adds it after the
 * framework's additional bank properties. getPayStateTimeout turns the stored text into a positive
 * whole number of hours, or 0 when it is unusable. isPayStateTimeout uses that number to decide
 * whether a submitted payment has waited past its deadline.
 */
package kd.ebg.aqap.banks.smbcn.h2h;

import com.google.common.collect.Lists;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankBusinessConfig extends BankPropertyConfig {

    /**
     * The key string is the stored setting name, and getCurrentValue reads its value back as text.
     */
    private static final PropertyConfigItem SMBCN_H2H_PAY_STATE_TIMEOUT = PropertyConfigItem.builder()
            .key("SMBCN_H2H_PAY_STATE_TIMEOUT")
            .mlName(new MultiLangEnumBridge(ResManager.loadKDString("付款状态超时时间。", "BankBusinessConfig_0", "ebg-aqap-banks-smbcn-h2h", new Object[0])
                    ,"BankBusinessConfig_2", "ebg-aqap-banks-smbcn-h2h"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge(ResManager.loadKDString("付款提交超过配置的时间未得到银行响应，将付款状态置为交易未确认。配置大于0的数字，单位：小时。不设置则不修改交易状态。", "BankBusinessConfig_1", "ebg-aqap-banks-smbcn-h2h", new Object[0])
                ,"BankBusinessConfig_3", "ebg-aqap-banks-smbcn-h2h"))).build();

    @Override
    public boolean isForeignBank() {
        return true;
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // The framework's additional items come first, with all three flags false, and the timeout
        // item is appended last.
        List<PropertyConfigItem> configItemList = getBankAddtionalPropertyConfigItems(false, false, false);
        configItemList.add(SMBCN_H2H_PAY_STATE_TIMEOUT);
        return configItemList;
    }

    /**
     * 从配置中获取超时时间，单位：小时
     */
    public static int getPayStateTimeout() {
        String timeOut = SMBCN_H2H_PAY_STATE_TIMEOUT.getCurrentValue();
        int timeout = 0;
        // Null, empty, non-numeric, zero and negative values all leave 0: "24" gives 24, while
        // "-3" or "abc" gives 0 and the NumberFormatException is swallowed.
        if(null != timeOut && timeOut.length() > 0) {
            try {
                if(Integer.parseInt(timeOut) > 0) {
                    timeout = Integer.parseInt(timeOut);
                }
            } catch (NumberFormatException e) {
            }
        }
        return timeout;
    }

    /**
     * 判断是否付款状态超时
     */
    public static boolean isPayStateTimeout(LocalDateTime submitSuccessTime) {
        int payStateTimeout = getPayStateTimeout();
        // A result of 0 means the feature is off, so no payment is ever treated as timed out.
        if(payStateTimeout <= 0) {
            return false;
        }
        // With submission at 10:00 and a timeout of 24, the deadline is 10:00 the next day, and
        // the result is true only once the current time is strictly past it.
        LocalDateTime deadlineTime = submitSuccessTime.plus(payStateTimeout, ChronoUnit.HOURS);
        return deadlineTime.isBefore(LocalDateTime.now());
    }
}
