package androidx.lifecycle;

/**
 * Stand-in for an obfuscated view-model factory of the lifecycle library: creates the asked class
 * through its no-argument constructor.
 */
public final class y0_2 implements ViewModelProvider.Factory {
    public y0_2(int kind) {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
