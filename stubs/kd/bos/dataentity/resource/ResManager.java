/*
 * Stands in for the host framework's resource manager: it gives back the default text of a
 * resource key, as the host does where no translation is loaded.
 */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
