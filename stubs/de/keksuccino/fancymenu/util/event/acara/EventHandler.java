/** Stand-in for FancyMenu's event handler: listeners by event class and priority, called highest priority first. */
package de.keksuccino.fancymenu.util.event.acara;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public final class EventHandler { public static final EventHandler INSTANCE=new EventHandler(); private EventHandler(){} private record Listener(Consumer<Object> consumer,Class<?> type,int priority){} private final List<Listener> listeners=new ArrayList<>();
public void registerListener(Consumer<Object> listener,Class<?> type,int priority){listeners.add(new Listener(listener,type,priority));listeners.sort(Comparator.comparingInt(Listener::priority).reversed());}
public void postEvent(Object event){for(Listener l:List.copyOf(listeners))if(l.type().isInstance(event))l.consumer().accept(event);}
}
