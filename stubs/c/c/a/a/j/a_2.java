/* Stand-in for the outside dialog library's button listener: a() runs on the button's click. */
package c.c.a.a.j;

public interface a_2 {
    void a();
}
