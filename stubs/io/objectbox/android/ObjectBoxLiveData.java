// Stand-in for ObjectBox's ObjectBoxLiveData (see io.objectbox.BoxStore): while observed, holds the query's results and
// runs the query again after each change to the store.
package io.objectbox.android;

import androidx.lifecycle.LiveData;

import io.objectbox.query.Query;

import java.util.List;

public class ObjectBoxLiveData<T> extends LiveData<List<T>> {
    private final Query<T> query;
    private final Runnable refresh;

    public ObjectBoxLiveData(Query<T> query) {
        this.query = query;
        this.refresh = () -> postValue(query.find());
    }

    @Override
    protected void onActive() {
        query.getBox().getStore().addChangeListener(refresh);
        refresh.run();
    }

    @Override
    protected void onInactive() {
        query.getBox().getStore().removeChangeListener(refresh);
    }
}
