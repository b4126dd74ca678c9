/*
 * Singleton page type that passes 0 to its SidPageType parent, counts every BrowserType instance
 * as equal, and reports a fixed hash code and the name Browser.
 */
package org.koin.generated.DefaultKy;

public final class BrowserType extends SidPageType {
	public static final BrowserType INSTANCE = new BrowserType();

	public BrowserType() {
		super(0);
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof BrowserType)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return 828899955;
	}

	@Override
	public final String toString() {
		return "Browser";
	}
}
