/* Stand-in for the outside networking library's error: b() the HTTP code (0 when none), a() the body, c() the detail. */
package c.b.d;

public class a_2 {
    private final int code;
    private final String body;
    private final String detail;

    public a_2(int code, String body, String detail) {
        this.code = code;
        this.body = body;
        this.detail = detail;
    }

    public int b() {
        return code;
    }

    public String a() {
        return body;
    }

    public String c() {
        return detail;
    }
}
