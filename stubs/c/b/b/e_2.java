/* Stand-in for the outside networking library's request priority. */
package c.b.b;

public enum e_2 {
    HIGH
}
