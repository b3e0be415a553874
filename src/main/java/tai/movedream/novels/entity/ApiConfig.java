/*
 * Holds the server base URL, which the api.baseUrl system property can override, and relative
 * endpoint paths.
 */
package tai.movedream.novels.entity;

public class ApiConfig {
    public static final String baseUrl = System.getProperty("api.baseUrl", "http://203.0.113.10/m/");
    public static final String getPolicyInfo = "api/getPolicyInfo";
    public static final String queryConfigByKey = "api/queryConfigByKey";
}
