/*
 * A string predicate that accepts any non-null value, including the empty string, and rejects only
 * null.
 */
package br.com.quaderen.developer.appmusic.utils.helper;

import java.util.Objects;

import java.util.function.Predicate;

public final class NonNullStringPredicate implements Predicate<String> {
  
  /**
   * The and, negate and or overrides only forward to the Predicate interface defaults, using raw
   * Predicate types.
   */
  public Predicate and(Predicate predicate){
    return Predicate.super.and(predicate);
  }
  public Predicate negate() { return Predicate.super.negate(); }
  public Predicate or(Predicate predicate)  {
    return Predicate.super.or((Predicate)predicate);
  }

  @Override
  public final boolean test(String target) {
    return Objects.nonNull((String)target);
  }
}
