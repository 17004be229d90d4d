/*
 * Stands in for the host framework: one login setting of a bank version as the host's screens show it.
 */
package kd.ebg.egf.common.model.bank.login;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankLoginConfig {
    private final String key;
    private final MultiLangEnumBridge name;
    private final String type;
    private final String defaultValue;
    private final List<MultiLangEnumBridge> sourceNames;
    private final List<String> sourceValues;
    private MultiLangEnumBridge desc;

    public BankLoginConfig(String key, MultiLangEnumBridge name, String type, String defaultValue,
                           List<MultiLangEnumBridge> sourceNames, List<String> sourceValues) {
        this.key = key;
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
        this.sourceNames = sourceNames;
        this.sourceValues = sourceValues;
    }

    public String getKey() {
        return key;
    }

    public MultiLangEnumBridge getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public List<MultiLangEnumBridge> getSourceNames() {
        return sourceNames;
    }

    public List<String> getSourceValues() {
        return sourceValues;
    }

    public MultiLangEnumBridge getDesc() {
        return desc;
    }

    public void setDesc(MultiLangEnumBridge desc) {
        this.desc = desc;
    }
}
