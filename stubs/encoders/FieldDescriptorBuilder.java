package encoders;

/**
 * Stand-in for the Firebase encoders' field descriptor builder under the shrunk name that encoding.FieldDescriptor hands out; nothing in the app builds one.
 */
public final class FieldDescriptorBuilder {
    public final String name;

    public FieldDescriptorBuilder(String name, int kind) {
        this.name = name;
    }
}
