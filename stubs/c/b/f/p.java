/* Stand-in for the outside networking library's string-reply listener: b on a reply, a on a failure. */
package c.b.f;

public interface p {
    void a(c.b.d.a_2 error);

    void b(String response);
}
