package billing;

/**
 * Stand-in for the consent SDK's consent information under the shrunk name that ConsentInfoListener takes; there is no consent form here.
 */
public class ConsentInfo {
}
