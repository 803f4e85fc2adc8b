package crypto.keys;

/**
 * Holder object to hold public key material
 */
public final class PublicKeyMaterial extends gk.b_2 {
    private byte[] keyBytes;
    private int securityCategory;

    /**
     * Length is checked against rk.c_2.c, not rk.c_2.b, and a mismatch throws
     * IllegalArgumentException before fields are set. Passes false to gk.b_2.
     */
    public PublicKeyMaterial(int securityCategory, byte[] keyBytes) {
        super(false);
        if (keyBytes.length != rk.c_2.c(securityCategory)) {
            throw new IllegalArgumentException("invalid key size for security category");
        }
        this.securityCategory = securityCategory;
        this.keyBytes = il.a_2.d(keyBytes);
    }

    public byte[] getKeyBytes() {
        return il.a_2.d(this.keyBytes);
    }

    public int getSecurityCategory() {
        return this.securityCategory;
    }
}
