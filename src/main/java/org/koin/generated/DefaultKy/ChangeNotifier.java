package org.koin.generated.DefaultKy;

import java.util.Observable;

/**
 * Observable whose changed flag, once set, stays set. After the first setChanged, every
 * notifyObservers call reaches observers.
 */
public final class ChangeNotifier extends Observable {
	// No-op, so the changed flag stays set after observers are notified
	@Override
	public final void clearChanged() {
	}

	@Override
	public final void setChanged() {
		super.setChanged();
	}
}
