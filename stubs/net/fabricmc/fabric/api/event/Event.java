// Stand-in for the host (Fabric API): an event that keeps its listeners in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {

    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** combine makes the one listener that calls all the registered ones in order. */
    public Event(Function<List<T>, T> combine) {
        invoker = combine.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
