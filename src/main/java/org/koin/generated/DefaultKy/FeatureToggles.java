/*
 * Immutable set of five boolean feature switches, annotated qo.n_2, with a Companion that exposes
 * ThemeSerializerHolder. Three constructors build it. A bitmask constructor gives absent fields
 * per-field defaults, a plain constructor takes all five values, and a defaults-mask constructor
 * delegates to the plain one. equals, hashCode and toString cover all five flags, but only
 * sidWebViewEnabled has a getter.
 */
package org.koin.generated.DefaultKy;

@qo.n_2
public final class FeatureToggles {
	public static final ThemeSerializerHolder Companion = new ThemeSerializerHolder();
	public final boolean sidWebViewEnabled;
	public final boolean sidDOIDC2AppEnabled;
	public final boolean sidAppTokenEnabled;
	public final boolean app2appDialogEnabled;
	public final boolean isNewAuthLogicAndroidEnabled;

	// Deserialization constructor: bits in seen mark the fields that were present
	public FeatureToggles(int seen, boolean sidWebViewEnabled, boolean sidDOIDC2AppEnabled, boolean sidAppTokenEnabled, boolean app2appDialogEnabled, boolean isNewAuthLogicAndroidEnabled) {
		// Absent fields fall back to false for sidWebViewEnabled, app2appDialogEnabled and
		// isNewAuthLogicAndroidEnabled, and to true for sidDOIDC2AppEnabled and
		// sidAppTokenEnabled. Example: seen = 5 (bits 1 and 4) keeps the passed sidWebViewEnabled
		// and sidAppTokenEnabled, sets sidDOIDC2AppEnabled to true, and sets the last two to
		// false.
		if ((seen & 1) == 0) {
			this.sidWebViewEnabled = false;
		} else {
			this.sidWebViewEnabled = sidWebViewEnabled;
		}
		if ((seen & 2) == 0) {
			this.sidDOIDC2AppEnabled = true;
		} else {
			this.sidDOIDC2AppEnabled = sidDOIDC2AppEnabled;
		}
		if ((seen & 4) == 0) {
			this.sidAppTokenEnabled = true;
		} else {
			this.sidAppTokenEnabled = sidAppTokenEnabled;
		}
		if ((seen & 8) == 0) {
			this.app2appDialogEnabled = false;
		} else {
			this.app2appDialogEnabled = app2appDialogEnabled;
		}
		if ((seen & 0x10) == 0) {
			this.isNewAuthLogicAndroidEnabled = false;
			// The return keeps the final field from being assigned a second time by the line after
			// the if.
			return;
		}
		this.isNewAuthLogicAndroidEnabled = isNewAuthLogicAndroidEnabled;
	}

	public final boolean getSidWebViewEnabled() {
		return this.sidWebViewEnabled;
	}

	/**
	 * Two instances are equal only when all five flags match, and the flags are compared in
	 * declaration order.
	 */
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof FeatureToggles)) {
			return false;
		} else {
			FeatureToggles toggles = (FeatureToggles) other;
			if (this.sidWebViewEnabled != toggles.sidWebViewEnabled) {
				return false;
			} else if (this.sidDOIDC2AppEnabled != toggles.sidDOIDC2AppEnabled) {
				return false;
			} else if (this.sidAppTokenEnabled != toggles.sidAppTokenEnabled) {
				return false;
			} else if (this.app2appDialogEnabled != toggles.app2appDialogEnabled) {
				return false;
			} else {
				return this.isNewAuthLogicAndroidEnabled == toggles.isNewAuthLogicAndroidEnabled;
			}
		}
	}

	@Override
	public final int hashCode() {
		// Each flag counts as 1 or 0 and is folded in with the multiply-by-31 scheme, in
		// declaration order. With all five true the steps are 1, 32, 993, 30784 and 954305.
		int result = this.sidWebViewEnabled ? 1 : 0;
		result = result * 31 + (this.sidDOIDC2AppEnabled ? 1 : 0);
		result = result * 31 + (this.sidAppTokenEnabled ? 1 : 0);
		result = result * 31 + (this.app2appDialogEnabled ? 1 : 0);
		return result * 31 + (this.isNewAuthLogicAndroidEnabled ? 1 : 0);
	}

	@Override
	public final String toString() {
		return "Toggles(sidWebViewEnabled=" + this.sidWebViewEnabled + ", sidDOIDC2AppEnabled=" + this.sidDOIDC2AppEnabled
				+ ", sidAppTokenEnabled=" + this.sidAppTokenEnabled + ", app2appDialogEnabled=" + this.app2appDialogEnabled
				+ ", isNewAuthLogicAndroidEnabled=" + this.isNewAuthLogicAndroidEnabled + ")";
	}

	public FeatureToggles(boolean sidWebViewEnabled, boolean sidDOIDC2AppEnabled, boolean sidAppTokenEnabled, boolean app2appDialogEnabled, boolean isNewAuthLogicAndroidEnabled) {
		this.sidWebViewEnabled = sidWebViewEnabled;
		this.sidDOIDC2AppEnabled = sidDOIDC2AppEnabled;
		this.sidAppTokenEnabled = sidAppTokenEnabled;
		this.app2appDialogEnabled = app2appDialogEnabled;
		this.isNewAuthLogicAndroidEnabled = isNewAuthLogicAndroidEnabled;
	}

	/**
	 * Mask bits 1 and 8 force sidWebViewEnabled and app2appDialogEnabled to false. The two middle
	 * flags come only from mask bits 2 and 4, not from any argument, and
	 * isNewAuthLogicAndroidEnabled is always false. Example: defaultsMask = 6 with both arguments
	 * true gives true, true, true, true, false.
	 */
	public FeatureToggles(boolean sidWebViewEnabled, boolean app2appDialogEnabled, int defaultsMask) {
		this((defaultsMask & 1) != 0 ? false : sidWebViewEnabled, (defaultsMask & 2) != 0, (defaultsMask & 4) != 0,
				(defaultsMask & 8) != 0 ? false : app2appDialogEnabled, false);
	}
}
