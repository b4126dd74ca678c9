/*
 * Holds a private key's encoded bytes with its domain parameters, cloning the array when stored
 * and when getEncoded returns it.
 */
package keys;

import org.bouncycastle.util.Arrays;

public class PrivateKeyParameters extends AsymmetricKeyParameters {


    public final byte[] encoded;

    public PrivateKeyParameters(DomainParameters parameters, byte[] encoded) {
        super(true, parameters);
        this.encoded = Arrays.clone(encoded);
    }

    public byte[] getEncoded() {
        return Arrays.clone(encoded);
    }
}
