/*
 * Stand-in for the in-app billing library's options builder (obfuscated name ap): it collects the
 * stores' public keys that cMyActivity.startIabSetup sets (its billing modes change nothing here),
 * and builds the options that the helper b.b.a.j takes. No store is contacted.
 */
package b.b.a;

import java.util.HashMap;
import java.util.Map;

public class ap {

	/** The built options: store keys by store name. */
	public static final class Options {
		final Map<String, String> storeKeys;

		Options(Map<String, String> storeKeys) {
			this.storeKeys = storeKeys;
		}
	}

	private final Map<String, String> storeKeys = new HashMap<String, String>();

	/** Registers the public key of a store. */
	public ap a(String storeName, String publicKey) {
		storeKeys.put(storeName, publicKey);
		return this;
	}

	/** Sets the verify mode: with no store to verify against, it changes nothing here. */
	public ap b(int mode) {
		return this;
	}

	/** Sets the inventory check mode: with no store to check, it changes nothing here. */
	public ap a(int mode) {
		return this;
	}

	public Options a() {
		return new Options(new HashMap<String, String>(storeKeys));
	}
}
