package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Observable list of a view model (the saved videos of MainViewModel).
 */
public final class ItemsLiveData<T> extends MutableLiveData<T> {
}
