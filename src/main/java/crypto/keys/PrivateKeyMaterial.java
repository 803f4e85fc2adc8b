package crypto.keys;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.qtesla.QTESLASecurityCategory;
import org.bouncycastle.util.Arrays;

/**
 * Holder object to hold private key material
 */
public final class PrivateKeyMaterial extends AsymmetricKeyParameter {
    private byte[] keyBytes;
    private int securityCategory;

    /**
     * Length must equal QTESLASecurityCategory.getPrivateSize for the category, else IllegalArgumentException is thrown before
     * any field is set. A null keyBytes throws NullPointerException.
     */
    public PrivateKeyMaterial(int securityCategory, byte[] keyBytes) {
        super(true);
        if (keyBytes.length != QTESLASecurityCategory.getPrivateSize(securityCategory)) {
            throw new IllegalArgumentException("invalid key size for security category");
        }
        this.securityCategory = securityCategory;
        this.keyBytes = Arrays.clone(keyBytes);
    }

    public byte[] getKeyBytes() {
        return Arrays.clone(this.keyBytes);
    }

    public int getSecurityCategory() {
        return securityCategory;
    }

}
