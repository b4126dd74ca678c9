/*
 * Pairs an int index with an arbitrary payload. The index is stored both here and in the Indexed
 * parent, and getIndex returns the copy held here.
 */
package org.koin.generated.DefaultKy;

public final class IndexedValue extends Indexed {
	public final int index;
	public final Object payload;

	public IndexedValue(int index, Object payload) {
		super(index);
		this.index = index;
		this.payload = payload;
	}

	@Override
	public final int getIndex() {
		return this.index;
	}
}
