/*
 * Read-only holder for the policy answer: the fields have no setters, and toString prints null for
 * pageUrl when obj is absent instead of throwing.
 */
package tai.movedream.novels.entity;

/**
 * The policy server's answer to api/getPolicyInfo; obj holds the page on a code of 200.
 */
public class PolicyInfoModel {
    private int code;
    private String msg;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "PolicyInfoModel{code=" + code + ", msg=" + msg + ", pageUrl=" + (obj == null ? null : obj.pageUrl) + "}";
    }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
