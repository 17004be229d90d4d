/*
 * Returns the part of a string from a start index on, without throwing when the string is empty or
 * too short.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.handler;

import org.apache.commons.lang.StringUtils;

public class SmbUtil {
    public static String safelySubstring(String oriStr, int beginIndex) {
        if (StringUtils.isEmpty(oriStr)) {
            return "";
        }
        // An index at or past the end, such as 3 on "abc", gives back the whole string rather than
        // an empty one.
        if(oriStr.length() <= beginIndex) {
            return oriStr;
        }
        return oriStr.substring(beginIndex);
    }
}
