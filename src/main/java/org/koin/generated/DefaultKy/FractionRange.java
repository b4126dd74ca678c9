/*
 * Holds one static tm.f_2, created at class load by tm.o_2.c from the bounds 0.0f and 1.0f.
 */
package org.koin.generated.DefaultKy;

public abstract class FractionRange {

    public static final tm.f_2 range = tm.o_2.c(0.0f, 1.0f);
}
