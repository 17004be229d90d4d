/*
 * Stands in for the host framework: builds login settings. A setting with choices is a "select"
 * whose names and values pair by position; the others take the input type they are given. The
 * flags tell the host's screens how to show a setting, which this stand-in has no screens for.
 */
package kd.ebg.egf.common.framework.conf;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
                                                       List<MultiLangEnumBridge> sourceNames, List<String> sourceValues,
                                                       String defaultValue, boolean required, boolean readOnly, boolean hidden) {
        BankLoginConfig config = new BankLoginConfig(key, name, "select", defaultValue, sourceNames, sourceValues);
        config.setDesc(desc);
        return config;
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue,
                                                       boolean required, boolean encrypt, String type) {
        return new BankLoginConfig(key, name, type, defaultValue, null, null);
    }
}
