/*
 * Calls composer.u with the value first, then composer.E with the key and block.
 */
package org.koin.generated.DefaultKy;

public abstract class ComposeNodeSetter {
    public static void setNode(int value, androidx.compose.runtime.i_2 composer, int key, om.n_2 block) {
        composer.u(value);
        composer.E(key, block);
    }
}
