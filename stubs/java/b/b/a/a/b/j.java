/* Stand-in for the in-app billing library's inventory-query listener (obfuscated name j). */
package b.b.a.a.b;

public interface j {
	void a(k result, l inventory);
}
