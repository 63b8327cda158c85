package common;

/**
 * Stand-in for an obfuscated class of the Tink crypto library that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public interface SettingsConsumer {
    Object createCrypto(String algorithm, java.security.Provider provider) throws java.security.NoSuchAlgorithmException, javax.crypto.NoSuchPaddingException;
}
