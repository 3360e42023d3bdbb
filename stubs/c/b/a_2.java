/*
 * Stand-in for the outside networking library's entry point (a small replacement on OkHttp 3.14.9,
 * keeping the names the app calls). a(url) starts a POST request.
 */
package c.b;

public class a_2 {
    public static c.b.b.a_2.j a(String url) {
        return new c.b.b.a_2.j(url);
    }
}
