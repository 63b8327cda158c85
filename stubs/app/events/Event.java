package app.events;

/**
 * Stand-in for a library's event under the shrunk name that app.listener.EventListener takes; nothing in the app sends one.
 */
public class Event {
}
