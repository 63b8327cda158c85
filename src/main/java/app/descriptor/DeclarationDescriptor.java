package app.descriptor;

import kotlin.Function;
import kotlin.reflect.KCallable;

/**
 * Modifier flags of a callable declaration, one query per keyword. Each flag is reported
 * independently.
 */
public interface DeclarationDescriptor extends KCallable, Function {

  /** Whether the element is 'inline'. */
  boolean isInline();

  /** Whether the element is 'suspend'. */
  boolean isSuspend();

  /** Whether the element is 'operator'. */
  boolean isOperator();

  /** Whether the element is 'infix'. */
  boolean isInfix();

  /** Whether the element is 'external'. */
  boolean isExternal();
}
