/* Stand-in for the in-app billing library's setup-finished listener (obfuscated name i). */
package b.b.a.a.b;

public interface i {
	void a(k result);
}
