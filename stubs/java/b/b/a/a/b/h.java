/* Stand-in for the in-app billing library's purchase-finished listener (obfuscated name h). */
package b.b.a.a.b;

public interface h {
	void a(k result, m purchase);
}
