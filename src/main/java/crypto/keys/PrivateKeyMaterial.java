package crypto.keys;

/**
 * Holder object to hold private key material
 */
public final class PrivateKeyMaterial extends gk.b_2 {
    private byte[] keyBytes;
    private int securityCategory;

    /**
     * Length must equal rk.c_2.b for the category, else IllegalArgumentException is thrown before
     * any field is set. A null keyBytes throws NullPointerException.
     */
    public PrivateKeyMaterial(int securityCategory, byte[] keyBytes) {
        super(true);
        if (keyBytes.length != rk.c_2.b(securityCategory)) {
            throw new IllegalArgumentException("invalid key size for security category");
        }
        this.securityCategory = securityCategory;
        this.keyBytes = il.a_2.d(keyBytes);
    }

    public byte[] getKeyBytes() {
        return il.a_2.d(this.keyBytes);
    }

    public int getSecurityCategory() {
        return securityCategory;
    }

}
