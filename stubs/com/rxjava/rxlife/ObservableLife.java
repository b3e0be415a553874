package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Stand-in for RxLife's bound Observable (RxLife is not served): subscribe(observer) subscribes, and the
 * subscription is disposed, with no further call to the observer, when the owner is destroyed.
 * Subscribe on the main thread.
 */
public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * Only the Observer form is given; RxLife's ObservableLife also subscribes with Consumer
     * callbacks.
     */
    public void subscribe(Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        upstream.subscribe(new Observer<T>() {
            private LifecycleEventObserver lifecycleObserver;

            @Override
            public void onSubscribe(Disposable d) {
                lifecycleObserver = (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        d.dispose();
                    }
                };
                owner.getLifecycle().addObserver(lifecycleObserver);
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable e) {
                owner.getLifecycle().removeObserver(lifecycleObserver);
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                owner.getLifecycle().removeObserver(lifecycleObserver);
                observer.onComplete();
            }
        });
    }
}
