/*
 * Stand-in for the in-app billing library's options builder (obfuscated name ap): it collects the
 * stores' public keys and the billing modes that cMyActivity.startIabSetup sets, and builds the
 * options that the helper b.b.a.j takes. No store is contacted.
 */
package b.b.a;

import java.util.HashMap;
import java.util.Map;

public class ap {

	/** The built options: store keys by store name, and the two modes. */
	public static final class Options {
		final Map<String, String> storeKeys;
		final int verifyMode;
		final int checkInventoryMode;

		Options(Map<String, String> storeKeys, int verifyMode, int checkInventoryMode) {
			this.storeKeys = storeKeys;
			this.verifyMode = verifyMode;
			this.checkInventoryMode = checkInventoryMode;
		}
	}

	private final Map<String, String> storeKeys = new HashMap<String, String>();
	private int verifyMode;
	private int checkInventoryMode;

	/** Registers the public key of a store. */
	public ap a(String storeName, String publicKey) {
		storeKeys.put(storeName, publicKey);
		return this;
	}

	public ap b(int mode) {
		verifyMode = mode;
		return this;
	}

	public ap a(int mode) {
		checkInventoryMode = mode;
		return this;
	}

	public Options a() {
		return new Options(new HashMap<String, String>(storeKeys), verifyMode, checkInventoryMode);
	}
}
