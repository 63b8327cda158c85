package lang;

/**
 * Stand-in for the Kotlin runtime's marker of function types that the copied function interfaces
 * extend.
 */
public interface Lambda {
}
