package pem;

/*
 * Generic interface for objects that can generate a PEM object.
 */
public interface PemObjectGenerator
{
    /**
     * Generate a PEM object based on the contents of the implementing class.
     * 
     * @return a PemObject
     */
    PemObject toPemObject();
}
