/*
 * Serializable record of a theme's packageName, url, filePath and needPrime flag.
 */
package themeinfo;

import java.io.Serializable;

public class ThemeInfo implements Serializable {
    public String packageName;
    public String url;
    public String filePath;
    public boolean needPrime;
}
