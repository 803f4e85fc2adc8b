package crypto.keys;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.qtesla.QTESLASecurityCategory;
import org.bouncycastle.util.Arrays;

/**
 * Holder object to hold public key material
 */
public final class PublicKeyMaterial extends AsymmetricKeyParameter {
    private byte[] keyBytes;
    private int securityCategory;

    /**
     * Length is checked against QTESLASecurityCategory.getPublicSize, not QTESLASecurityCategory.getPrivateSize, and a mismatch throws
     * IllegalArgumentException before fields are set. Passes false to AsymmetricKeyParameter.
     */
    public PublicKeyMaterial(int securityCategory, byte[] keyBytes) {
        super(false);
        if (keyBytes.length != QTESLASecurityCategory.getPublicSize(securityCategory)) {
            throw new IllegalArgumentException("invalid key size for security category");
        }
        this.securityCategory = securityCategory;
        this.keyBytes = Arrays.clone(keyBytes);
    }

    public byte[] getKeyBytes() {
        return Arrays.clone(this.keyBytes);
    }

    public int getSecurityCategory() {
        return this.securityCategory;
    }
}
