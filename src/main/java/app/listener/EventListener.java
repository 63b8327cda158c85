/*
 * Single-method callback that receives an Event through onEvent.
 */
package app.listener;

import app.events.Event;

public interface EventListener {

  void onEvent(Event event);
}
