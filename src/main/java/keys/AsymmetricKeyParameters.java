/*
 * Base for key holders that pair a private-or-public flag, passed to the parent constructor, with
 * shared domain parameters.
 */
package keys;

import crypto.AsymmetricKeyBase;

public abstract class AsymmetricKeyParameters extends AsymmetricKeyBase {

    public final DomainParameters parameters;

    public AsymmetricKeyParameters(boolean privateKey, DomainParameters parameters) {
        super(privateKey);
        this.parameters = parameters;
    }

    public DomainParameters getParameters() {
        return parameters;
    }

}
