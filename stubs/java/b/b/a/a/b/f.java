/* Stand-in for the in-app billing library's consume-finished listener (obfuscated name f). */
package b.b.a.a.b;

public interface f {
	void a(m purchase, k result);
}
