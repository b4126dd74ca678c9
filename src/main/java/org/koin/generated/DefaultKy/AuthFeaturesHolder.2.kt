package org.koin.generated.DefaultKy

/**
 * Holds a single Dependency, exposed as sidAuthFeatures.
 */
public class AuthFeaturesHolder(
    public val sidAuthFeatures: Dependency,
)
