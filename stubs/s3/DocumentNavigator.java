package s3;

/**
 * Stand-in for an obfuscated navigator class of the navigation library that the shrunk app keeps
 * one unused instance of.
 */
public class DocumentNavigator {
    public DocumentNavigator(Object state) {
    }

    public void addEntry(Object destination, android.os.Bundle args, Object entry, java.util.List<?> restored) {
    }
}
