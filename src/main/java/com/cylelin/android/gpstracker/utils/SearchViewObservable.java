package com.cylelin.android.gpstracker.utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.Observable;

/**
 * The text of a search view as a stream: the current text (empty) first, then every change and
 * every submit. It becomes the search view's query listener.
 */
public final class SearchViewObservable {

    private SearchViewObservable() {
    }

    public static Observable<String> queryChanges(MaterialSearchView searchView) {
        return Observable.create(emitter -> {
            emitter.onNext("");
            searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    emitter.onNext(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    emitter.onNext(newText);
                    return true;
                }
            });
            emitter.setCancellable(() -> searchView.setOnQueryTextListener(null));
        });
    }

    public static Observable<String> from(MaterialSearchView searchView) {
        return queryChanges(searchView);
    }
}
