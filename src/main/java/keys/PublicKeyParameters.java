/*
 * Public-key counterpart that flags the key as not private and clones the encoded bytes on storing
 * and in getEncoded.
 */
package keys;

import org.bouncycastle.util.Arrays;

public class PublicKeyParameters extends AsymmetricKeyParameters {

    public final byte[] encoded;

    public PublicKeyParameters(DomainParameters parameters, byte[] encoded) {
        super(false, parameters);
        this.encoded = Arrays.clone(encoded);
    }


    public byte[] getEncoded() {
        return Arrays.clone(encoded);
    }

}
